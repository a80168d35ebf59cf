package com.lanvitra.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small disk cache in the app's cache directory, one file per key. Strings are stored as text,
 * with an optional lifetime in seconds after which they read as absent and are deleted; any other
 * Serializable is stored with Java serialization. A value that cannot be read back gives null.
 */
public class ACache {

    private static final String CACHE_DIR_NAME = "ACache";
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        synchronized (sInstances) {
            ACache cache = sInstances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                sInstances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public void put(String key, String value) {
        putString(key, value, 0);
    }

    /**
     * The value reads as absent once saveTimeSeconds have passed.
     */
    public void put(String key, String value, int saveTimeSeconds) {
        putString(key, value, System.currentTimeMillis() + saveTimeSeconds * 1000L);
    }

    public synchronized void put(String key, Serializable value) {
        File file = newFile(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            file.delete();
        }
    }

    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        StringBuilder value = new StringBuilder();
        long expiresAt;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            expiresAt = Long.parseLong(in.readLine());
            char[] buffer = new char[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                value.append(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (expiresAt != 0 && System.currentTimeMillis() > expiresAt) {
            file.delete();
            return null;
        }
        return value.toString();
    }

    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    /**
     * The first line holds the expiry time in epoch milliseconds, 0 for none.
     */
    private synchronized void putString(String key, String value, long expiresAt) {
        File file = newFile(key);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(expiresAt + "\n");
            out.write(value == null ? "" : value);
        } catch (IOException e) {
            file.delete();
        }
    }

    private File newFile(String key) {
        mCacheDir.mkdirs();
        return file(key);
    }

    /**
     * Keys are URL-encoded into file names, so any key text is safe and keys never collide.
     */
    private File file(String key) {
        try {
            return new File(mCacheDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
