/*
 * Realm-stored filter promotion with a title, icon url and uri. It is also an ObservableEntity
 * whose observable fetches the promotion through the secondary Retrofit client and passes it on.
 */
package com.by.butter.camera.entity;

import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.FilterPromotionApi;
import com.by.butter.camera.realm.ObservableEntity;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import rx.Observable;
import rx.functions.Func1;

/**
 * 滤镜促销
 */
@RealmClass
public class FilterPromotion extends RealmObject implements ObservableEntity {

    @PrimaryKey
    private int id;

    @SerializedName("title")
    public String title;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("uri")
    public String uri;

    /**
     * Every instance built here gets primary key 0, so saving one with insert-or-update replaces
     * the last.
     */
    public FilterPromotion() {
        id = 0;
    }

    @Override
    public Observable<ObservableEntity> getObservable(int paging) {
        // The paging argument is ignored, and map only widens the type to ObservableEntity.
        return ApiClient.getSecondaryRetrofit().create(FilterPromotionApi.class).getFilterPromotion()
                .map(new Func1<FilterPromotion, ObservableEntity>() {
                    @Override
                    public ObservableEntity call(FilterPromotion filterPromotion) {
                        return filterPromotion;
                    }
                });
    }

}
