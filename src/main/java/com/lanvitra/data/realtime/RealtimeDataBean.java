/*
 * Field holder that Gson fills from one real-time trade message, plus a helper that reads the
 * number inside the TradeTime text.
 */
package com.lanvitra.data.realtime;

public class RealtimeDataBean {

    public String Symbol;
    public String TradeTime;
    public double Last;
    public double Open;
    public int TradeSize;
    public double High;
    public double Low;


    // Returns the number written between the parentheses of TradeTime.
    public long getTradeTime(){
        if (TradeTime == null){
            return 0;
        }
        // For TradeTime "(1500)" the indices are 0 and 5, so substring(1, 5) gives "1500" and the
        // method returns 1500.
        int startIndex = TradeTime.indexOf("(");
        int endIndex = TradeTime.indexOf(")");
        return Long.valueOf(TradeTime.substring(startIndex + 1, endIndex));
    }

}
