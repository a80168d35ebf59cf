// Stand-in for the help-desk SDK (com.zendesk.sdk.network.impl): hands out the providers of the configured help desk.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.RequestProvider;

public class ProviderStore {
    private final RestProviders mProviders;

    ProviderStore(RestProviders providers) {
        mProviders = providers;
    }

    public HelpCenterProvider helpCenterProvider() {
        return mProviders;
    }

    public RequestProvider requestProvider() {
        return mProviders;
    }
}
