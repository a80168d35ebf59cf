// Stand-in for the push SDK (com.urbanairship): the take-off options; the stand-in has none to hold.
package com.urbanairship;

public class AirshipConfigOptions {
    AirshipConfigOptions() {
    }
}
