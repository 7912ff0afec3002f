package app.camera.message.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;

import app.camera.message.entity.MessageItem;
import app.config.AppIntents;
import app.util.AndroidUtilsKt;

/**
 * A row of the message list: subclasses inflate their layout in {@link #initLayout} and show a
 * message in {@link #bindMessage}; links of the message open through {@link #openUri}.
 */
public abstract class MessageView extends FrameLayout {

    public MessageView(Context context) {
        super(context);
        initLayout(context);
    }

    public abstract void initLayout(Context context);

    public abstract void bindMessage(MessageItem message);

    public void bind(MessageItem message) {
        bindMessage(message);
    }

    public void openUri(String uri) {
        // A message without a link opens nothing.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        AndroidUtilsKt.startActivitySafely(getContext(), AppIntents.uriIntent(Uri.parse(uri)), false);
    }
}
