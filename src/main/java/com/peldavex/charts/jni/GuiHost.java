/*
 * Java side of a native GUI host. It is built from a platform and an optional delegate, then given
 * a root widget, a size, an interface idiom and an orientation. Touch events are then forwarded
 * with dispatchEvent(). Widgets can be looked up by int handle, and createHandle() asks the native
 * host for a new handle.
 */
package com.peldavex.charts.jni;

public class GuiHost {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected GuiHost(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GuiHost obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_GuiHost(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GuiHost(IPlatform platform, IGuiHostDelegate delegate) {
    this(ChartsModuleJNI.new_GuiHost__SWIG_0(IPlatform.getCPtr(platform), platform, IGuiHostDelegate.getCPtr(delegate), delegate), true);
  }

  public GuiHost(IPlatform platform) {
    this(ChartsModuleJNI.new_GuiHost__SWIG_1(IPlatform.getCPtr(platform), platform), true);
  }

  public void setRootWidget(Widget widget) {
    ChartsModuleJNI.GuiHost_setRootWidget(swigCPtr, this, Widget.getCPtr(widget), widget);
  }

  public void setSize(float width, float height) {
    ChartsModuleJNI.GuiHost_setSize(swigCPtr, this, width, height);
  }

  /**
   * swigValue() is called in Java, so a null idiom throws NullPointerException before any native
   * call. setUserInterfaceOrientation behaves the same way.
   */
  public void setUserInterfaceIdiom(UserInterfaceIdiom idiom) {
    ChartsModuleJNI.GuiHost_setUserInterfaceIdiom(swigCPtr, this, idiom.swigValue());
  }

  public void setUserInterfaceOrientation(UserInterfaceOrientation orientation) {
    ChartsModuleJNI.GuiHost_setUserInterfaceOrientation(swigCPtr, this, orientation.swigValue());
  }

  public void dispatchEvent(TouchEvent event) {
    ChartsModuleJNI.GuiHost_dispatchEvent(swigCPtr, this, TouchEvent.getCPtr(event), event);
  }

  /**
   * A zero native result becomes null. Otherwise each call builds a fresh wrapper marked as owner,
   * so two lookups of one handle give two distinct Java objects.
   */
  public Widget widgetByHandle(int handle) {
    long cPtr = ChartsModuleJNI.GuiHost_widgetByHandle(swigCPtr, this, handle);
    return (cPtr == 0) ? null : new Widget(cPtr, true);
  }

  public int createHandle() {
    return ChartsModuleJNI.GuiHost_createHandle(swigCPtr, this);
  }

}
