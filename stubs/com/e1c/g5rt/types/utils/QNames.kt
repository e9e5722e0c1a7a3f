// Stand-in for the platform module com.e1c.g5rt.types.utils.
package com.e1c.g5rt.types.utils

data class QNames(val namespace: String, val name: String)

fun interface INamespaceContext {
    fun resolve(name: String): QNames?
}
