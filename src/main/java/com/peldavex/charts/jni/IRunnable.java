/*
 * Java handle to a native runnable. run forwards to the native object at swigCPtr, IPlatform
 * passes its pointer via getCPtr when posting work, and delete frees it only when owned.
 */
package com.peldavex.charts.jni;

public class IRunnable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IRunnable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IRunnable obj) {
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
        ChartsModuleJNI.delete_IRunnable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void run() {
    ChartsModuleJNI.IRunnable_run(swigCPtr, this);
  }

}
