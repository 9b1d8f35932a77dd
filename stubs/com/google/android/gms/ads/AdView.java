/*
 * Stand-in for the AdMob banner view (an ad service, not rebuilt here): an empty slot in the layout.
 * No ad network is reached, so nothing ever loads and the listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }
}
