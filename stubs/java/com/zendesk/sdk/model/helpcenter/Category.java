// Stand-in for the help-desk SDK (com.zendesk.sdk.model.helpcenter): a help-center category.
package com.zendesk.sdk.model.helpcenter;

public class Category {
    private final Long mId;
    private final String mName;

    public Category(Long id, String name) {
        mId = id;
        mName = name;
    }

    public Long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
