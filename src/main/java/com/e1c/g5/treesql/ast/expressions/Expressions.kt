/*
 * Expression nodes, where operators are stored as token text that the parser uppercases, so one
 * class per arity serves every operator.
 */
package com.e1c.g5.treesql.ast.expressions

import com.e1c.g5.treesql.ast.IQueryNode

interface IExpression : IQueryNode

data class Literal(val value: Any?) : IExpression

/** Параметр &name; literal: режим литеральных параметров. */
data class Parameter(val name: String, val literal: Boolean) : IExpression

/**
 * Holds a dotted name split at the dots, e.g. a.b as two parts.
 */
data class FieldReference(val path: List<String>) : IExpression

data class UnaryExpression(val operator: String, val operand: IExpression) : IExpression

data class BinaryExpression(val operator: String, val left: IExpression, val right: IExpression) : IExpression
