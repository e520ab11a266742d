// Stand-in for the Android support library (not served by a reachable registry): android.support.design.widget.CollapsingToolbarLayout,
// a frame whose title is written over its bottom edge.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The title is a plain bottom TextView here; unlike the library, nothing collapses.
 */
public class CollapsingToolbarLayout extends FrameLayout {
    private final TextView titleView;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(22);
        titleView.setShadowLayer(4, 0, 2, Color.BLACK);
        titleView.setPadding(32, 0, 32, 24);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }
}
