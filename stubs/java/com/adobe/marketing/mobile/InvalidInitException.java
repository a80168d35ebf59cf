// Stand-in for the analytics SDK (com.adobe.marketing.mobile): thrown when an extension cannot be registered.
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
    public InvalidInitException(String message) {
        super(message);
    }
}
