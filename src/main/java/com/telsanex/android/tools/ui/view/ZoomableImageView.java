/*
 * ImageView that keeps a PhotoViewAttacher, supplied from outside after construction, in step with
 * its content. Whenever a drawable is set, the view first takes the new drawable and then asks the
 * attacher to update. Until setPhotoViewAttacher is called, drawable changes are applied without
 * notifying anyone.
 */
package com.telsanex.android.tools.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * {@link ImageView} with {@link uk.co.senab.photoview.PhotoView} zooming features added.
 * <p>
 * It will call {@link PhotoViewAttacher#update()} when the underlying
 * {@link android.graphics.drawable.Drawable} changes
 */
public class ZoomableImageView extends ImageView {
    //========================================================================================================
    // Attributes
    //========================================================================================================

    private PhotoViewAttacher photoViewAttacher;

    //========================================================================================================
    // Constructors
    //========================================================================================================

    public ZoomableImageView(Context context) {
        super(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //========================================================================================================
    // Methods
    //========================================================================================================

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The superclass must store the new drawable first so the attacher's update sees the new
        // image rather than the old one.
        super.setImageDrawable(drawable);

        // The ImageView constructor can call setImageDrawable, for example from an android:src
        // attribute, before any attacher has been set, so the null check is needed.
        if (photoViewAttacher != null) {
            photoViewAttacher.update();
        }
    }

    //========================================================================================================
    // Getters and Setters
    //========================================================================================================

    public void setPhotoViewAttacher(PhotoViewAttacher photoViewAttacher) {
        // Replaces any previous attacher, and null stops the update calls. Setting it does not
        // trigger an update, so a drawable set earlier is only picked up on the next
        // setImageDrawable.
        this.photoViewAttacher = photoViewAttacher;
    }
}
