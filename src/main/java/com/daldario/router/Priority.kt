package com.daldario.router

/**
 *
 * 优先级，用来决定拦截器的触发顺序
 *
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Priority(val priority: Int)
