// Stand-in for the platform module com.e1c.g5.datalayer.misc.
package com.e1c.g5.datalayer.misc

data class TextPosition(val line: Int, val column: Int) {
    override fun toString() = "($line, $column)"
}

open class TreeSqlException(message: String, cause: Throwable?, val position: TextPosition) :
    RuntimeException(message, cause) {
    open val isRecoverable: Boolean
        get() = false
}
