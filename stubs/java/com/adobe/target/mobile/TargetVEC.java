// Stand-in for the analytics SDK's visual experience extension (com.adobe.target.mobile): registering it is accepted.
package com.adobe.target.mobile;

import com.adobe.marketing.mobile.InvalidInitException;

public class TargetVEC {
    public static void registerExtension() throws InvalidInitException {
    }
}
