// Stand-in for the push SDK (com.urbanairship.push.notifications): the default provider; the notification shows
// the app's name and icon and the push's "alert" extra, and subclasses extend its builder.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushManager;

public class AirshipNotificationProvider implements NotificationProvider {
    /**
     * Both arguments are ignored in this stub, so the config options do not affect the
     * notification; the SDK's provider takes its icon, accent colour and default channel from
     * them.
     */
    public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
    }

    @Override
    public Notification onCreateNotification(Context context, NotificationArguments arguments) {
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PushManager.CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(arguments.getMessage().getExtra("alert"))
                .setAutoCancel(true);
        return onExtendBuilder(context, builder, arguments).build();
    }

    protected NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder,
                                                         NotificationArguments arguments) {
        return builder;
    }
}
