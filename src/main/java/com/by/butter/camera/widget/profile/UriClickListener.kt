/*
 * Opens the stored URI string as an intent whenever the view it is attached to is clicked, parsing
 * the string anew on each click.
 */
package com.by.butter.camera.widget.profile

import android.content.Context
import android.net.Uri
import android.view.View

import app.config.AppIntents
import app.util.startActivitySafely

class UriClickListener(private val uri: String, private val selector: UserIconSelector, private val context: Context): View.OnClickListener {
    override fun onClick(view: View) {
        context.startActivitySafely(AppIntents.uriIntent(Uri.parse(uri)))
    }
}
