package com.lanvitra.data.model;

/**
 * Date of the last terms-of-use and privacy-policy change, as "yyyy-MM-dd".
 */
public class PrivacyPolicyUpdateDateBean {

    private String lastUpdateDate;

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }
}
