/*
 * Loads the built-in LUT filter list from a raw JSON resource and writes it to the given Realm as
 * Filter records marked builtin, so it must be called inside a write transaction on that realm.
 */
package com.by.butter.camera.entity.privilege

import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import io.realm.Realm
import org.json.JSONArray
import java.util.LinkedList

internal object BuiltinFilterInitializer {
    fun initializeBuiltinFilters(realm: Realm) {
        val context = ButterApplication.getInstance()
        val filters = LinkedList<Filter>()
        val jsonArray =
            JSONArray(context.resources.openRawResource(R.raw.built_in_lut_filters).bufferedReader().use { it.readText() })
        val jsonObjectLength = jsonArray.length()
        for (i in 0..jsonObjectLength - 1) {
            val jsonObject = jsonArray.getJSONObject(i)
            val filter = Filter()
            // The numeric filter_id becomes the string id, and a missing key makes these
            // JSONObject getters throw before anything is written.
            filter.id = jsonObject.getInt("filter_id").toString()
            filter.name = jsonObject.getString("name")
            filter.codeName = jsonObject.getString("code_name")
            filter.path = jsonObject.getString("path")
            filter.defaultStrength = jsonObject.getInt("default_strength")
            filter.sortIndex = jsonObject.getInt("sort_index")
            // Only a visibility of exactly 1 counts as visible, so 0 or any other number hides the
            // filter.
            filter.visible = jsonObject.getInt("visibility") == 1
            filter.builtin = true
            filters.add(filter)
        }
        realm.copyToRealmOrUpdate(filters)
    }
}
