package com.lanvitra.data.model;

/**
 * Answer of a webinar registration. It succeeded only with errorCode 0 and data.success true.
 */
public class RegisterWebinarsBean {

    private int errorCode;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
