/*
 * Once Airship is ready, this turns on user notifications and installs CustomNotificationFactory
 * as the push notification provider, built from the application instance and Airship's config.
 */
package com.lanvitra.config.airship;

import com.lanvitra.MSApplication;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

public class AirshipAutoPilot extends Autopilot {
    @Override
    public void onAirshipReady(UAirship airship) {
        airship.getPushManager().setUserNotificationsEnabled(true);


        airship.getPushManager().setNotificationProvider(new CustomNotificationFactory(MSApplication.getInstance(), airship.getAirshipConfigOptions()));

    }
}
