package com.e1c.g5.treesql.ast

import com.e1c.g5.treesql.ast.expressions.IExpression
import com.e1c.g5rt.types.utils.QNames

/** Узел разобранного запроса TreeSql. */
interface IQueryNode

/** Пакет запросов, разделённых точкой с запятой. */
data class Batch(val queries: List<Query>) : IQueryNode

data class Query(val fields: List<SelectField>, val sources: List<Source>, val where: IExpression?) : IQueryNode

data class SelectField(val expression: IExpression, val alias: String?) : IQueryNode

/** Источник запроса; type - полное имя, к которому он разрешён, или null, если парсер не разрешает имена. */
data class Source(val name: String, val alias: String?, val type: QNames?) : IQueryNode
