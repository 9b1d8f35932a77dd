/*
 * Stand-in for the AdMob ad listener (an ad service, not rebuilt here): callbacks that do nothing
 * unless overridden; the stand-in ads never call them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
