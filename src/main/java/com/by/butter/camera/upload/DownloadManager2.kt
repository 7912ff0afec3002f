/*
 * Turns each UploadCallback request into an UploadCommand and hands it to ButterServiceImpl
 * through startService. The command is placed in the Intent under the "command" extra. No upload
 * work happens here, because the service does it. Every call starts the service again with a fresh
 * Intent, so requests are delivered one by one and nothing is batched or kept in this object.
 */
package com.by.butter.camera.upload

import android.content.Intent
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.service.ButterServiceImpl
import com.by.butter.camera.upload.model.BatchUploadCommand
import com.by.butter.camera.upload.model.FileUpload
import com.by.butter.camera.upload.model.PathsUploadCommand
import com.by.butter.camera.upload.model.UploadCommand
import com.by.butter.camera.upload.model.UploadRequest
import com.by.butter.camera.upload.model.UrlCommand
import java.io.File

/**
 * @Description 上传文件的管理器
 */
object DownloadManager2 : UploadCallback {
    /**
     * Resolved on first use, so the application instance must exist before any upload method is
     * called.
     */
    private val context by lazy { ButterApplication.getInstance() }

    override fun uploadBatch(commands: List<FileUpload>) {
        sendCommand(BatchUploadCommand(commands))
    }

    override fun uploadPaths(paths: List<String>?, tag: String?) {
        sendCommand(PathsUploadCommand(paths, tag))
    }

    override fun uploadFileWithTag(url: String?, file: File?, tag: String?, prettify: Boolean) {
        val uploadRequest = UploadRequest(url, file, tag, prettify)
        sendCommand(uploadRequest)
    }

    override fun uploadFile(url: String?, requestCode: Int, file: File?, tag: String?, prettify: Boolean) {
        val uCommand = UploadRequest(url, requestCode, file, tag, prettify)
        sendCommand(uCommand)
    }

    override fun uploadProfileBackground(uri: String?) {
        val command = UrlCommand(uri)
        sendCommand(command)
    }

    private fun sendCommand(command: UploadCommand) {
        val intent = Intent(context, ButterServiceImpl::class.java)
        intent.putExtra("command", command)
        context.startService(intent)
    }

}
