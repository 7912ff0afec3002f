package app.analytics.events;

import com.by.butter.camera.entity.privilege.Membership;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import l.v1.d.i0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PayloadBuilder {
    /**
     * Serialized under "membership", not under the field's plural name.
     */
    @SerializedName("membership")
    @NotNull
    public List<? extends Membership> memberships = CollectionsKt.b();

    public final void setMemberships(@NotNull List<? extends Membership> memberships) {
        i0.f(memberships, "<set-?>");
        this.memberships = memberships;
    }

    @NotNull
    public final List<Membership> getMemberships() {
        // The cast only changes the static type. The stored list itself is returned.
        return (List<Membership>) memberships;
    }

    /**
     * Serialized as "channel". It may be null.
     */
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
