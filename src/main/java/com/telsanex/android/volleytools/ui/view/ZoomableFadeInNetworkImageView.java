/*
 * Fade-in network image view that, after each bitmap is shown, asks an optional zoom helper to
 * refresh so its matrix fits the new image.
 */
package com.telsanex.android.volleytools.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomableFadeInNetworkImageView extends FadeInNetworkImageView {

	public ZoomableFadeInNetworkImageView(Context context) {
		super(context);
	}

	public ZoomableFadeInNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ZoomableFadeInNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private PhotoViewAttacher photoViewAttacher;

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Until an attacher is set, bitmaps are shown without this refresh.
		if (photoViewAttacher != null) photoViewAttacher.update();
	}

	public void setPhotoViewAttacher(PhotoViewAttacher photoViewAttacher) {
		this.photoViewAttacher = photoViewAttacher;
	}
}
