/*
 * Extends Effect with an injected block runner, a change callback and an initialize step.
 */
package app.render.pipeline

import filter.effect.Effect

interface ThreadedEffect : Effect {
    fun setThreadCaller(threadCaller: (((()->Unit)->Unit)))
    fun setCallback(callback: (()->Unit)?)
    fun initialize()
}
