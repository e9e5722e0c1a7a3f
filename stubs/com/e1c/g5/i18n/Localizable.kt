// Stand-in for the platform module com.e1c.g5.i18n.
package com.e1c.g5.i18n

import java.lang.reflect.Proxy

annotation class Localizable(val value: String)

object LocalizableFactory {
    fun <T> create(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            method.getAnnotation(Localizable::class.java).value
        })
}
