// Stand-in for the sign-in service SDK (com.gigya.socialize): the answer to one request, read from the server's JSON.
package com.gigya.socialize;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one answer into an error code, message, details and data. Text that is not a JSON object
 * gives GENERAL_ERROR and no data. A JSON object becomes the data whole, and its errorCode decides
 * success. The four-argument constructor fills the same fields, plus matching JSON text, for
 * answers made locally.
 */
public class GSResponse {
    /** The stand-in's own code when no JSON answer could be had. */
    public static final int GENERAL_ERROR = 500001;

    private final String mMethod;
    private final String mResponseText;
    private final GSObject mData;
    private final int mErrorCode;
    private final String mErrorMessage;
    private final String mErrorDetails;

    /** The whole JSON object becomes the data; its errorCode (0 when absent) tells success. */
    public GSResponse(String method, String responseText) {
        mMethod = method;
        mResponseText = responseText;
        JSONObject json = null;
        try {
            json = responseText == null ? null : new JSONObject(responseText);
        } catch (JSONException e) {
            json = null;
        }
        mData = json == null ? null : new GSObject(json);
        if (json == null) {
            mErrorCode = GENERAL_ERROR;
            mErrorMessage = "General Server Error";
            mErrorDetails = "The server did not answer with a JSON object";
        } else {
            mErrorCode = json.optInt("errorCode", 0);
            mErrorMessage = json.optString("errorMessage", mErrorCode == 0 ? "" : "Error " + mErrorCode);
            mErrorDetails = json.optString("errorDetails", "");
        }
    }

    /** An answer made by the stand-in itself, not by the server. */
    public GSResponse(String method, int errorCode, String errorMessage, String errorDetails) {
        mMethod = method;
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mErrorDetails = errorDetails;
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode);
            json.put("errorMessage", errorMessage);
            json.put("errorDetails", errorDetails);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mData = new GSObject(json);
        mResponseText = json.toString();
    }

    public GSObject getData() {
        return mData;
    }

    public boolean hasData() {
        return mData != null;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getErrorDetails() {
        return mErrorDetails;
    }

    public String getResponseText() {
        return mResponseText;
    }

    public String getString(String key, String defaultValue) {
        return mData == null ? defaultValue : mData.getString(key, defaultValue);
    }

    public GSObject getObject(String key, GSObject defaultValue) {
        if (mData == null) {
            return defaultValue;
        }
        try {
            return mData.getObject(key);
        } catch (GSKeyNotFoundException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return mMethod + " " + mResponseText;
    }
}
