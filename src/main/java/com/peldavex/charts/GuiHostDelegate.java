package com.peldavex.charts;

/**
 * A callback interface through which a host reports changes of its hosted
 * widgets, e.g. to a {@link WidgetContainer} view.
 */
public interface GuiHostDelegate {

    /**
     * Sent to the delegate when a widget starts being hosted.
     *
     * @param widgetHandle handle of the widget that is attached to the host
     */
    void onWidgetHostingStarted(int widgetHandle);

    /**
     * Sent to the delegate when a widget stops being hosted.
     *
     * @param widgetHandle handle of the widget that is detached from the host
     */
    void onWidgetHostingStopped(int widgetHandle);

    /**
     * Sent when the widget needs to repaint its content.
     *
     * @param widgetHandle handle of the widget that needs to repaint
     */
    void onWidgetNeedsDisplay(int widgetHandle);

    /**
     * Sent when the widget needs to modify its layout.
     *
     * @param widgetHandle handle of the widget that needs to relayout
     */
    void onWidgetNeedsLayout(int widgetHandle);

    /**
     * Sent to the delegate when the widget should be brought into view.
     *
     * @param widgetHandle handle of the widget that made visible
     */
    void onWidgetDidShow(int widgetHandle);

    /**
     * Sent to the delegate when the widget has been made invisible.
     *
     * @param widgetHandle handle of the widget that was made invisible
     */
    void onWidgetDidHide(int widgetHandle);

}
