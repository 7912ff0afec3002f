/*
 * Wraps the optional "success" object of a response. The two shortcut getters return null when
 * that object is missing, so callers can read the title and message without checking getSuccess
 * first.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

public class CommonResponse {
    @SerializedName("success")
    private Success success;

    public String getUserTitle() {
        return success == null ? null : success.getUserTitle();
    }

    public String getUserMessage() {
        return success == null ? null : success.getUserMessage();
    }

    public Success getSuccess() {
        return success;
    }

    public static class Success {
        @SerializedName("userTitle")
        String userTitle;
        @SerializedName("userMessage")
        String userMessage;

        /**
         * Only Gson creates instances; the private constructor keeps code outside this class from
         * building one.
         */
        private Success() {}

        String getUserTitle() {
            return userTitle;
        }

        String getUserMessage() {
            return userMessage;
        }
    }
}
