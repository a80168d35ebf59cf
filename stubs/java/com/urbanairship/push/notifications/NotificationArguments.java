// Stand-in for the push SDK (com.urbanairship.push.notifications): what a provider builds one notification from.
package com.urbanairship.push.notifications;

import com.urbanairship.push.PushMessage;

public class NotificationArguments {
    private final int mNotificationId;
    private final PushMessage mMessage;

    public NotificationArguments(int notificationId, PushMessage message) {
        mNotificationId = notificationId;
        mMessage = message;
    }

    public int getNotificationId() {
        return mNotificationId;
    }

    public PushMessage getMessage() {
        return mMessage;
    }
}
