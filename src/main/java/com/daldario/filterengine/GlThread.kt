package com.daldario.filterengine

/**
 *
 * 标明此方法一定在 GlThread 中执行, 或者此属性是在 GlThread 中访问
 *
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.PROPERTY_GETTER)
annotation class GlThread
