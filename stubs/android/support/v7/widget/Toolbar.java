// Stand-in for the Android support library (not served by a reachable registry): android.support.v7.widget.Toolbar,
// the framework's Toolbar under the support name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
