/*
 * Gson request body sending one snapshot id, which may be null.
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

class SnapshotToImageReq (@SerializedName("id") val id: String?)
