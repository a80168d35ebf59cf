/*
 * Wraps a native two-float point. Coordinates are read and written through ChartsModuleJNI calls
 * on the native object. The only public way to create one is the static Make factory, which
 * returns an owned wrapper. delete(), or the finalizer, frees an owned point once.
 */
package com.peldavex.charts.jni;

public class SkPoint {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * There is no public constructor, so outside code obtains points from Make or as wrappers
   * produced by other bindings.
   */
  protected SkPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SkPoint obj) {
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
        ChartsModuleJNI.delete_SkPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFX(float value) {
    ChartsModuleJNI.SkPoint_fX_set(swigCPtr, this, value);
  }

  /**
   * Reads the same coordinate as x(), but through the field accessor rather than the native
   * method.
   */
  public float getFX() {
    return ChartsModuleJNI.SkPoint_fX_get(swigCPtr, this);
  }

  public void setFY(float value) {
    ChartsModuleJNI.SkPoint_fY_set(swigCPtr, this, value);
  }

  public float getFY() {
    return ChartsModuleJNI.SkPoint_fY_get(swigCPtr, this);
  }

  /**
   * The native factory returns a fresh object, so the wrapper is marked as owner and will free it.
   */
  public static SkPoint Make(float x, float y) {
    return new SkPoint(ChartsModuleJNI.SkPoint_Make(x, y), true);
  }

  public float x() {
    return ChartsModuleJNI.SkPoint_x(swigCPtr, this);
  }

  public float y() {
    return ChartsModuleJNI.SkPoint_y(swigCPtr, this);
  }

}
