package com.by.butter.camera.upload

/** Posted when every file of the upload started by [callingId] has arrived. */
class UploadSuccessEvent(val callingId: String, val managedId: String?)

/** Posted when an upload started by [callingId] fails or is stopped. */
class UploadFailureEvent(val callingId: String, val message: String?)
