// Stand-in for Anko (org.jetbrains.anko, no longer served by any registry): the dip extension
// that turns density-independent pixels into pixels.
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
