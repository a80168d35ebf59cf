// Stand-in for the analytics SDK (com.adobe.marketing.mobile): a callback the SDK calls back.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
