// Stand-in for the push SDK (com.urbanairship.push): keeps the notification provider, the user-notifications flag
// and the channel id (made at take-off and kept across runs); a push handed to deliver() is posted through the
// provider.
package com.urbanairship.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.urbanairship.push.notifications.NotificationArguments;
import com.urbanairship.push.notifications.NotificationProvider;

import java.util.UUID;

public class PushManager {
    /** The notification channel the stand-in's notifications are posted on. */
    public static final String CHANNEL = "push";

    private static final String PREFS = "airship";
    private static final String PREF_CHANNEL_ID = "channelId";

    private final Context mContext;
    private final String mChannelId;
    private NotificationProvider mNotificationProvider;
    private boolean mUserNotificationsEnabled;
    private int mLastNotificationId;

    public PushManager(Context context) {
        mContext = context.getApplicationContext();
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String channelId = prefs.getString(PREF_CHANNEL_ID, null);
        if (channelId == null) {
            channelId = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_CHANNEL_ID, channelId).apply();
        }
        mChannelId = channelId;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public synchronized void setNotificationProvider(NotificationProvider provider) {
        mNotificationProvider = provider;
    }

    public synchronized void setUserNotificationsEnabled(boolean enabled) {
        mUserNotificationsEnabled = enabled;
    }

    /**
     * Builds the push's notification with the provider and posts it. Returns it, or null when
     * user notifications are off or no provider is set.
     */
    public Notification deliver(PushMessage message) {
        NotificationProvider provider;
        int notificationId;
        synchronized (this) {
            if (!mUserNotificationsEnabled || mNotificationProvider == null) {
                return null;
            }
            provider = mNotificationProvider;
            notificationId = ++mLastNotificationId;
        }
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Alerts",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = provider.onCreateNotification(mContext,
                new NotificationArguments(notificationId, message));
        if (notification != null) {
            manager.notify(notificationId, notification);
        }
        return notification;
    }
}
