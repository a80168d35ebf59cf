/*
 * Holds a login reply: a result flag, user id and type, an entitlement list and a video ad URL.
 * fromJson builds it from a JSON string with Gson.
 */
package com.lanvitra.data.model;

import com.google.gson.Gson;

import java.util.List;

public class LoginResponseBean {

    public List<EntitlementBean> entitlements;
    public String ibdappVideoAdUrl;
    public boolean result ;
    public String userID;
    public int userType;
    /**
     * Has no getter or setter and is read or written only as a public field.
     */
    public boolean isIBDTrialUser = false;

    public List<EntitlementBean> getEntitlements() {
        return entitlements;
    }

    public void setEntitlements(List<EntitlementBean> entitlements) {
        this.entitlements = entitlements;
    }

    public String getIbdappVideoAdUrl() {
        return ibdappVideoAdUrl;
    }

    public void setIbdappVideoAdUrl(String ibdappVideoAdUrl) {
        this.ibdappVideoAdUrl = ibdappVideoAdUrl;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Returns null when Gson throws, for example on malformed JSON. Gson also returns null for a
     * null or empty string, so callers must always null-check the result.
     */
    public static LoginResponseBean fromJson(String jsonString){
        LoginResponseBean loginResponseBean = null;
        try {
            Gson gson = new Gson();
            loginResponseBean = gson.fromJson(jsonString, LoginResponseBean.class);
        } catch (Exception e) {
            // ignored
        }
        return loginResponseBean;
    }

    /**
     * Its fields are capitalised, and Gson's default naming matches JSON keys to field names
     * exactly as written.
     */
    public static class EntitlementBean {

        public String Source;
        public String Name;


    }
}
