package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * Registers this device's push client id.
 */
class DeviceRequest(@SerializedName("clientId") val clientId: String?)
