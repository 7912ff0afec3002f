/*
 * Makes lookups of the window service return the base WindowManager inside a WindowManagerWrapper,
 * while every other service name falls through to the base context.
 */
package app.context.wrap

import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager

/**
 * 对"window"服务返回包装后的WindowManager
 */
class WindowServiceContext(base: Context) : ContextWrapper(base) {

    override fun getSystemService(name: String?): Any? {
        if (WINDOW_SERVICE == name) {
            val origin = baseContext.getSystemService(name) as WindowManager
            return WindowManagerWrapper(origin)
        }
        return super.getSystemService(name)
    }
}
