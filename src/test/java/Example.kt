/*
 * Parses the command-line arguments, joined with spaces, as a batch and prints the tree or the
 * error message.
 */
import com.e1c.g5.datalayer.misc.TreeSqlException
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry
import com.e1c.g5.treesql.parser.TreeSqlParserFactory
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.utils.common.LangAlias

fun main(args: Array<String>) {
    val types = setOf(QNames("shop", "Products"), QNames("shop", "Orders"))
    val registry = ITypeMirrorRegistry { name -> name.takeIf { it in types } }
    // Every name maps into shop, so sources other than Products and Orders fail as unknown types.
    val parser = TreeSqlParserFactory().create(registry, { QNames("shop", it) }, null, LangAlias.EN, false, false)
    try {
        println(parser.parseBatch(args.joinToString(" ")).nodeInfo)
    } catch (e: TreeSqlException) {
        println(e.message)
    }
}
