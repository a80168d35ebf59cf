// Stand-in for the help-desk SDK (com.zendesk.sdk.model.access): who the requests are made for.
package com.zendesk.sdk.model.access;

public interface Identity {
}
