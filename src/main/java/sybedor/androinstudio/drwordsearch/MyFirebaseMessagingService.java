/*
 * Turns each incoming Firebase message that carries a notification payload into a system
 * notification showing the payload's title, and tapping it opens MenuActivity.
 */
package sybedor.androinstudio.drwordsearch;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import sybedor.androinstudio.drwordsearch.ui.MenuActivity;

public class MyFirebaseMessagingService             extends FirebaseMessagingService
{
    public MyFirebaseMessagingService()
    {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Messages where getNotification() returns null produce no notification at all.
        if (null != remoteMessage.getNotification())
        {
            showNotification( remoteMessage.getNotification().getTitle() );
        }
    }

    private void showNotification( String messageTitle )
    {
        Intent intent = new Intent( this, MenuActivity.class );
        // CLEAR_TOP brings an existing MenuActivity forward and closes the activities above it,
        // rather than stacking another copy.
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        // FLAG_ONE_SHOT lets this PendingIntent fire only once, and every notification built here
        // uses the same request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity( this,
                0 /* Request code */,
                intent,
                PendingIntent.FLAG_ONE_SHOT );

        Uri defaultSoundUri = RingtoneManager.getDefaultUri( RingtoneManager.TYPE_NOTIFICATION );
        // The notification title is always the app name, and the message's own title becomes the
        // body text.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle( "Dr.Word Search")
                .setContentText( messageTitle )
                .setAutoCancel(true )
                .setSound(defaultSoundUri )
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = ( NotificationManager ) getSystemService( Context.NOTIFICATION_SERVICE );
        if (notificationManager != null)
        {
            // The fixed id 0 makes each new notification replace the previous one rather than add
            // another.
            notificationManager.notify( 0, notificationBuilder.build() );
        }
    }
}
