/*
 * Builds Airship push notifications whose tap opens MainActivity with the message's "Symbol" extra
 * and, when present, its numeric "PeriodicityType" extra. It keeps everything the parent provider
 * adds and then replaces only the content intent.
 */
package com.lanvitra.config.airship;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.lanvitra.ui.MainActivity;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.AirshipNotificationProvider;
import com.urbanairship.push.notifications.NotificationArguments;

public class CustomNotificationFactory extends AirshipNotificationProvider  {



    public CustomNotificationFactory(Context context, AirshipConfigOptions configOptions){

        super(context, configOptions);
    }





    @Override
    protected NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder, NotificationArguments arguments)
    {
        // The parent builder runs first, so Airship's default extensions stay; only the content
        // intent set below is overridden.
        NotificationCompat.Builder extendedBuilder = super.onExtendBuilder(context, builder, arguments);

        PushMessage message = arguments.getMessage();
        String symbol = message.getExtra("Symbol");
        String ptypeStr = message.getExtra("PeriodicityType");



        // Build a PendingIntent that opens the symbol from the notification
        Intent intent = new Intent(context, MainActivity.class);

        intent.putExtra("symbol", symbol);

        if(ptypeStr != null) {
            // Integer.valueOf throws NumberFormatException on a non-numeric extra, and the value
            // is stored boxed as an int extra.
            intent.putExtra("periodicity", Integer.valueOf(ptypeStr));
        }

        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity at the top receives the intent
        // instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The notification id is the request code, so each notification keeps its own
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras when an id repeats. Android
        // 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE to be set.
        extendedBuilder.setContentIntent(PendingIntent.getActivity(context, arguments.getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        return extendedBuilder;
    }
}
