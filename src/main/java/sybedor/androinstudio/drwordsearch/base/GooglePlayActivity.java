package sybedor.androinstudio.drwordsearch.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * Inherits keep-screen-on, the portrait lock and immersive mode from FullscreenActivity; the
 * lifecycle overrides here only call through to the superclass.
 */
public class GooglePlayActivity
        extends FullscreenActivity
{
    /**
     * When we launch the sign-in process for a result, use this request code to identify the result
     */
    protected static int REQUEST_SIGN_IN = 9001;

    /**
     * User preference for Google Play services
     */
    private static String PREF_BASE_GOOGLE_PLAY = "base_google_play";

    /**
     * Stores our first connect attempt status
     */
    private static String PREF_FIRST_CONNECT = "first_connect";

    /**
     * Indicates whether we want sign-in to be automatic (on connect) or not
     */
    protected boolean autoSignIn = true;

    /**
     * Indicates whether we're resolving an error
     */
    protected boolean resolvingError = false;

    /**
     * Indicates whether signing in failed
     */
    protected boolean signInError = false;

    /**
     * Indicates whether we're in the process of signing in
     */
    protected boolean signInInProgress = false;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    /**
     * Every result, including one for REQUEST_SIGN_IN, is consumed here without action or a call
     * to the superclass.
     */
    @Override
    protected void onActivityResult( int requestCode, int responseCode, Intent intent )
    {
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }
}
