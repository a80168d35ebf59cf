/*
 * Holds two independent consent flags, whether consent was accepted and whether the prompt should
 * be shown; both default to false, and nothing here links them.
 */
package com.lanvitra.data.model;

public class GDPRResultBean {

    private boolean gdpr_accepted;

    private boolean should_show_gdpr;

    public boolean isGdpr_accepted() {
        return gdpr_accepted;
    }

    public void setGdpr_accepted(boolean gdpr_accepted) {
        this.gdpr_accepted = gdpr_accepted;
    }

    public boolean isShould_show_gdpr() {
        return should_show_gdpr;
    }

    public void setShould_show_gdpr(boolean should_show_gdpr) {
        this.should_show_gdpr = should_show_gdpr;
    }

}
