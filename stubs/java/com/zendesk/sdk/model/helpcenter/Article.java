// Stand-in for the help-desk SDK (com.zendesk.sdk.model.helpcenter): a help-center article, its body in HTML.
package com.zendesk.sdk.model.helpcenter;

public class Article {
    private final String mTitle;
    private final String mBody;

    public Article(String title, String body) {
        mTitle = title;
        mBody = body;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }
}
