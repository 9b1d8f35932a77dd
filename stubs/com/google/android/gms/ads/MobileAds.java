/*
 * Stand-in for the AdMob SDK entry point (an ad service, not rebuilt here): initializing does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
