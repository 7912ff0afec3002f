package com.by.butter.camera.event;

public class InputEvent {

	private String mContent;

	/**
	 * The content is stored as given and may be null.
	 */
	public InputEvent(String string){
		mContent = string;
	}

	public String getContent() {
		return mContent;
	}

}
