/*
 * Serves both as the edit-search response body and as its stored Realm row, keyed by id 0 so only
 * one row with that key can exist. Gson fills hotTerms from "hot_terms", and getHotTerms turns an
 * absent list into an empty one. getObservable passes the fetched object through unchanged, only
 * widening its type to RemoteModel; userId is not used.
 */
package com.by.butter.camera.entity;

import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.EditSearchApi;
import com.by.butter.camera.realm.RemoteModel;
import com.google.gson.annotations.SerializedName;

import io.realm.EditSearchPageConfigRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class EditSearchPageConfig extends RealmObject implements RemoteModel, EditSearchPageConfigRealmProxyInterface {

    @SerializedName("hot_terms")
    private RealmList<HotTerm> hotTerms;

    @PrimaryKey
    private int id;

    /**
     * The key is set to 0 in every instance, including those Gson builds for responses, since the
     * JSON carries no id.
     */
    public EditSearchPageConfig() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(0);
    }

    public List<HotTerm> getHotTerms() {
        // The empty list returned for a missing value is immutable.
        return realmGet$hotTerms() == null ? Collections.<HotTerm>emptyList() : realmGet$hotTerms();
    }

    @Override
    public Observable<RemoteModel> getObservable(final int userId) {
        return ApiClient.getRetrofit().create(EditSearchApi.class).getConfig().map(new Func1<EditSearchPageConfig, RemoteModel>() {
            @Override
            public RemoteModel call(EditSearchPageConfig entity) {
                // A null body passes through as null.
                return entity;
            }
        });
    }

    @Override
    public RealmList<HotTerm> realmGet$hotTerms() {
        return hotTerms;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$hotTerms(RealmList<HotTerm> hotTerms) {
        this.hotTerms = hotTerms;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
