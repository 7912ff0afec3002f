/*
 * Gson request body carrying one payment string under the key "payment".
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

class ChargeRequest(@SerializedName("payment") val payment: String)
