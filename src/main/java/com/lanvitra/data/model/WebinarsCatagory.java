package com.lanvitra.data.model;

import java.util.List;

/**
 * One page of a webinar archive category, from lanvitra/mobile/webinars-archive. The page is
 * usable only with _status 200 and errorCode 0.
 */
public class WebinarsCatagory {

    private int _status;
    private int errorCode;
    private List<WebinarsBean.DataBean.CommonWebinarsBean> webinars;

    public int get_status() {
        return _status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<WebinarsBean.DataBean.CommonWebinarsBean> getWebinars() {
        return webinars;
    }
}
