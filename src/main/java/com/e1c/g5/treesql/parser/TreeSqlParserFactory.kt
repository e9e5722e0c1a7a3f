/*
 * Builds recursive-descent parsers for a small SQL-like language. The factory gives TreeSqlParser
 * a source-type resolver, or none for the promiscuous variant. Each parse call creates a fresh
 * Reader that tokenizes the whole text, drops whitespace and walks the tokens with one shared
 * index. accept and expect consume tokens, while query, source, expression and primary build the
 * tree, and done fails unless every token was consumed.
 */
package com.e1c.g5.treesql.parser

import com.e1c.g5.datalayer.misc.*
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry
import com.e1c.g5.treesql.ast.*
import com.e1c.g5.treesql.ast.expressions.*
import com.e1c.g5.treesql.parser.api.*
import com.e1c.g5.treesql.parser.api.internal.Messages
import com.e1c.g5rt.types.utils.*
import com.e1c.g5rt.utils.common.LangAlias
import java.math.BigDecimal

class TreeSqlParserFactory : ITreeSqlParserFactory {
    override fun create(
        typeMirrorRegistry: ITypeMirrorRegistry<*>,
        namespaceContext: INamespaceContext,
        ownerName: QNames?,
        langAlias: LangAlias,
        isV8: Boolean,
        parametersLiteralMode: Boolean
    ): ITreeSqlParser = TreeSqlParser(parametersLiteralMode) { name ->
        val qName = namespaceContext.resolve(name) ?: ownerName?.let { QNames(it.namespace, name) }
        // The namespace context is tried first; otherwise the whole dotted name goes into the
        // owner's namespace, e.g. b.C with owner o.X gives (o, b.C). The result is kept only if
        // the registry finds it, so null here means an unknown type.
        qName?.takeIf { typeMirrorRegistry.find(it) != null }
    }

    override fun createPromiscuous(langAlias: LangAlias, isV8: Boolean, literalMode: Boolean): ITreeSqlParser =
        TreeSqlParser(literalMode, null)
}

/**
 * Alternatives are tried in order, so two-character comparisons win over single characters, and an
 * unclosed quote falls through to a one-character token.
 */
private val TOKEN = Regex(""""(?:[^"]|"")*"|\d+(?:\.\d+)?|[\p{L}_][\p{L}\d_]*|<>|<=|>=|\s+|\S""")
private val KEYWORDS = setOf("SELECT", "FROM", "WHERE", "AS", "AND", "OR", "NOT", "TRUE", "FALSE", "NULL")

/** Operators from the loosest; NOT and unary minus are the prefix levels. */
private val LEVELS = listOf("OR", "AND", "NOT", "= <> < > <= >=", "+ -", "* /", "-").map { it.split(" ").toTypedArray() }
private val PREFIX_LEVELS = setOf(2, 6)

/** resolve gives a source's type, or is null where sources are not resolved. */
private class TreeSqlParser(val literalMode: Boolean, val resolve: ((String) -> QNames?)?) : ITreeSqlParser {
    override fun parseBatch(batchString: String) = Reader(batchString).run {
        val model = tokens.map { it.value }
        // An & inside a quoted string belongs to the string token, so only a real parameter sets
        // this flag.
        done(ParsedNodeInfoWithParsedModel(ParsedNodeInfo(Batch(list(";") { query() }), "&" in model), model))
    }

    override fun parseExpressionListsWithSemicolon(expressionListString: String) =
        Reader(expressionListString).run { done(list(";") { list(",") { expression() } }) }

    override fun parseExpressionList(expressionListString: String) =
        Reader(expressionListString).run { done(list(",") { expression() }) }

    override fun parseExpression(expressionString: String) = Reader(expressionString).run { done(expression()) }

    private inner class Reader(val text: String) {
        val tokens = TOKEN.findAll(text).filterNot { it.value.isBlank() }.toList()
        var index = 0

        fun peek() = tokens.getOrNull(index)?.value

        fun next() = tokens[index++].value

        fun position(): TextPosition {
            val offset = tokens.getOrNull(index)?.range?.first ?: text.length
            // Line counts the newlines before the offset and the column is 1-based, e.g. offset 14
            // with the last newline at 8 gives column 6; at end of input the offset is the text
            // length.
            return TextPosition(text.take(offset).count { it == '\n' } + 1, offset - text.lastIndexOf('\n', offset - 1))
        }

        fun fail(): Nothing = throw TreeSqlSyntaxException(position(), peek())

        /**
         * Matching ignores case and returns the uppercased text, so an operator written as or is
         * stored as OR.
         */
        fun accept(vararg texts: String) = peek()?.uppercase()?.takeIf { it in texts }?.also { index++ }

        fun expect(text: String) = accept(text) ?: fail()

        fun <T> done(result: T): T = if (index < tokens.size) fail() else result

        /**
         * At least one item is always parsed, so an empty list or a trailing separator is a syntax
         * error.
         */
        fun <T> list(separator: String, item: () -> T): List<T> {
            val items = mutableListOf(item())
            while (accept(separator) != null) items += item()
            return items
        }

        fun isName(text: String?) = text != null && (text[0].isLetter() || text[0] == '_') && text.uppercase() !in KEYWORDS

        fun name(): String = if (isName(peek())) next() else fail()

        fun alias() = if (accept("AS") != null) name() else null

        fun query(): Query {
            expect("SELECT")
            val fields = list(",") { SelectField(expression(), alias()) }
            val sources = if (accept("FROM") != null) list(",") { source() } else emptyList()
            return Query(fields, sources, if (accept("WHERE") != null) expression() else null)
        }

        fun source(): Source {
            // Taken before the name so an unknown-type error points at the source's first token.
            val position = position()
            val name = list(".") { name() }.joinToString(".")
            val type = resolve?.let { it(name) ?: throw TreeSqlException(Messages.unknown_type() + " " + name, null, position) }
            return Source(name, alias(), type)
        }

        /**
         * Each level parses its operators over the next tighter level, and binary chains are
         * left-associative, so a - b - c is (a - b) - c. Prefix levels recurse on themselves, and
         * NOT sits below comparisons, so NOT a < 1 is NOT (a < 1).
         */
        fun expression(level: Int = 0): IExpression {
            if (level == LEVELS.size) return primary()
            val operators = LEVELS[level]
            if (level in PREFIX_LEVELS) return accept(*operators)?.let { UnaryExpression(it, expression(level)) } ?: expression(level + 1)
            var left = expression(level + 1)
            while (true) left = BinaryExpression(accept(*operators) ?: return left, left, expression(level + 1))
        }

        fun primary(): IExpression {
            val text = peek() ?: fail()
            return when (accept("(", "&", "TRUE", "FALSE", "NULL")) {
                "(" -> expression().also { expect(")") }
                "&" -> Parameter(name(), literalMode)
                "TRUE", "FALSE" -> Literal(text.uppercase() == "TRUE")
                "NULL" -> Literal(null)
                else -> when {
                    isName(text) -> FieldReference(list(".") { name() })
                    text[0] in '0'..'9' -> Literal(BigDecimal(next()))
                    // The length check sends a lone unclosed quote to fail, and doubled quotes
                    // inside become one.
                    text.length > 1 && text[0] == '"' -> Literal(next().drop(1).dropLast(1).replace("\"\"", "\""))
                    else -> fail()
                }
            }
        }
    }
}
