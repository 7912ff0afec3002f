package com.daldario.router

import kotlin.reflect.KClass

/**
 *
 * 多个拦截器组合为一个拦截器
 *
 *
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class Interceptors(val interceptorArr: Array<KClass<*>>)
