// Stand-in for the push SDK (com.urbanairship.push.notifications): builds the notification of a push.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

public interface NotificationProvider {
    /** Null means the push shows no notification. */
    Notification onCreateNotification(Context context, NotificationArguments arguments);
}
