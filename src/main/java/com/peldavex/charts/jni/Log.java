/*
 * Java handle to a native log entry built from a LogLevel, a context string and a line number,
 * with the level crossing to native code as its swigValue integer. SetOutput is static and hands
 * an ILogOutput to native code without needing any Log instance.
 */
package com.peldavex.charts.jni;

public class Log {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Log(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Log obj) {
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
        ChartsModuleJNI.delete_Log(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Log(LogLevel level, String context, int line) {
    this(ChartsModuleJNI.new_Log(level.swigValue(), context, line), true);
  }

  public static void SetOutput(ILogOutput output) {
    ChartsModuleJNI.Log_SetOutput(ILogOutput.getCPtr(output), output);
  }

}
