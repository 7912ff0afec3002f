/*
 * Realm-stored setup for the search page: a placeholder text for the search box and a list of hot
 * terms. As an ObservableEntity, its observable fetches the config through the main Retrofit
 * client and passes it on unchanged.
 */
package com.by.butter.camera.entity;

import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.SearchPageConfigApi;
import com.by.butter.camera.realm.ObservableEntity;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 搜索页面的初始数据
 */
public class SearchPageConfig extends RealmObject implements ObservableEntity{

    @PrimaryKey
    private int id;

    @SerializedName("search_box_placeholder")
    private String searchBoxPlaceholder;

    @SerializedName("hot_terms")
    private RealmList<HotTerm> hotTerms;

    /**
     * Primary key is always 0 here, so the stored config stays a single row that each save
     * replaces.
     */
    public SearchPageConfig() {
        id = 0;
    }

    public String getSearchBoxPlaceholder() {
        return searchBoxPlaceholder;
    }

    /**
     * Returns the RealmList itself, live when the object is managed, or an immutable empty list
     * when absent.
     */
    public List<HotTerm> getHotTerms() {
        return hotTerms == null ? Collections.<HotTerm>emptyList() : hotTerms;
    }

    @Override
    public Observable<ObservableEntity> getObservable(int paging) {
        // Paging is ignored; this uses the main client, unlike FilterPromotion, which uses the
        // secondary one.
        return ApiClient.getRetrofit()
                .create(SearchPageConfigApi.class)
                .getSearchPageConfig()
                .map(new Func1<SearchPageConfig, ObservableEntity>() {
                    @Override
                    public ObservableEntity call(SearchPageConfig searchPageConfig) {
                        return searchPageConfig;
                    }
                });
    }
}
