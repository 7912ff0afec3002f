/*
 * RecyclerView adapter for message lists built on HeaderFooterAdapter. getItemViewType ORs a
 * system or normal sub type bit into the base item type; createItemViewHolder reads it back with
 * getSubType and builds the matching row view in code. onBindItem then hands the item to that view
 * through MessageView.
 */
package app.camera.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapter.HeaderFooterAdapter;
import app.camera.message.entity.MessageItem;
import app.camera.message.entity.SystemMessage;
import app.camera.message.view.MessageView;

import com.by.butter.camera.message.view.NormalMessageListItem;
import com.by.butter.camera.message.view.SystemMessageListItem;

public class MessageAdapter extends HeaderFooterAdapter<MessageItem, MessageAdapter.MessageViewHolder> {

    /**
     * Each is a different single bit, ORed into TYPE_ITEM by getItemViewType.
     */
    public static final int VIEW_TYPE_NORMAL = 0x01;
    public static final int VIEW_TYPE_SYSTEM = 0x02;

    /**
     * Used to construct the row views in createItemViewHolder.
     */
    public Context context;

    public MessageAdapter(Context c) {
        this.context = c;
    }

    @Override
    public void onBindItem(MessageViewHolder holder, int position) {
        MessageItem item = getItemAt(position);
        // The row view binds itself; the holder only keeps it typed as MessageView.
        holder.messageView.bind(item);
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // only the base item type gets a message sub type
        if (type == TYPE_ITEM) {
            MessageItem item = getItemAt(position);
            // Any item that is not a SystemMessage, RichMessage included, gets the normal row.
            if (item instanceof SystemMessage) {
                type |= VIEW_TYPE_SYSTEM;
            } else {
                type |= VIEW_TYPE_NORMAL;
            }
        }
        return type;
    }

    @Override
    public long getItemId(int position) {
        // -1 matches RecyclerView.NO_ID.
        if (!hasStableIds()) {
            return -1L;
        }
        MessageItem item = getItemAt(position);
        // Null items and items with empty ids share id 0.
        if (item == null) {
            return 0L;
        }
        String id = item.getId();
        if (TextUtils.isEmpty(id)) {
            return 0L;
        }
        // A String hash is an int widened to long, so these ids stay within the int range.
        return id.hashCode();
    }

    @Override
    public MessageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // A sub type other than these two yields null.
        switch (getSubType(viewType)) {
            case VIEW_TYPE_NORMAL:
                NormalMessageListItem normal = new NormalMessageListItem(context);
                return new MessageViewHolder(normal);
            case VIEW_TYPE_SYSTEM:
                SystemMessageListItem system = new SystemMessageListItem(context);
                return new MessageViewHolder(system);
        }

        return null;
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        public MessageView messageView;

        public MessageViewHolder(View v) {
            super(v);
            // The rows are made in code, without layout params: they take the list's width.
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The cast requires every view passed here to implement MessageView.
            messageView = (MessageView) v;
        }
    }
}
