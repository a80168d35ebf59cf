// Stand-in for the analytics SDK (com.adobe.marketing.mobile): whether the user opted in to tracking.
package com.adobe.marketing.mobile;

public enum MobilePrivacyStatus {
    OPT_IN
}
