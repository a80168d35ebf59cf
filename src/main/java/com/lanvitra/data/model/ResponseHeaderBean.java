/*
 * Plain holder for a response header: an error flag, an error code with short and long
 * descriptions, and an as-of date kept as a long, each with a getter and setter and nothing
 * checked or derived.
 */
package com.lanvitra.data.model;

public class ResponseHeaderBean {
    private long asOfDate;
    private boolean error;
    /**
     * Typed Object, so any stored value passes through as it is; callers must check its type
     * before casting.
     */
    private Object errorCode;
    private Object errorShortDesc;
    private Object errorLongDesc;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorShortDesc() {
        return errorShortDesc;
    }

    public void setErrorShortDesc(Object errorShortDesc) {
        this.errorShortDesc = errorShortDesc;
    }

    public Object getErrorLongDesc() {
        return errorLongDesc;
    }

    public void setErrorLongDesc(Object errorLongDesc) {
        this.errorLongDesc = errorLongDesc;
    }
    public long getAsOfDate() {
        return asOfDate;
    }

    public void setAsOfDate(long asOfDate) {
        this.asOfDate = asOfDate;
    }
}
