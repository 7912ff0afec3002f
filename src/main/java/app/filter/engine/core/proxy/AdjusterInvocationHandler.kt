package app.filter.engine.core.proxy

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Hands each call of a proxied adjuster interface on to [target]. Without a target (the part is
 * switched off) a call does nothing and answers the return type's zero: 0, false or null.
 */
class AdjusterInvocationHandler(private val target: Any?) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        if (target == null) {
            return zeroOf(method.returnType)
        }
        return try {
            method.invoke(target, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    private fun zeroOf(type: Class<*>): Any? = when (type) {
        java.lang.Float.TYPE -> 0f
        java.lang.Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Double.TYPE -> 0.0
        java.lang.Boolean.TYPE -> false
        else -> null
    }
}
