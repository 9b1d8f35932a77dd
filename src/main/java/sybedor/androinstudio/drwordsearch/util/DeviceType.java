/*
 * Answers two screen-size questions from a Context and keeps each answer in a static field, so
 * only the first call per question reads the configuration or display.
 */
package sybedor.androinstudio.drwordsearch.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class DeviceType {
    /**
     * Null means not yet computed; once set, later calls return the stored value whatever Context
     * they pass, even after a configuration change.
     */
    private static Boolean largeScreenCache;
    private static Boolean narrowScreenCache;

    public static boolean isLargeScreen(Context context) {
        if (largeScreenCache == null) {
            boolean xlarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
            boolean large = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
            largeScreenCache = large || xlarge;
        }
        return largeScreenCache;
    }

    /**
     * True when the display is at most 768 pixels wide.
     */
    public static boolean isNarrowScreen(Context context) {
        if (narrowScreenCache == null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // Example: a width of 720 gives true and 1080 gives false; exactly 768 still counts as
            // narrow.
            if (size.x <= 768) {
                narrowScreenCache = true;
            } else {
                narrowScreenCache = false;
            }
        }

        return narrowScreenCache;
    }
}
