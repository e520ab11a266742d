/*
 * Extends TextView so a layout can name a font through the fontName styleable attribute. Each
 * constructor passes its attributes to init, which reads that name, asks TypeFaceUtils for the
 * typeface and applies it with subpixel text rendering. Nothing is loaded in the layout editor or
 * when no attributes are given. A runtime failure while loading leaves the default typeface in
 * place.
 */
package com.telsanex.android.tools.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telsanex.android.tools.R;

/**
 * A {@link TextView} that reads the attribute {@code fontName} and loads the corresponding {@link Typeface}.
 */
public class TypeFaceTextView extends TextView {
    //========================================================================================================
    // Constructors
    //========================================================================================================

    public TypeFaceTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    public TypeFaceTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public TypeFaceTextView(final Context context) {
        super(context);

        init(null);
    }

    //========================================================================================================
    // Methods
    //========================================================================================================

    private void init(AttributeSet attrs) {
        // Skipped in edit mode and for the code-only constructor, so the layout preview and plain
        // construction keep the default typeface.
        if (attrs != null && !isInEditMode()) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TypeFaceTextView);
            final String fontName = typedArray.getString(R.styleable.TypeFaceTextView_fontName);
            if (fontName != null) {
                try {
                    // TypeFaceUtils caches by name, so views sharing one font load its asset once;
                    // a missing asset can throw here, and the catch below absorbs it.
                    final Typeface typeface = TypeFaceUtils.get(getContext(), fontName);
                    if (typeface != null) {
                        setTypeface(typeface);
                        // ORs the subpixel flag into the existing paint flags rather than
                        // replacing them.
                        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                    }
                } catch (RuntimeException e) {
                }
            }

            // Reached whether or not loading threw, because the catch absorbs RuntimeException;
            // the TypedArray must be recycled after its last read.
            typedArray.recycle();
        }
    }
}
