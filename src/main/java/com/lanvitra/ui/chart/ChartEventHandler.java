/*
 * Declares full-screen requests and exits, and a query for the current full-screen state.
 */
package com.lanvitra.ui.chart;

public interface ChartEventHandler {
    void onFullScreenRequested();
    void onFullScreenExited();
    boolean isFullScreen();
}
