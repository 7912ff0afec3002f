package app.camera.message.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;

import app.camera.message.entity.MessageItem;

import com.by.butter.camera.utils.IntentUtils;

/**
 * A row of the message list: lays itself out once, then shows each message it is bound to.
 */
public abstract class MessageView extends FrameLayout {

    public MessageView(Context context) {
        super(context);
        initLayout(context);
    }

    protected abstract void initLayout(Context context);

    protected abstract void bindMessage(MessageItem message);

    public void bind(MessageItem message) {
        bindMessage(message);
    }

    /**
     * Null or empty uris open nothing; a uri no activity handles is dropped.
     */
    protected void openUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            getContext().startActivity(IntentUtils.createIntent(Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
