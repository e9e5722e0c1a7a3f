package com.e1c.g5.treesql.parser.api

import com.e1c.g5.treesql.ast.IQueryNode

/**
 * Описатель разобранной строки, содержащей только узел запроса TreeSql,
 * включая дополнительные данные о нём.
 */
data class ParsedNodeInfo<TNode : IQueryNode>(
    /**
     * Разобранное выражение TreeSql.
     */
    val node: TNode,

    /**
     * Признак, что строка содержит параметры.
     */
    val hasParameters: Boolean
)
