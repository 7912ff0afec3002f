/*
 * Generic JSON wrapper for one page of items of type T together with its PageContext, which
 * getContext may return as null.
 */
package app.data.paging;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PagedResponse<T> {
    public PagedResponse() {
    }

    @SerializedName("data")
    @Nullable
    public List<T> data;

    @Nullable
    public final PageContext getContext() {
        return this.context;
    }

    @NonNull
    @Nullable
    public final List<T> getData() {
        List<T> list = this.data;
        // A missing list yields a new empty ArrayList on each call, so items added to it are not
        // kept in this response.
        return list != null ? list : new ArrayList<>();
    }

    @SerializedName("context")
    @Nullable
    public PageContext context;
}
