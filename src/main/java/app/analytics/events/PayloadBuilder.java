/*
 * Holds a payload that Gson maps as a membership list and a channel string, using the JSON names
 * membership and channel.
 */
package app.analytics.events;

import com.by.butter.camera.entity.privilege.Membership;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PayloadBuilder {
    @SerializedName("membership")
    @NotNull
    public List<? extends Membership> memberships = CollectionsKt.emptyList();

    public final void setMemberships(@NotNull List<? extends Membership> memberships) {
        // Throws on null, which keeps the list non-null whenever it is set through the setter.
        Intrinsics.checkNotNullParameter(memberships, "<set-?>");
        this.memberships = memberships;
    }

    @NotNull
    public final List<Membership> getMemberships() {
        // Unchecked cast from the wildcard list; reading elements as Membership works because
        // every element already is one.
        return (List<Membership>) memberships;
    }

    @SerializedName("channel")
    @Nullable
    public String channel;

    @Nullable
    public final String getChannel() {
        return channel;
    }

    public final void setChannel(@Nullable String channel) {
        this.channel = channel;
    }
}
