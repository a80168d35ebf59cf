// Stand-in for the help-desk SDK (com.zendesk.sdk.network.impl): the configuration: the help-desk URL, the app's ids and the identity.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.Identity;

public enum ZendeskConfig {
    INSTANCE;

    private final RestProviders mProviders = new RestProviders();
    private final ProviderStore mProviderStore = new ProviderStore(mProviders);

    public void init(android.content.Context context, String url, String applicationId, String clientId) {
        mProviders.configure(url, applicationId, clientId);
    }

    public void setIdentity(Identity identity) {
        mProviders.setIdentity(identity);
    }

    public ProviderStore provider() {
        return mProviderStore;
    }
}
