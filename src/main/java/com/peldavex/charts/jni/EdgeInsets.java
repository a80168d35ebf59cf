/*
 * Wraps a native four-sided inset value. It can be built empty or through MakeTLBR, read through
 * top(), left(), bottom() and right(), and changed in place with set(). The accessors read the
 * native object on each call rather than a Java copy.
 */
package com.peldavex.charts.jni;

public class EdgeInsets {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected EdgeInsets(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EdgeInsets obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_EdgeInsets(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float top() {
    return ChartsModuleJNI.EdgeInsets_top(swigCPtr, this);
  }

  public float left() {
    return ChartsModuleJNI.EdgeInsets_left(swigCPtr, this);
  }

  public float bottom() {
    return ChartsModuleJNI.EdgeInsets_bottom(swigCPtr, this);
  }

  public float right() {
    return ChartsModuleJNI.EdgeInsets_right(swigCPtr, this);
  }

  /**
   * Arguments go to native code in top, left, bottom, right order, the same order set() takes. The
   * returned wrapper owns the new native object.
   */
  public static EdgeInsets MakeTLBR(float top, float left, float bottom, float right) {
    return new EdgeInsets(ChartsModuleJNI.EdgeInsets_MakeTLBR(top, left, bottom, right), true);
  }

  public void set(float top, float left, float bottom, float right) {
    ChartsModuleJNI.EdgeInsets_set(swigCPtr, this, top, left, bottom, right);
  }

  public EdgeInsets() {
    this(ChartsModuleJNI.new_EdgeInsets(), true);
  }

}
