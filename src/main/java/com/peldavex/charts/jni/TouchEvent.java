/*
 * Java handle for a native touch event: a Builder collects per-pointer touches through setupTouch,
 * and build returns a TouchEvent that owns its native event. touchByID then looks up one touch by
 * pointer ID. Each wrapper holds a native address plus an ownership flag, and delete, called
 * directly or from finalize, frees the native object only when that flag is set.
 */
package com.peldavex.charts.jni;

/**
 * Represents a touch event
 */
public class TouchEvent {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; it is cleared before the free so a repeated delete
   * never frees twice.
   */
  protected transient boolean swigCMemOwn;

  protected TouchEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TouchEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_TouchEvent(swigCPtr);
      }
      // Zeroed even for borrowed objects, so later getCPtr calls pass 0.
      swigCPtr = 0;
    }
  }

  public TouchEvent() {
    this(ChartsModuleJNI.new_TouchEvent(), true);
  }

  public Touch touchByID(int pointerID) {
    long cPtr = ChartsModuleJNI.TouchEvent_touchByID(swigCPtr, this, pointerID);
    // A zero result becomes null; a found touch is wrapped with ownership false, so this wrapper
    // never frees it.
    return (cPtr == 0) ? null : new Touch(cPtr, false);
  }

/**
 * Builder for TouchEvent
 */
public static class Builder {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Builder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Builder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_TouchEvent_Builder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Builder() {
    this(ChartsModuleJNI.new_TouchEvent_Builder(), true);
  }

  public void setupTouch(int aPointerID, Touch.Phase aPhase, float x, float y) {
    ChartsModuleJNI.TouchEvent_Builder_setupTouch(swigCPtr, this, aPointerID, aPhase.swigValue(), x, y);
  }

  public TouchEvent build() {
    // The returned event owns its native object (true), unlike touches from touchByID.
    return new TouchEvent(ChartsModuleJNI.TouchEvent_Builder_build(swigCPtr, this), true);
  }

}

}
