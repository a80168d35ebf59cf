/*
 * Log sink that native code can reach through a Java subclass. The constructor links the Java
 * object to the native one, and the ownership switches decide which side frees it.
 */
package com.peldavex.charts.jni;

public class ILogOutput {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ILogOutput(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ILogOutput obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_ILogOutput(swigCPtr);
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
    ChartsModuleJNI.ILogOutput_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ChartsModuleJNI.ILogOutput_change_ownership(this, swigCPtr, true);
  }

  /**
   * message_length is passed as given, not computed from message. The level is converted to its
   * int in Java, so a null level throws there. Unlike the GUI delegate callbacks, there is no
   * exact-class check, and every call uses the same native entry.
   */
  public void outputMessage(LogLevel level, String category, String message, int message_length) {
    ChartsModuleJNI.ILogOutput_outputMessage(swigCPtr, this, level.swigValue(), category, message, message_length);
  }

  public ILogOutput() {
    this(ChartsModuleJNI.new_ILogOutput(), true);
    ChartsModuleJNI.ILogOutput_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
