package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

class MediaCreationRequest {
    /**
     * @return 活动id
     */
    /**
     * @param activityId 活动id (OPTIONAL)
     */
    @SerializedName("activityId")
    var activityId: String? = null
    /**
     * @return 图片标题
     */
    /**
     * @param description 图片标题
     */
    @SerializedName("description")
    var description: String? = null
    /**
     * @return 模板id
     */
    /**
     * @param dingImageId 模板id
     */
    @SerializedName("dingImageId")
    var dingImageId: String? = null
    /**
     * @return 配文内容Json
     */
    /**
     * @param elementsJsonString 配文内容Json
     */
    @SerializedName("elementsJsonString")
    var elementsJsonString: String? = null
    /**
     * @return 图标纬度
     */
    /**
     * @param imageLatitude 图标纬度
     */
    @SerializedName("imageLatitude")
    var imageLatitude: String? = null
    /**
     * @return 图标经度
     */
    /**
     * @param imageLongitude 图标经度
     */
    @SerializedName("imageLongitude")
    var imageLongitude: String? = null
    /**
     * @return 参数集合
     */
    /**
     * @param imageParam 参数集合
     */
    @SerializedName("imageParam")
    var imageParam: String? = null
    /**
     * @return 配文标题
     */
    /**
     * @param imageTitle 配文标题
     */
    @SerializedName("imageTitle")
    var imageTitle: String? = null
    /**
     * @return 模板参数
     */
    /**
     * @param metaJsonString 模板参数
     */
    @SerializedName("metaJsonString")
    var metaJsonString: String? = null
    /**
     * @return 原始图片id
     */
    /**
     * @param originImageId 原始图片id
     */
    @SerializedName("originImageId")
    var originImageId: String? = null
    /**
     * @return 图片标识
     */
    /**
     * @param previewId 图片标识
     */
    @SerializedName("previewId")
    var previewId: String? = null
    /**
     * @return 用户纬度
     */
    /**
     * @param userLatitude 用户纬度
     */
    @SerializedName("userLatitude")
    var userLatitude: String? = null
    /**
     * @return 用户经度
     */
    /**
     * @param userLongitude 用户经度
     */
    @SerializedName("userLongitude")
    var userLongitude: String? = null
    /**
     * @return 图片可见性
     */
    /**
     * @param visibility 图片可见性
     */
    var visibility: String? = null


}
