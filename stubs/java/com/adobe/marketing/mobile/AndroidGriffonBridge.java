// Stand-in for the analytics SDK (com.adobe.marketing.mobile): the AndroidGriffonBridge extension; registering it is accepted and nothing is sent.
package com.adobe.marketing.mobile;

public class AndroidGriffonBridge {
    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("AndroidGriffonBridge");
    }
}
