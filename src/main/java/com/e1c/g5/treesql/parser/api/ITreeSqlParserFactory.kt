package com.e1c.g5.treesql.parser.api

import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry
import com.e1c.g5rt.types.utils.INamespaceContext
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.utils.common.LangAlias

/**
 * Создатель парсера текста запросов TreeSql.
 */
interface ITreeSqlParserFactory {
    /**
     * Создаёт парсер текста запросов TreeSql для заданного контекста.
     * @param typeMirrorRegistry Реестр зеркальных типов для выполнения разрешения ссылок на объекты и типы в запросах TreeSql.
     * @param namespaceContext Описатель пространств имён для выполнения разрешения имен объектов и типов в запросах TreeSql.
     * @param ownerName Полное имя типа, содержащего запрос, или null, если запрос не связан с объектом.
     * @param langAlias Представление языка контекста для выполнения локализации имён свойств записей в запросах TreeSql.
     * @param isV8 Признак, что запросы предназначены для системы 1С:Предприятие8
     * @return Парсер запросов TreeSql, выполняющий разрешение ссылок.
     */
    fun create(
        typeMirrorRegistry: ITypeMirrorRegistry<*>,
        namespaceContext: INamespaceContext,
        ownerName: QNames?,
        langAlias: LangAlias,
        isV8: Boolean,
        parametersLiteralMode: Boolean
    ): ITreeSqlParser

    /**
     * Takes no type registry, namespace context or owner name, so it cannot resolve names against
     * types the way a parser from create can.
     */
    fun createPromiscuous(langAlias: LangAlias, isV8: Boolean, literalMode: Boolean): ITreeSqlParser
}
