/*
 * Handle to a native object whose ownership can move between Java and native code. It offers no
 * operations beyond deletion and the ownership switches.
 */
package com.peldavex.charts.jni;

public class External {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected External(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(External obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_External(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership first, so delete() only forgets the pointer and never frees the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, neither delete() nor finalize() frees the native object, and the native side is
   * told of the change.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ChartsModuleJNI.External_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ChartsModuleJNI.External_change_ownership(this, swigCPtr, true);
  }

}
