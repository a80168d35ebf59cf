// Stand-in for the sign-in service SDK (com.gigya.socialize): an array kept as an org.json JSONArray.
package com.gigya.socialize;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSArray {
    private final JSONArray mJson;

    GSArray(JSONArray json) {
        mJson = json;
    }

    JSONArray json() {
        return mJson;
    }

    public int length() {
        return mJson.length();
    }

    /** An element that is not an object reads as null. */
    public GSObject getObject(int index) {
        JSONObject value = mJson.optJSONObject(index);
        return value == null ? null : new GSObject(value);
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
