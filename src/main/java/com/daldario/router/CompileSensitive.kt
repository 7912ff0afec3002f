package com.daldario.router

/**
 *
 * 标记此类在运行时必须由注解处理器生成, 否则可能出现异常
 *
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class CompileSensitive
