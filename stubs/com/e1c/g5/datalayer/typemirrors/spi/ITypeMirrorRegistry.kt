// Stand-in for the platform module com.e1c.g5.datalayer.typemirrors.spi.
package com.e1c.g5.datalayer.typemirrors.spi

import com.e1c.g5rt.types.utils.QNames

fun interface ITypeMirrorRegistry<T> {
    fun find(name: QNames): T?
}
