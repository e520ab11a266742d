package com.telsanex.android.tools.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Parallax for ViewPager pages: content moves at half the swipe speed.
 */
public class PagerParallaxTransformer implements ViewPager.PageTransformer
{
    @Override
    public void transformPage(View view, float position)
    {
        View parallaxedView = getParallaxedView(view);
        if (parallaxedView != null)
        {
            // Only pages partly on screen are shifted; at position 0.5 and width 400 the
            // translation is -100.
            if (position > -1 && position < 1)
            {
                float width = parallaxedView.getWidth();
                parallaxedView.setTranslationX(-(width * position * 0.5f));
            }
        }
    }

    /**
     * Returns the view that will be translated when swiping.
     * Override to translate only a specific part of the page.
     *
     * @param view the whole page view
     * @return the view to translate
     */
    public View getParallaxedView(View view)
    {
        return view;
    }
}
