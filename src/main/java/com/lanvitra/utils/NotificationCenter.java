/*
 * Routes named notifications from any caller to registered observers, delivering them on the main
 * thread. addObserver files an observer under a name in a shared map, and pushNotification looks
 * up that name's list and posts one Runnable to the main looper that calls update with the given
 * parameter on each observer in order. removeObserver and removeAlertObserver take observers out
 * again. A push for a name with no list does nothing.
 */
package com.lanvitra.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Observer pattern
 */
public enum NotificationCenter {
    INSTANCE;

    /**
     * Maps each notification name to its observers in registration order; a list emptied by
     * removeObserver stays in the map.
     */
    Map<String, List<Observer>> mObserverMap = new HashMap<>();

    public static final String REALTIME_ENABLED_NOTIFICATION = "REALTIME_ENABLED_NOTIFICATION";
    public static final String EXTENDED_HOURS_PRICING_CHANGED_NOTIFICATION = "EXTENDED_HOURS_PRICING_CHANGED_NOTIFICATION";
    public static final String REALTIMEDATA_CHANGED_NOTIFICATION = "REALTIMEDATA_CHANGED_NOTIFICATION";
    public static final String APPLICATION_DID_RESUME_NOTIFICATION = "APPLICATION_DID_RESUME_NOTIFICATION";
    public static final String CHART_ZOOM_CHANGED_NOTIFICATION = "CHART_ZOOM_CHANGED_NOTIFICATION";
    public static final String INSTRUMENT_CHAGED_NOTIFICATION = "INSTRUMENT_CHAGED_NOTIFICATION";
    public static final String RELOAD_IBD_SERVER_REQUEST = "reload_ibd_server_request";
    public static final String PERIODICITY_CHANGED_NOTIFICATION = "PERIODICITY_CHANGED_NOTIFICATION";
    public static final String COOKIE_EXPIRED_NOTIFICATION = "COOKIE_EXPIRED_NOTIFICATION";
    public static final String UPDATE_ALERT_CHANGED_NOTIFICATION = "UPDATE_ALERT_CHANGED_NOTIFICATION";
    public static final String UPDATE_PAD_ALERT_NOTIFICATION = "UPDATE_PAD_ALERT_NOTIFICATION";

    public static final String UPDATE_MAINACTIVITY_NOTIFICATION = "UPDATE_MAINACTIVITY_NOTIFICATION";


    public static final String PADLOGIN_SUCCESS_UPDATE_MAINACTIVITY ="PADLOGIN_SUCCESS_UPDATE_MAINACTIVITY";
    public static final String USER_KICKED_NOTIFICATION = "USER_KICKED_NOTIFICATION";
    public static final String PAD_RELOAD_INSTRUMENT_DATA = "PAD_RELOAD_INSTRUMENT_DATA";


    public interface Observer {
        void update(Object param);
    }

    public void addObserver(String name, Observer observer) {
        if (observer == null || name == null) {
            return;
        }
        List<Observer> observers = mObserverMap.get(name);
        if (observers == null) {
            observers = new ArrayList<>();
            mObserverMap.put(name, observers);
        }
        // Duplicates are not checked, so adding the same observer twice under one name makes it
        // receive each push twice.
        observers.add(observer);

    }


    public void removeObserver(Observer observer) {
        if (observer == null) {
            return;
        }
        Collection<List<Observer>> collection = mObserverMap.values();
        for (List<Observer> observers : collection) {
            // List.remove drops only the first equal entry in each list, so an observer added
            // twice under one name stays registered once after one call.
            observers.remove(observer);
        }
    }

    public void removeAlertObserver() {
        // Drops every observer registered for UPDATE_PAD_ALERT_NOTIFICATION at once, whoever added
        // it, unlike removeObserver.
        if (mObserverMap.containsKey(UPDATE_PAD_ALERT_NOTIFICATION)) {
            mObserverMap.remove(UPDATE_PAD_ALERT_NOTIFICATION);
        }
    }


    public void pushNotification(String notification) {
        pushNotification(notification, null);
    }

    public void pushNotification(String notification, final Object param) {
        // The list is captured by reference and not copied here, so the Runnable iterates whatever
        // the list holds when the main thread runs it.
        final List<Observer> observers = mObserverMap.get(notification);
        if (observers != null) {
            // Posting even from the main thread defers delivery until the current message
            // finishes, so update never runs inside the caller's own call stack.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (Observer observer : observers) {
                        observer.update(param);
                    }
                }
            });
        }
    }

    /**
     * Behaves exactly like pushNotification with a parameter and adds no targeting of its own.
     */
    public void pushToMainActivityNotification(String notification, final Object param) {
        pushNotification(notification, param);
    }

}
