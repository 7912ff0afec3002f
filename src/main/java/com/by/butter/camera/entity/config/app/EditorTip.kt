/*
 * Stores an editor tip in Realm and reads it from JSON with Gson. Its content is kept as a raw
 * JSON string and turned into a list of HyperlinkTextContent each time content is read. The read
 * flag is kept only on this side and left out of serialization.
 */
package com.by.butter.camera.entity.config.app

import app.gson.GsonProvider
import com.by.butter.camera.entity.HyperlinkTextContent
import com.by.butter.camera.gson.AsString
import com.by.butter.camera.gson.Exclude
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.lang.reflect.Type

@NBSInstrumented
open class EditorTip : RealmObject() {

  @PrimaryKey
  var id: String? = null

  @SerializedName(FIELD_ANCHOR_ID)
  var anchorId: String? = null

  /**
   * Holds the content as unparsed JSON text; the content getter below decodes it.
   */
  @SerializedName("content")
  @AsString
  var contentString: String? = null

  /**
   * Excluded from JSON mapping, so it can change only through markRead.
   */
  @Exclude
  var read: Boolean = false
    private set

  companion object {

    @JvmField
    val GSON: Gson = GsonProvider.instance.buildDefault()

    const val FIELD_ANCHOR_ID = "anchorId"
    const val FIELD_ID = "id"

    const val ANCHOR_INTELLIGENT_TEMPLATE = "intelligentTemplate"
    const val ANCHOR_EDIT_PUBLISH = "editPublish"
  }

  /**
   * Parses again on every access, so callers should keep the list rather than read it repeatedly.
   */
  val content: List<HyperlinkTextContent>?

    get() {
      // A missing content string gives null without calling Gson.
      val json = contentString ?: return null
      try {
        val gson = GSON
        // The TypeToken keeps the generic element type, so Gson builds HyperlinkTextContent items
        // rather than maps.
        val type: Type = object : TypeToken<List<HyperlinkTextContent>>() {}.type
        return NBSGsonInstrumentation.fromJson(gson, json, type) as List<HyperlinkTextContent>?
      } catch (ex: JsonSyntaxException) {
        ex.printStackTrace()
      } catch (ex: JsonParseException) {
        ex.printStackTrace()
      }

      // Malformed JSON is only printed and also ends here as null.
      return null
    }

    /**
     * On a Realm-managed instance this setter must run inside a write transaction.
     */
    fun markRead() {
    read = true
  }
}
