package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.user.User;
import com.facebook.drawee.generic.RoundingParams;

/**
 * Round avatar of a user; a member's avatar gets a ring in the membership colour.
 */
public class MembershipAvatar extends Avatar {

    public MembershipAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    private static String avatarUrl(@Nullable User user) {
        return user == null || user.getAvatar() == null ? null : user.getAvatar().getLowUrl();
    }

    private void showMembership(boolean member) {
        RoundingParams params = getHierarchy().getRoundingParams();
        if (params == null) {
            params = RoundingParams.asCircle();
        }
        params.setBorder(getResources().getColor(R.color.membership_border),
                member ? getResources().getDimension(R.dimen.membership_avatar_border_width) : 0f);
        getHierarchy().setRoundingParams(params);
    }

    /**
     * Shows the user's picture; a tap opens no profile.
     */
    public void bindUser(@Nullable User user) {
        setImage(avatarUrl(user));
        showMembership(user != null && user.isMembership());
    }

    /**
     * Shows an author's picture; a tap opens the author's profile.
     */
    public void bindAuthor(@Nullable User author) {
        setImageWithUid(avatarUrl(author), author == null ? null : author.getId());
        setViewable(true);
        showMembership(author != null && author.isMembership());
    }

    public void setEnableClick(boolean enable) {
        setViewable(enable);
    }
}
