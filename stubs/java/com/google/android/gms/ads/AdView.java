/*
 * Stand-in for the ad SDK's AdView. The ad service is not rebuilt: this view loads and shows no
 * ad; it keeps the request it was given and its listener, so that the Lite screen runs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdRequest request;
	public AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The stand-in keeps the request and loads nothing. */
	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/**
	 * destroy, pause and resume are empty in this stub, whereas the SDK's methods act on the
	 * loaded ad.
	 */
	public void destroy() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
