/*
 * Callback object through which the native GUI host reports, by int widget handle, when hosting
 * starts or stops, display or layout is needed, and a widget shows or hides. A Java subclass
 * overrides the on* methods. The constructor links this object to its native counterpart so native
 * calls reach those overrides. The ownership switches decide which side frees the native object.
 */
package com.peldavex.charts.jni;

public class IGuiHostDelegate {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IGuiHostDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IGuiHostDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_IGuiHostDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership before delete(), so this path only forgets the pointer and never frees the
   * native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ChartsModuleJNI.IGuiHostDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ChartsModuleJNI.IGuiHostDelegate_change_ownership(this, swigCPtr, true);
  }

  /**
   * The exact-class test picks the native entry. A plain IGuiHostDelegate uses the normal call. A
   * subclass, for example one calling super.onWidgetHostingStarted, uses the SwigExplicit entry,
   * which runs the native base behaviour instead of dispatching back into the Java override and
   * looping. The five callbacks below follow the same rule.
   */
  public void onWidgetHostingStarted(int handle) {
    if (getClass() == IGuiHostDelegate.class) ChartsModuleJNI.IGuiHostDelegate_onWidgetHostingStarted(swigCPtr, this, handle); else ChartsModuleJNI.IGuiHostDelegate_onWidgetHostingStartedSwigExplicitIGuiHostDelegate(swigCPtr, this, handle);
  }

  public void onWidgetHostingStopped(int handle) {
    if (getClass() == IGuiHostDelegate.class) ChartsModuleJNI.IGuiHostDelegate_onWidgetHostingStopped(swigCPtr, this, handle); else ChartsModuleJNI.IGuiHostDelegate_onWidgetHostingStoppedSwigExplicitIGuiHostDelegate(swigCPtr, this, handle);
  }

  public void onWidgetNeedsDisplay(int handle) {
    if (getClass() == IGuiHostDelegate.class) ChartsModuleJNI.IGuiHostDelegate_onWidgetNeedsDisplay(swigCPtr, this, handle); else ChartsModuleJNI.IGuiHostDelegate_onWidgetNeedsDisplaySwigExplicitIGuiHostDelegate(swigCPtr, this, handle);
  }

  public void onWidgetNeedsLayout(int handle) {
    if (getClass() == IGuiHostDelegate.class) ChartsModuleJNI.IGuiHostDelegate_onWidgetNeedsLayout(swigCPtr, this, handle); else ChartsModuleJNI.IGuiHostDelegate_onWidgetNeedsLayoutSwigExplicitIGuiHostDelegate(swigCPtr, this, handle);
  }

  public void onWidgetDidShow(int handle) {
    if (getClass() == IGuiHostDelegate.class) ChartsModuleJNI.IGuiHostDelegate_onWidgetDidShow(swigCPtr, this, handle); else ChartsModuleJNI.IGuiHostDelegate_onWidgetDidShowSwigExplicitIGuiHostDelegate(swigCPtr, this, handle);
  }

  public void onWidgetDidHide(int handle) {
    if (getClass() == IGuiHostDelegate.class) ChartsModuleJNI.IGuiHostDelegate_onWidgetDidHide(swigCPtr, this, handle); else ChartsModuleJNI.IGuiHostDelegate_onWidgetDidHideSwigExplicitIGuiHostDelegate(swigCPtr, this, handle);
  }

  /**
   * The connect call must follow this(...) because it needs the swigCPtr just stored. It passes
   * the current ownership flag, which is true here.
   */
  public IGuiHostDelegate() {
    this(ChartsModuleJNI.new_IGuiHostDelegate(), true);
    ChartsModuleJNI.IGuiHostDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
