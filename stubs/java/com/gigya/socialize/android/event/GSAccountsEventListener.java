// Stand-in for the sign-in service SDK (com.gigya.socialize.android.event): told when the kept session starts or ends.
package com.gigya.socialize.android.event;

import com.gigya.socialize.GSObject;

public interface GSAccountsEventListener {
    /** account is the whole answer of the request that logged the user in. */
    void onLogin(GSObject account, Object context);

    void onLogout(Object context);
}
