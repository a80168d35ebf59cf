// Stand-in for the push SDK (com.urbanairship): the app's hook, named in the manifest meta-data
// com.urbanairship.autopilot, called once UAirship has taken off.
package com.urbanairship;

public abstract class Autopilot {
    public abstract void onAirshipReady(UAirship airship);
}
