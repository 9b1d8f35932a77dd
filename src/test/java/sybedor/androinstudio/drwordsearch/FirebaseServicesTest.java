/*
 * Checks the app's two Firebase services under Robolectric. Starting the messaging service with a
 * messaging-event Intent must post one notification when the message has a notification title, and
 * nothing when it carries only data. Starting the instance ID service with a token-refresh event
 * must ask FirebaseInstanceId for the token exactly once. Posted notifications are read back from
 * the shadow of the system NotificationManager.
 */
package sybedor.androinstudio.drwordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

import sybedor.androinstudio.drwordsearch.ui.MenuActivity;

/**
 * The Config puts the counting shadow over FirebaseInstanceId. instrumentedPackages makes
 * Robolectric instrument the firebase iid package, which a shadow of a non-framework class needs
 * before it can take effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FirebaseServicesTest.CountingInstanceId.class, instrumentedPackages = "com.google.firebase.iid")
public class FirebaseServicesTest {

	/** Counts the token requests. */
	@Implements(FirebaseInstanceId.class)
	public static class CountingInstanceId {
		/**
		 * Static, so the test reads the count without reaching the shadow instance. Any earlier
		 * getToken call in the same run also raises it.
		 */
		static int tokenRequests;

		@Implementation
		protected String getToken() {
			tokenRequests++;
			return "token";
		}
	}

	/**
	 * Robolectric records each notify call in this shadow instead of showing anything.
	 */
	private static ShadowNotificationManager notifications() {
		Context context = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void aMessageWithANotificationPostsOneThatOpensTheMenu() {
		// The title extra gives the message a notification part. The campaign extra is data only.
		Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
				.putExtra("gcm.notification.title", "New words today")
				.putExtra("campaign", "winter");
		Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

		assertEquals(1, notifications().getAllNotifications().size());
		Notification notification = notifications().getAllNotifications().get(0);
		// The notification's title is expected to be the app name. The message's title becomes the
		// body text.
		assertEquals("Dr.Word Search", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("New words today", notification.extras.getString(Notification.EXTRA_TEXT));
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// The saved Intent of the tap action shows which activity a tap opens.
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MenuActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void aDataOnlyMessagePostsNothing() {
		Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("campaign", "winter");
		Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

		assertEquals(0, notifications().getAllNotifications().size());
	}

	@Test
	public void aTokenRefreshAsksForTheToken() {
		// Zeroed here because other tests in the run may already have raised it.
		CountingInstanceId.tokenRequests = 0;
		Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);

		assertEquals(1, CountingInstanceId.tokenRequests);
	}
}
