// Stand-in for the analytics SDK (com.adobe.marketing.mobile): the MobileServices extension; calls are accepted and nothing is sent.
package com.adobe.marketing.mobile;

import android.content.Context;
import android.content.Intent;

public class MobileServices {
    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("MobileServices");
    }

    public static void processReferrer(Context context, Intent intent) {
        MobileCore.log("processReferrer " + intent);
    }
}
