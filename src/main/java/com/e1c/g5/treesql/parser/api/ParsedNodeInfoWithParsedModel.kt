package com.e1c.g5.treesql.parser.api

import com.e1c.g5.treesql.ast.IQueryNode

/**
 * Описатель разобранной строки, содержащей только узел запроса TreeSql,
 * включая дополнительные данные о нём и представление извлечённой модели.
 */
data class ParsedNodeInfoWithParsedModel<TNode : IQueryNode>(
    /**
     * Описатель разобранного узла TreeSql.
     */
    val nodeInfo: ParsedNodeInfo<TNode>,

    /**
     * Представление разобранной модели.
     */
    val parsedModel: Any
)
