// Stand-in for the analytics SDK (com.adobe.marketing.mobile): the Lifecycle extension; registering it is accepted and nothing is sent.
package com.adobe.marketing.mobile;

public class Lifecycle {
    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("Lifecycle");
    }
}
