/*
 * Declares a source-retained class annotation with no members.
 */
package com.by.butter.camera.router

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class LoginRequired
