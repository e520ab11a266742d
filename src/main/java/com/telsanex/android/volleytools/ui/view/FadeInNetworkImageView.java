package com.telsanex.android.volleytools.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 
 * Overriding of NetworkImageView to also support an easy fade in of the network image.
 *
 */
public class FadeInNetworkImageView extends NetworkImageView {
	/**
	 * Fade in transition duration in milliseconds.
	 */
	private static final int FADE_IN_TIME_MS = 250;
	/**
	 * Defaults to false, so a view fades in unless a caller opts out.
	 */
	private boolean bypassTransition;
	
	public FadeInNetworkImageView(Context context) {
		super(context);
	}

	public FadeInNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FadeInNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// The transparent first layer makes the bitmap appear from nothing over FADE_IN_TIME_MS.
		// Every bitmap set here, including one already cached, fades in unless the bypass is set.
		if (!bypassTransition) {
			//use transparent color drawable as initial layer of the transition
			final TransitionDrawable td = new TransitionDrawable(new Drawable[]{
					new ColorDrawable(Color.TRANSPARENT),
					new BitmapDrawable(getContext().getResources(), bm) });
			// The drawable is installed before the transition starts, so the animation runs on the
			// drawable the view is showing.
			setImageDrawable(td);
			td.startTransition(FADE_IN_TIME_MS);
		} else {
			super.setImageBitmap(bm);
		}
	}

	/**
	 * Set to true to not have a fade-in transition.
	 * @param bypassTransition true to skip transition. false otherwise.
	 */
	public void setBypassTransition(boolean bypassTransition) {
		// This only affects bitmaps set after this call. A bitmap already shown keeps its
		// drawable.
		this.bypassTransition = bypassTransition;
	}
}
