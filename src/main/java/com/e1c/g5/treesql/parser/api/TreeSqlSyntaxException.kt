package com.e1c.g5.treesql.parser.api

import com.e1c.g5.datalayer.misc.TextPosition
import com.e1c.g5.datalayer.misc.TreeSqlException
import com.e1c.g5.treesql.parser.api.internal.Messages

/**
 * Исключение, возникающее при ошибках синтаксиса текста запроса TreeSql.
 */
class TreeSqlSyntaxException : TreeSqlException {
    /**
     * Создаёт исключение об ошибке синтаксиса.
     * @param position Позиция в запросе, где обнаружена ошибка.
     * @param rawMessage Уточняющее сообщение об ошибке.
     * @param cause Первоисточник возникновения ошибки или null, если такого нет.
     */
    constructor(
        position: TextPosition,
        rawMessage: String? = null,
        cause: Throwable? = null
    ) : super(prepareMessage(position, rawMessage), cause, position) {
        // Stored as passed, so it stays null when no detail was given.
        this.rawMessage = rawMessage
    }

    /**
     * Сообщение об ошибке без префикса с текстом ошибки синтаксиса и текстовой позицией.
     * Kept apart from the base message because that message carries the syntax-error prefix and
     * position.
     * @see message
     */
    val rawMessage: String?

    /**
     * Признак восстановимости ошибки.
     */
    override val isRecoverable: Boolean
        get() = true

    companion object {
        /**
         * Builds the prefix, then the text position, then an optional detail.
         */
        private fun prepareMessage(position: TextPosition, message: String?): String {
            val pos = Messages.syntax_error() + ' ' + position
            // Without a detail the message ends at the position, with no trailing colon.
            return if (message != null) pos + ": " + message else pos
        }
    }

}
