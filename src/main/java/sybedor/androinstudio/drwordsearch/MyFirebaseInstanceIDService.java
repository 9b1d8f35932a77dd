/*
 * On each token refresh, fetches the current Firebase instance ID token and leaves it unused.
 */
package sybedor.androinstudio.drwordsearch;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService
        extends FirebaseInstanceIdService
{

    @Override
    public void onTokenRefresh()
    {
        FirebaseInstanceId.getInstance().getToken();
    }
}
