// Stand-in for the analytics SDK (com.adobe.marketing.mobile): how much the SDK logs.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR, DEBUG
}
