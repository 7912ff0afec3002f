package com.daldario.router

import kotlin.reflect.KClass

/**
 *
 * 标记此注解为路由，注入 handler 可以处理路由
 *
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Router(
        val matcher: KClass<*> = Unit::class,
        val path: String = "",
        val interceptorArr: Array<KClass<*>> = emptyArray()
)
