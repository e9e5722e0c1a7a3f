/*
 * Tests the factory-built parser end to end: resolved and unresolved sources, the promiscuous
 * variant, operator precedence, the list entry points, and the positions and messages of errors.
 */
import com.e1c.g5.datalayer.misc.*
import com.e1c.g5.treesql.ast.*
import com.e1c.g5.treesql.ast.expressions.*
import com.e1c.g5.treesql.parser.TreeSqlParserFactory
import com.e1c.g5.treesql.parser.api.TreeSqlSyntaxException
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.utils.common.LangAlias.RU
import kotlin.test.*

class TreeSqlParserTest {
    // The registry rejects only the simple name Bad and the namespace context knows only A, so
    // other sources fall back to namespace o. Literal mode is on, so parameters carry true.
    private val parser = TreeSqlParserFactory().create({ it.takeIf { it.name != "Bad" } }, { if (it == "A") QNames("n", it) else null }, QNames("o", "X"), RU, false, true)
    private val one = Literal(1.toBigDecimal())
    private fun ref(name: String) = FieldReference(listOf(name))

    @Test
    fun createResolvesSources() {
        val info = parser.parseBatch("select 1 from A, b.C as c where x = &P").nodeInfo
        val sources = listOf(Source("A", null, QNames("n", "A")), Source("b.C", "c", QNames("o", "b.C")))
        assertEquals(Batch(listOf(Query(listOf(SelectField(one, null)), sources, BinaryExpression("=", ref("x"), Parameter("P", true))))), info.node)
        assertTrue(info.hasParameters)
        val error = assertFailsWith<TreeSqlException> { parser.parseBatch("SELECT 1 FROM A,\n Bad") }
        assertEquals("GGST2: неизвестный тип Bad" to TextPosition(2, 2), error.message to error.position)
    }

    @Test
    fun promiscuousLeavesTypeNull() =
        assertNull(TreeSqlParserFactory().createPromiscuous(RU, false, false).parseBatch("SELECT 1 FROM Bad").nodeInfo.node.queries[0].sources[0].type)

    @Test
    fun expressionCalls() {
        val sum = BinaryExpression("+", one, BinaryExpression("*", UnaryExpression("-", one), ref("b")))
        // NOT takes the whole comparison, and -1 parses as unary minus over 1, which binds tighter
        // than *.
        assertEquals(BinaryExpression("OR", UnaryExpression("NOT", BinaryExpression("<", ref("a"), one)), sum), parser.parseExpression("not a < 1 OR 1 + -1 * b"))
        assertEquals(listOf(listOf(one, Literal("x\"y")), listOf(Literal(null))), parser.parseExpressionListsWithSemicolon("1, \"x\"\"y\"; NULL"))
        assertEquals(listOf(one, Literal(true)), parser.parseExpressionList("(1), TRUE"))
    }

    @Test
    fun syntaxErrorPositionAndMessage() {
        val error = assertFailsWith<TreeSqlSyntaxException> { parser.parseBatch("SELECT a\nFROM WHERE") }
        assertEquals("GGST1: ошибка синтаксиса (2, 6): WHERE", error.message)
        // Failing at end of input leaves no current token, so rawMessage is null.
        assertNull(assertFailsWith<TreeSqlSyntaxException> { parser.parseExpression("(1") }.rawMessage)
    }
}
