// Plain stand-in for the Presage (Ogury) SDK (an ad service, not rebuilt): io.presage.utils.IADHandler.
package io.presage.utils;

public interface IADHandler {
    void onAdFound();

    void onAdNotFound();

    void onAdClosed();

    void onAdError(int errorCode);

    void onAdDisplayed();
}
