// Stand-in for the help-desk SDK (com.zendesk.sdk.model.request): a support request to create.
package com.zendesk.sdk.model.request;

public class CreateRequest {
    private String mSubject;
    private String mDescription;

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
