/*
 * A button in the default app typeface whose background drawable shows whether there are messages
 * through its level.
 */
package com.by.butter.camera.widget.message;

import android.content.Context;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;

import app.font.FontManager;

public class MessageButton extends AppCompatButton {

	public MessageButton(Context context) {
		super(context);
		applyTypeface();
	}

	public MessageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public MessageButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyTypeface();
	}

	public void setMessageCount(int count) {
		// Zero or negative counts set level 0 and any positive count sets level 1, so the
		// background shows a change only if its drawable reacts to levels.
		if (count <= 0) {
			getBackground().setLevel(0);
		} else {
			getBackground().setLevel(1);
		}
	}

	private void applyTypeface() {
		setTypeface(FontManager.getDefaultTypeface());
	}

}
