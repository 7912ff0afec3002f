package com.daldario.router

/**
 *
 * 标记此拦截器为全局拦截器, 将会在 Router.route 的时候自动添加
 *
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class GlobalInterceptor
