/*
 * Holds a user's account and entitlement status in private fields with one get/set pair each and
 * no other logic. The fields use capitalized names, and the accessor names are built from them,
 * giving forms such as isIsTrial and isIsWAMAutoRenewFailure.
 */
package com.lanvitra.data.model;

import java.util.List;

public class UserSecureInfoBean {

    private boolean NasdaqProStatusRequired;
    private String Email;
    private boolean IsTrial;
    private boolean IsWAMAutoRenewFailure;
    private String MstlExpiration;
    private String MstlSource;
    /**
     * Primitive int, so an unset count reads 0.
     */
    private int RemainingUnit;
    private String ServiceCall;
    private String Status;
    private List<String> Entitlements;

    public boolean isNasdaqProStatusRequired() {
        return NasdaqProStatusRequired;
    }

    public void setNasdaqProStatusRequired(boolean nasdaqProStatusRequired) {
        // Assigns the field because the parameter name differs in case. Java names are
        // case-sensitive, so renaming the parameter to the field's exact name would make this
        // assign the parameter to itself and leave the field unchanged. Every setter in this class
        // follows the same pattern.
        NasdaqProStatusRequired = nasdaqProStatusRequired;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public boolean isIsTrial() {
        return IsTrial;
    }

    public void setIsTrial(boolean isTrial) {
        IsTrial = isTrial;
    }

    public boolean isIsWAMAutoRenewFailure() {
        return IsWAMAutoRenewFailure;
    }

    public void setIsWAMAutoRenewFailure(boolean isWAMAutoRenewFailure) {
        IsWAMAutoRenewFailure = isWAMAutoRenewFailure;
    }

    public String getMstlExpiration() {
        return MstlExpiration;
    }

    public void setMstlExpiration(String mstlExpiration) {
        MstlExpiration = mstlExpiration;
    }

    public String getMstlSource() {
        return MstlSource;
    }

    public void setMstlSource(String mstlSource) {
        MstlSource = mstlSource;
    }

    public int getRemainingUnit() {
        return RemainingUnit;
    }

    public void setRemainingUnit(int remainingUnit) {
        RemainingUnit = remainingUnit;
    }

    public String getServiceCall() {
        return ServiceCall;
    }

    public void setServiceCall(String serviceCall) {
        ServiceCall = serviceCall;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public List<String> getEntitlements() {
        // Returns the stored list itself, so the caller's changes show up in this bean.
        return Entitlements;
    }

    public void setEntitlements(List<String> entitlements) {
        Entitlements = entitlements;
    }
}
