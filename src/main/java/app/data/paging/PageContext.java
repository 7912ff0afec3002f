/*
 * Immutable paging metadata read from JSON: the links to the next and previous page plus item and
 * page counts. Gson maps the keys given in @SerializedName onto the final fields, and the getters
 * only return them.
 */
package app.data.paging;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public class PageContext {
    /**
     * Stores the values as given; null links are allowed and neither count is checked for range.
     */
    public PageContext(
            @Nullable String next,
            @Nullable String previous,
            int total,
            int totalPage) {
        this.next = next;
        this.previous = previous;
        this.total = total;
        this.totalPage = totalPage;
    }

    // Bits 4 and 8 of mask reset total and totalPage to 0.
    public PageContext(
            String next,
            String previous,
            int total,
            int totalPage,
            int mask,
            DefaultConstructorMarker marker) {
        // next and previous pass through whatever the mask holds, and marker is never read; for
        // example mask 12 gives total 0 and totalPage 0, while mask 4 zeroes only total.
        this(next, previous,
                (mask & 4) != 0 ? 0 : total,
                (mask & 8) != 0 ? 0 : totalPage);
    }

    @SerializedName("next")
    @Nullable
    public final String next;

    @SerializedName("previous")
    @Nullable
    public final String previous;

    @SerializedName("total")
    public final int total;

    @SerializedName("totalPage")
    public final int totalPage;

    @Nullable
    public final String getNext() {
        return this.next;
    }

    @Nullable
    public final String getPrevious() {
        return this.previous;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }
}
