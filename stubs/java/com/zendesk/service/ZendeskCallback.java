// Stand-in for the help-desk SDK (com.zendesk.service): receives the result of a call, on the main thread.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
