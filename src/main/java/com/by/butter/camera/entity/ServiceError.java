package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The error body the server sends with a failed request: what went wrong, what to tell the user,
 * and the buttons of the dialog to show ("sync" errors are shown as a dialog at once).
 */
public class ServiceError implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("errorMessage")
    private String errorMessage;

    @SerializedName("userMessage")
    private String userMessage;

    @SerializedName("userTitle")
    private String userTitle;

    @SerializedName("buttons")
    private List<HyperlinkTextContent> buttons;

    public String getType() {
        return type;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public List<HyperlinkTextContent> getButtons() {
        return buttons;
    }

    /** An error the server really described; an unreadable body gives an empty one. */
    public boolean isValid() {
        return type != null;
    }
}
