/*
 * Stand-in for a Firebase Cloud Messaging message (a push service, not rebuilt here), read from the
 * extras of the Intent that delivers it: keys under "gcm.notification." make its notification, the
 * others its data.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Map<String, String> data = new HashMap<>();
    private Notification notification;

    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                if (notification == null) {
                    notification = new Notification(extras.getString(NOTIFICATION_PREFIX + "title"));
                }
            } else {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The message's notification, or null when it carries none. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;

        Notification(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
