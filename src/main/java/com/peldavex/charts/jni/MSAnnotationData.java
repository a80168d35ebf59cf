/*
 * Java handle to a native annotation set for one msid, filled by setMsid and by addAnnotations,
 * which passes each MSAnnotationEntryData's pointer along with the Java object.
 */
package com.peldavex.charts.jni;

public class MSAnnotationData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MSAnnotationData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSAnnotationData obj) {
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
        ChartsModuleJNI.delete_MSAnnotationData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates an owned native object, so delete or finalize frees it.
   */
  public MSAnnotationData() {
    this(ChartsModuleJNI.new_MSAnnotationData(), true);
  }

  public void setMsid(int msid) {
    ChartsModuleJNI.MSAnnotationData_setMsid(swigCPtr, this, msid);
  }

  /**
   * getCPtr turns a null entry into pointer 0 before the native call.
   */
  public void addAnnotations(MSAnnotationEntryData data) {
    ChartsModuleJNI.MSAnnotationData_addAnnotations(swigCPtr, this, MSAnnotationEntryData.getCPtr(data), data);
  }

}
