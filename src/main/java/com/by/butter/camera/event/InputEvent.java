package com.by.butter.camera.event;

public class InputEvent {

	private String mContent;

	private Integer mIndex;

	/**
	 * The content is stored as given and may be null.
	 */
	public InputEvent(String string){
		mContent = string;
	}

	/**
	 * The text typed for the bubble region of the given index (null: the bubble's first region).
	 */
	public InputEvent(String string, Integer index){
		mContent = string;
		mIndex = index;
	}

	public String getContent() {
		return mContent;
	}

	public Integer getIndex() {
		return mIndex;
	}

}
