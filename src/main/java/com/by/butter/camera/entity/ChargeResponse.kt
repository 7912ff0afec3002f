/*
 * Holds a charge reply parsed by Gson: an optional charge link, the items it covers and their item
 * type. Setters are private, so values come only from parsing and are read through isPayable,
 * getItems and isValid.
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

class ChargeResponse {

    /**
     * @return 充值链接
     */
    @SerializedName("charge")
    var charge: String? = null
        private set


    @SerializedName("items")
    private var items: List<ItemSchema>? = null

    fun getItems(): List<ItemSchema>? {
        // A null items list becomes an empty list, so callers need no null check.
        return (if (items == null) emptyList() else items)
    }

    @SerializedName("itemType")
    private var type: String? = null

    val isPayable: Boolean
        get() = !(charge == null || charge!!.isEmpty())

    class ItemSchema {
        /**
         * @return 充值项详情id，如filter id， font id
         */
        @SerializedName("id")
        var id: String? = null
            private set

        /**
         * @return 充值项type，ITEM_TYPE_FILTER、ITEM_TYPE_FONT等
         */
        @SerializedName("type")
        var type: String? = null
            private set

        companion object {

            const val ITEM_TYPE_PACKET = "packet"
            const val ITEM_TYPE_FILTER = "filter"
            const val ITEM_TYPE_FONT = "font"
        }
    }

    companion object {

        @JvmStatic
        fun isValid(chargeResponse: ChargeResponse?): Boolean {
            // True only for a non-null response whose itemType is non-empty; the charge link is
            // not checked here.
            return null != chargeResponse && (chargeResponse?.type?.isNotEmpty() ?: false)
        }
    }
}
