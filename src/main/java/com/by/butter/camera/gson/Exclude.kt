/*
 * Declares a second field-only marker annotation that is kept for reflection at runtime.
 */
package com.by.butter.camera.gson

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude()
