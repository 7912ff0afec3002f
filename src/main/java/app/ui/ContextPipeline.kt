/*
 * Extends RenderThread so that every posted block starts with no FilterContext left over on its
 * thread, and code inside a block reaches the context through currentContext.
 */
package app.ui

import app.core.egl.FilterContext

class ContextPipeline : RenderThread() {

    companion object {
        // 每个线程一个 FilterContext，首次访问时创建；
        // 在执行每个投递的操作前清除，因此每个操作都拿到新的上下文。
        private val contextLocal = object : ThreadLocal<FilterContext>() {
            override fun initialValue(): FilterContext = FilterContext()
        }
        fun currentContext(): FilterContext? = contextLocal.get()
    }

    override fun postBlock(block: () -> Unit) {
        super.postBlock {
            // The context is removed rather than replaced, so the next get runs initialValue and a
            // new context is built only if the block asks for one.
            contextLocal.remove()
            block()
        }
    }
}
