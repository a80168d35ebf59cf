/*
 * Holds a user name and password pair. The setters and the two-argument constructor send values
 * through encode, and the getters send them through decode, so the stored form and the returned
 * form are set in one place.
 */
package com.lanvitra.ui.login;

public class FingerPrintCredential {
    private String userName;
    private String password;

    /**
     * Leaves both fields null, so the getters return null until a setter runs.
     */
    public FingerPrintCredential() {

    }

    public FingerPrintCredential(String userName, String password) {
        this.userName = encode(userName);
        this.password = encode(password);
    }

    public void setUserName(String userName) {
        this.userName = encode(userName);
    }

    public void setPassword(String password) {
        this.password = encode(password);
    }

    public String getUserName() {
        return decode(userName);
    }

    public String getPassword() {
        return decode(password);
    }

    // Pass-through: values are stored unchanged
    private String decode(String encodeStr) {
        return encodeStr;
    }

    // Pass-through: values are stored unchanged
    private String encode(String str) {
        return str;
    }


}
