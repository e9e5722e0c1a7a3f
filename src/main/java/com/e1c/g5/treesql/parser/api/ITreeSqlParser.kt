package com.e1c.g5.treesql.parser.api

import com.e1c.g5.treesql.ast.Batch
import com.e1c.g5.treesql.ast.expressions.IExpression

/**
 * Парсер текста запросов TreeSql.
 */
interface ITreeSqlParser {
    /**
     * Разбирает строку, представляющую исполняемый пакет в языке запросов TreeSql.
     * @param batchString Строка, представляющая пакет запросов в языке запросов TreeSql.
     * @return Разобранные объекты-модели узлов запросов TreeSql.
     */
    fun parseBatch(batchString: String): ParsedNodeInfoWithParsedModel<Batch>

    /**
     * Each inner list holds the expressions of one semicolon-separated group, so the outer list
     * has one entry per group in text order.
     */
    fun parseExpressionListsWithSemicolon(expressionListString: String): List<List<IExpression>>

    /**
     * Returns the expressions of a single list; unlike the method above, semicolon grouping is not
     * kept.
     */
    fun parseExpressionList(expressionListString: String): List<IExpression>

    fun parseExpression(expressionString: String): IExpression
}
