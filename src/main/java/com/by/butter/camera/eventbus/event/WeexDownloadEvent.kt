package com.by.butter.camera.eventbus.event

import java.io.File

/**
 * The end of a Weex module's download: on success [file] holds the module's template, otherwise
 * [errorMessage] says what went wrong.
 */
class WeexDownloadEvent(
        val moduleName: String?,
        val isSuccess: Boolean,
        val file: File?,
        val errorMessage: String?
)
