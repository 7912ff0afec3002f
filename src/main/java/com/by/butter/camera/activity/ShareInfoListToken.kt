/*
 * Gson TypeToken that captures List<ShareInfo>, so the generic type is still known at runtime.
 */
package com.by.butter.camera.activity

import com.by.butter.camera.entity.ShareInfo
import com.google.gson.reflect.TypeToken

class ShareInfoListToken : TypeToken<List<ShareInfo>>() {
}
