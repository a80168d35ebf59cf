// Stand-in for the help-desk SDK (com.zendesk.sdk.model.helpcenter): a section of a help-center category.
package com.zendesk.sdk.model.helpcenter;

public class Section {
    private final Long mId;
    private final String mName;

    public Section(Long id, String name) {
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
