package app.util

import android.net.Uri
import java.io.File

/**
 * The file url ("file:///…") of the file at this path, as the upload records keep it; null when no
 * file is there.
 */
fun String.toNullableUrl(): String? = File(this).takeIf { it.exists() }?.let { Uri.fromFile(it).toString() }
