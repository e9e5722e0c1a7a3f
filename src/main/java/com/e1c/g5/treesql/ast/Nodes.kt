/*
 * Immutable syntax tree for a batch: each query holds its select fields, FROM sources and an
 * optional WHERE expression, and data-class equality lets whole trees be compared.
 */
package com.e1c.g5.treesql.ast

import com.e1c.g5.treesql.ast.expressions.IExpression
import com.e1c.g5rt.types.utils.QNames

interface IQueryNode

data class Batch(val queries: List<Query>) : IQueryNode

data class Query(val fields: List<SelectField>, val sources: List<Source>, val where: IExpression?) : IQueryNode

data class SelectField(val expression: IExpression, val alias: String?) : IQueryNode

/** type: полное имя разрешённого источника или null. */
data class Source(val name: String, val alias: String?, val type: QNames?) : IQueryNode
