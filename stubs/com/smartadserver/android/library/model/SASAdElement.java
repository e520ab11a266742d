// Plain stand-in for the Smart AdServer SDK (an ad service, not rebuilt): com.smartadserver.android.library.model.SASAdElement.
package com.smartadserver.android.library.model;

public class SASAdElement {
    private final int portraitWidth;
    private final int portraitHeight;

    public SASAdElement(int portraitWidth, int portraitHeight) {
        this.portraitWidth = portraitWidth;
        this.portraitHeight = portraitHeight;
    }

    public int getPortraitWidth() {
        return portraitWidth;
    }

    public int getPortraitHeight() {
        return portraitHeight;
    }
}
