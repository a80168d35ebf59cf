/*
 * Java handle to a native platform object, holding its address in swigCPtr and whether Java owns
 * it in swigCMemOwn. The public constructor allocates the native object and registers this
 * instance with it. post, postDelayed and onCompleted pass the native side an IRunnable's pointer
 * together with the IRunnable object itself. delete frees the native object only while it is
 * owned.
 */
package com.peldavex.charts.jni;

public class IPlatform {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IPlatform(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IPlatform obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Runs at most once per pointer, because zeroing swigCPtr turns repeat calls and the later
   * finalize into no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_IPlatform(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ChartsModuleJNI.IPlatform_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ChartsModuleJNI.IPlatform_change_ownership(this, swigCPtr, true);
  }

  public void post(IRunnable action) {
    ChartsModuleJNI.IPlatform_post(swigCPtr, this, IRunnable.getCPtr(action), action);
  }

  public void postDelayed(IRunnable action, long delayInMs) {
    ChartsModuleJNI.IPlatform_postDelayed(swigCPtr, this, IRunnable.getCPtr(action), action, delayInMs);
  }

  public void onCompleted(IRunnable action) {
    ChartsModuleJNI.IPlatform_onCompleted(swigCPtr, this, IRunnable.getCPtr(action), action);
  }

  public IPlatform() {
    this(ChartsModuleJNI.new_IPlatform(), true);
    ChartsModuleJNI.IPlatform_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
