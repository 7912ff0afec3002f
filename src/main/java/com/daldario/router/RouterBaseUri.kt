package com.daldario.router

/**
 *
 * 标注路由 baseUri，可以和某个 Router 匹配，生成相对路由
 *
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class RouterBaseUri(
        val baseUri: String
)
