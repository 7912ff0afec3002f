package com.by.butter.camera.permission

/**
 * Use this annotation to specify which permissions are required.
 * @param value a list of manifest permissions, e.g. [android.Manifest.permission.CAMERA]
 * @param requestOnNeeded whether to request the permissions when they are needed
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Permissions(vararg val value: String, val requestOnNeeded: Boolean = false)
