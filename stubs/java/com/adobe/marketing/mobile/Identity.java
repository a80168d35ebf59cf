// Stand-in for the analytics SDK (com.adobe.marketing.mobile): the Identity extension; calls are accepted and nothing is sent.
package com.adobe.marketing.mobile;

import java.util.Map;

public class Identity {
    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("Identity");
    }

    public static void syncIdentifiers(Map<String, String> identifiers, VisitorID.AuthenticationState state) {
        MobileCore.log("syncIdentifiers " + identifiers + " " + state);
    }
}
