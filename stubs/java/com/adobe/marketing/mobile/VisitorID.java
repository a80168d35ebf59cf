// Stand-in for the analytics SDK (com.adobe.marketing.mobile): a visitor identifier; only its authentication state is used.
package com.adobe.marketing.mobile;

public class VisitorID {
    public enum AuthenticationState {
        AUTHENTICATED
    }
}
