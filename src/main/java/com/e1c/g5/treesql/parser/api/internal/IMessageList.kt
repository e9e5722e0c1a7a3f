package com.e1c.g5.treesql.parser.api.internal

import com.e1c.g5.i18n.Localizable
import com.e1c.g5.i18n.LocalizableFactory

/**
 * Тексты сообщений парсера языка TreeSql.
 */
interface IMessageList {
    /**
     * Синтаксическая ошибка.
     * @return Строка: "GGST1: ошибка синтаксиса"
     */
    @Localizable("GGST1: ошибка синтаксиса")
    fun syntax_error(): String

    /**
     * Неизвестный тип источника запроса.
     * @return Строка: "GGST2: неизвестный тип"
     */
    @Localizable("GGST2: неизвестный тип")
    fun unknown_type(): String
}

/**
 * Created once at load time; each call returns the text localized for the current language.
 */
val Messages: IMessageList = LocalizableFactory.create(IMessageList::class.java)
