/*
 * Holds one news item with Gson mapping PublishDate, Url and Source onto fields, and converts it
 * into a NewsListBean.NewsBean, turning the text date into epoch milliseconds and rewriting
 * /mstool links.
 */
package com.lanvitra.data.model;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class IBDNewsBean {

    @SerializedName("PublishDate")
    public String publishDate;

    @SerializedName("Url")
    public String url;

    @SerializedName("Source")
    public String source;

    public String headLine;

    /**
     * Only a ParseException maps to 0; a null publishDate is not caught here. Text after the
     * seconds is ignored, since parse reads only from the start.
     */
    public long getPublishTime() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("EST"));
            Date publish = format.parse(publishDate);
            return publish.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public NewsListBean.NewsBean toNewsBean() {
        NewsListBean.NewsBean newsBean = new NewsListBean.NewsBean();
        newsBean.setHeadLine(headLine);
        newsBean.setSource(source);
        newsBean.setPublishDate(String.valueOf(getPublishTime()));
        // replace swaps every "/mstool", not just the prefix; url must be non-null, or startsWith
        // throws.
        if (url.startsWith("/mstool")) {
            newsBean.setUrl(url.replace("/mstool", "https://www.investors.com"));
        } else {
            newsBean.setUrl(url);
        }
        return newsBean;
    }
}
