// Stand-in for the sign-in service SDK (com.gigya.socialize): thrown when a GSObject has no value under a key.
package com.gigya.socialize;

public class GSKeyNotFoundException extends Exception {
    public GSKeyNotFoundException(String message) {
        super(message);
    }
}
