// Stand-in for the sign-in service SDK (com.gigya.socialize): a key/value object kept as an org.json JSONObject.
package com.gigya.socialize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InvalidClassException;

/**
 * Keeps every value in one org.json JSONObject. Nested GSObject and GSArray values are unwrapped
 * to their JSON when put and wrapped again when read through get. A missing key throws
 * GSKeyNotFoundException, and getObject and getArray throw the same exception for a value of the
 * wrong type. JSON null reads back as null.
 */
public class GSObject {
    private final JSONObject mJson;

    public GSObject() {
        this(new JSONObject());
    }

    GSObject(JSONObject json) {
        mJson = json;
    }

    JSONObject json() {
        return mJson;
    }

    public void put(String key, String value) {
        putValue(key, value);
    }

    public void put(String key, boolean value) {
        putValue(key, value);
    }

    /** A GSObject or GSArray value is stored as its JSON, so it is sent nested. */
    public void put(String key, Object value) {
        if (value instanceof GSObject) {
            value = ((GSObject) value).mJson;
        } else if (value instanceof GSArray) {
            value = ((GSArray) value).json();
        }
        putValue(key, value);
    }

    private void putValue(String key, Object value) {
        try {
            mJson.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Nested objects and arrays come back as GSObject and GSArray; JSON null as null. */
    public Object get(String key) throws GSKeyNotFoundException {
        if (!mJson.has(key)) {
            throw new GSKeyNotFoundException("GSObject does not contain a value for key " + key);
        }
        return wrap(mJson.opt(key));
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new GSObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new GSArray((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }

    public String getString(String key) throws GSKeyNotFoundException {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public String getString(String key, String defaultValue) {
        try {
            return getString(key);
        } catch (GSKeyNotFoundException e) {
            return defaultValue;
        }
    }

    /** Only a number is read as a long; any other value is the wrong class. */
    public long getLong(String key) throws GSKeyNotFoundException, InvalidClassException {
        Object value = get(key);
        if (!(value instanceof Number)) {
            throw new InvalidClassException("value of " + key + " is not a number");
        }
        return ((Number) value).longValue();
    }

    public GSObject getObject(String key) throws GSKeyNotFoundException {
        Object value = get(key);
        if (!(value instanceof GSObject)) {
            throw new GSKeyNotFoundException("GSObject does not contain an object for key " + key);
        }
        return (GSObject) value;
    }

    public GSArray getArray(String key) throws GSKeyNotFoundException {
        Object value = get(key);
        if (!(value instanceof GSArray)) {
            throw new GSKeyNotFoundException("GSObject does not contain an array for key " + key);
        }
        return (GSArray) value;
    }

    public String toJsonString() {
        return mJson.toString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
