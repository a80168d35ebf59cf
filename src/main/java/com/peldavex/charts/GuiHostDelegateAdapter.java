/*
 * Bridges the native IGuiHostDelegate callbacks to a Java GuiHostDelegate by forwarding each of
 * the six notifications, with its widget handle, unchanged to the wrapped implementation.
 */
package com.peldavex.charts;

import com.peldavex.charts.jni.IGuiHostDelegate;

class GuiHostDelegateAdapter extends IGuiHostDelegate {
    /**
     * Target of every forwarded call; a null impl would throw on the first callback.
     */
    private GuiHostDelegate mImpl;

    GuiHostDelegateAdapter(GuiHostDelegate impl) {
        mImpl = impl;
    }

    @Override
    public void onWidgetHostingStarted(int widgetHandle) {
        mImpl.onWidgetHostingStarted(widgetHandle);
    }

    @Override
    public void onWidgetHostingStopped(int widgetHandle) {
        mImpl.onWidgetHostingStopped(widgetHandle);
    }

    @Override
    public void onWidgetNeedsDisplay(int widgetHandle) {
        mImpl.onWidgetNeedsDisplay(widgetHandle);
    }

    @Override
    public void onWidgetNeedsLayout(int widgetHandle) {
        mImpl.onWidgetNeedsLayout(widgetHandle);
    }

    @Override
    public void onWidgetDidShow(int widgetHandle) {
        mImpl.onWidgetDidShow(widgetHandle);
    }

    @Override
    public void onWidgetDidHide(int widgetHandle) {
        mImpl.onWidgetDidHide(widgetHandle);
    }

}
