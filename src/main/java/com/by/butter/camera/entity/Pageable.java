/*
 * Generic page wrapper holding a data list and a Paging with previous and next query strings.
 * Getters stand in an empty list or EMPTY_PAGING for absent values, so callers can check for the
 * last page by comparing with EMPTY_PAGING.
 */
package com.by.butter.camera.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Pageable<T> {

    @SerializedName("data")
    private List<T> data;

    @SerializedName("paging")
    private Paging paging;

    public List<T> getData() {
        return data == null ? Collections.<T>emptyList() : data;
    }

    public Paging getPaging() {
        return paging == null ? EMPTY_PAGING : paging;
    }

    public static class Paging {

        @SerializedName("prev")
        private String prevPageQuery = null;

        @SerializedName("next")
        private String nextPageQuery = null;

        public String getPrevPageQuery() {
            return prevPageQuery;
        }

        public String getNextPageQuery() {
            return nextPageQuery;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof Paging) {
                Paging p = (Paging) o;
                // Null-safe comparison, so two pagings with both queries null are equal.
                return TextUtils.equals(prevPageQuery, p.prevPageQuery)
                        && TextUtils.equals(nextPageQuery, p.nextPageQuery);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Agrees with equals: null parts count as 0, so EMPTY_PAGING hashes to 0.
            return (prevPageQuery != null ? prevPageQuery.hashCode() : 0) * 31
                    + (nextPageQuery != null ? nextPageQuery.hashCode() : 0);
        }
    }

    /**
     * Both queries are null, meaning there is no page in either direction.
     */
    public static final Paging EMPTY_PAGING = new Paging();
}
