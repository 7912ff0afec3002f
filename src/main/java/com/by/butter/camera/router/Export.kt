package com.by.butter.camera.router

/**
 * Marks a class as a component to be exported.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class Export
