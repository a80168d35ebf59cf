/*
 * Plain field holder that Gson fills from one alert message's JSON.
 */
package com.lanvitra.data.realtime;

public class AlertDataBean {

    public String Symbol;
    public double AlertSubId;
    public double TriggeredDateUTC;
    public double UserId;
    public String Status;

}
