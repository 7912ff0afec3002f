/*
 * Base row for a chat message list: avatar, timestamp, send status and a content area that
 * subclasses fill. Factories inflate an incoming or outgoing container and put the subclass's
 * content layout inside it. bindItem sets avatar, time and send status, then hands the message to
 * onBindContent. Clicks and display choices are all delegated to a MessageActionListener, which
 * setActions must provide before any bind or click, since every use dereferences it without a null
 * check.
 */
package com.by.butter.camera.nim.ui.messagelist;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.user.User;
import app.account.AccountManager;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.widget.Avatar;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class MessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avatar)
    Avatar mAvatar;

    @BindView(R.id.content)
    ViewGroup mContent;

    @BindView(R.id.time)
    TextView mTime;

    /**
     * Nullable: a container layout may lack the retry and loading views, but updateSendStatus
     * assumes outgoing rows have both.
     */
    @Nullable
    @BindView(R.id.failed)
    View mRetry;

    @Nullable
    @BindView(R.id.loading)
    View mLoading;

    protected MessageActionListener mActions;

    /**
     * Fixed at construction, because the container layout, incoming or outgoing, is chosen when
     * the holder is created.
     */
    protected boolean mOutgoing;

    public MessageViewHolder(View itemView, boolean outgoing) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mOutgoing = outgoing;

        // Outgoing rows always show the signed-in user, so the avatar is set once here instead of
        // on each bind; this needs a logged-in user, or getUser() returns null.
        if (mOutgoing) {
            User user = AccountManager.INSTANCE.getUser();
            mAvatar.setAvatar(user.getAvatar().getLowUrl(), user.getId());
        }

        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        };

        itemView.setOnLongClickListener(longClickListener);
        // Lets a subclass attach the same listener to inner views that take their own touches.
        bindLongClick(longClickListener);
    }

    protected void onItemLongClick() {
        mActions.onMessageLongClick(f());
    }

    protected void bindLongClick(View.OnLongClickListener listener) {

    }

    public void setActions(MessageActionListener actions) {
        mActions = actions;
    }

    /**
     * Only outgoing rows show status. A failure shows retry, sending shows the spinner, and any
     * other status hides both.
     */
    public void updateSendStatus(MsgStatusEnum status) {
        if (mOutgoing) {
            if (status == MsgStatusEnum.fail) {
                mLoading.setVisibility(View.GONE);
                mRetry.setVisibility(View.VISIBLE);
            } else if (status == MsgStatusEnum.sending) {
                mLoading.setVisibility(View.VISIBLE);
                mRetry.setVisibility(View.GONE);
            } else {
                mLoading.setVisibility(View.GONE);
                mRetry.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only the content hook, which does nothing unless a subclass overrides it, and leaves
     * avatar, time and status untouched.
     */
    public void bindMessage(IMMessage message) {
        onBindMessage(message);
    }

    protected void onBindMessage(IMMessage message) {

    }

    public void bindItem(User user, IMMessage message) {
        // A null message leaves the row exactly as it was.
        if (message != null) {

            boolean showAvatar = mActions.shouldShowAvatar(f());
            if (mOutgoing) {
                // INVISIBLE, not GONE, keeps the avatar's space, so consecutive bubbles stay
                // aligned when only the first shows an avatar.
                mAvatar.setVisibility(showAvatar ? View.VISIBLE : View.INVISIBLE);
            } else {
                // Incoming rows show an avatar only when the listener asks for one and a sender is
                // known.
                if (showAvatar && user != null) {
                    mAvatar.setVisibility(View.VISIBLE);
                    mAvatar.setAvatar(user.getAvatar().getLowUrl(), user.getId());
                } else {
                    mAvatar.setVisibility(View.INVISIBLE);
                }
            }

            if (mActions.shouldShowTime(f())) {
                mTime.setVisibility(View.VISIBLE);
                mTime.setText(formatTime(message.getTime()));
            } else {
                mTime.setVisibility(View.GONE);
            }

            updateSendStatus(message.getStatus());

            onBindContent(message);
        }
    }

    protected abstract void onBindContent(IMMessage message);

    /**
     * Optional so that layouts with no failed view bind without error.
     */
    @OnClick(R.id.failed)
    @Optional
    void onCLickRetry() {
        mActions.onRetry(f());
    }

    /**
     * Checks run from the narrowest range out, so a message from yesterday gets the yesterday
     * format even though it also falls within the week.
     */
    private String formatTime(long time) {
        Calendar current = Calendar.getInstance();
        Calendar messageTime = Calendar.getInstance();
        messageTime.setTimeInMillis(time);

        String pattern = getItemContext().getResources().getString(R.string.message_normal_format);
        if (isSameDay(messageTime, current)) {
            pattern = "a hh:mm";
        } else if (isYesterday(messageTime, current)) {
            pattern = itemView.getResources().getString(R.string.message_yesterday_format);
        } else if (isWithinWeek(messageTime, current)) {
            pattern = "EEEE a hh:mm:ss";
        }

        // A new formatter is made on each call, using the locale of the current resource
        // configuration.
        return new SimpleDateFormat(pattern, getItemContext().getResources().getConfiguration().locale).format(messageTime.getTime());
    }

    private boolean isSameDay(Calendar today, Calendar target) {
        return today.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == target.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == target.get(Calendar.DAY_OF_MONTH);
    }

    private boolean isYesterday(Calendar target, Calendar today) {
        // Cloned, so that moving back a day leaves the caller's calendar unchanged.
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return isSameDay(yesterday, target);
    }

    private boolean isWithinWeek(Calendar target, Calendar today) {
        Calendar weekBefore = (Calendar) today.clone();
        weekBefore.add(Calendar.DAY_OF_MONTH, -7);
        // Strictly after the moment exactly seven days ago: with now at Monday 10:00, last Monday
        // 11:00 passes and last Monday 09:00 does not.
        return weekBefore.before(target);
    }

    protected Context getItemContext() {
        return itemView.getContext();
    }

    public interface MessageActionListener {
        void onRetry(int messageViewPosition);

        void onContentClick(int position);

        void onImageClick(int position, Rect bounds);

        void onMessageLongClick(int position);

        void setItemSelected(int position, boolean selected);

        void showMenu(ButterBottomSheetDialog dialog);

        boolean shouldShowAvatar(int position);

        boolean shouldShowTime(int position);
    }

    public static abstract class MessageViewHolderFactory<T extends MessageViewHolder> {

        @LayoutRes
        protected abstract int getLayoutRes();

        protected abstract T createHolder(View itemView, boolean outgoing);

        public T create(Context context, ViewGroup container, boolean outgoing) {
            // The direction decides the container layout, and each container must contain a
            // ViewGroup with id content.
            int containerLayout = outgoing ? R.layout.nim_message_item_container_out : R.layout.nim_message_item_container_in;
            ViewGroup viewHolderRoot = (ViewGroup) LayoutInflater.from(context).inflate(containerLayout, container, false);
            ViewGroup contentContainer = (ViewGroup) viewHolderRoot.findViewById(R.id.content);
            // Inflated with the list as its parent only to get layout params; it is not attached
            // there.
            View content = LayoutInflater.from(context).inflate(getLayoutRes(), container, false);

            // Index 1 places the content after the first existing child, so the content group must
            // already hold at least one child, or addView throws IndexOutOfBoundsException.
            contentContainer.addView(content, 1);

            return createHolder(viewHolderRoot, outgoing);
        }
    }
}
