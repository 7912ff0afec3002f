/*
 * A text view that opens the app's feedback screen when tapped: it builds an intent from a
 * feedback URI and starts it with the context passed in. The one- and two-argument constructors
 * attach this click listener.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.widget.styled.ButterTextView;

public class FeedBackTextView extends ButterTextView{

    public FeedBackTextView(Context context) {
        super(context);
        initClickListener(context);
    }

    public FeedBackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickListener(context);
    }

    public FeedBackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initClickListener(final Context context){
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // IntentUtils.create turns the feedback URI into the intent, and the constructor's
                // context starts it.
                Intent intent = IntentUtils.create(Uri.parse("butter://camera/feedback"));
                context.startActivity(intent);
            }
        });

    }
}
