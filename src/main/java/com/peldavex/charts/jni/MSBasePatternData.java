/*
 * Wraps a native pattern record held through a handle in swigCPtr. The public constructor creates
 * the native object and takes ownership of it, and every setter forwards its value with the handle
 * to ChartsModuleJNI. delete frees the native object at most once and also runs from finalize.
 * Enum arguments cross as their integer swigValue, so a null enum throws NullPointerException
 * before any native call is made.
 */
package com.peldavex.charts.jni;

public class MSBasePatternData {
  /**
   * Native handle; zero means no object, either never bound or already released by delete.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object; the protected constructor lets a
   * caller wrap a handle it keeps ownership of.
   */
  private transient boolean swigCMemOwn;

  protected MSBasePatternData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSBasePatternData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the flag before the native delete and zeroes the handle afterward, so a second call,
   * from finalize or elsewhere, does nothing; synchronized keeps two threads from both passing the
   * checks.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSBasePatternData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSBasePatternData() {
    this(ChartsModuleJNI.new_MSBasePatternData(), true);
  }

  public void setPatternType(MSPatternType patternType) {
    ChartsModuleJNI.MSBasePatternData_setPatternType(swigCPtr, this, patternType.swigValue());
  }

  public void setBaseStatus(MSPatternStatusType baseStatus) {
    ChartsModuleJNI.MSBasePatternData_setBaseStatus(swigCPtr, this, baseStatus.swigValue());
  }

  public void setBaseLength(int baseLength) {
    ChartsModuleJNI.MSBasePatternData_setBaseLength(swigCPtr, this, baseLength);
  }

  public void setBaseStage(String baseStage) {
    ChartsModuleJNI.MSBasePatternData_setBaseStage(swigCPtr, this, baseStage);
  }

  public void setLeftSideHighDt(long leftSideHighDt) {
    ChartsModuleJNI.MSBasePatternData_setLeftSideHighDt(swigCPtr, this, leftSideHighDt);
  }

  public void setPivotPriceDt(long pivotPriceDt) {
    ChartsModuleJNI.MSBasePatternData_setPivotPriceDt(swigCPtr, this, pivotPriceDt);
  }

  public void setBaseStartDt(long baseStartDt) {
    ChartsModuleJNI.MSBasePatternData_setBaseStartDt(swigCPtr, this, baseStartDt);
  }

  public void setBaseBottomDt(long baseBottomDt) {
    ChartsModuleJNI.MSBasePatternData_setBaseBottomDt(swigCPtr, this, baseBottomDt);
  }

  public void setBaseEndDt(long baseEndDt) {
    ChartsModuleJNI.MSBasePatternData_setBaseEndDt(swigCPtr, this, baseEndDt);
  }

  public void setPivotDt(long pivotDt) {
    ChartsModuleJNI.MSBasePatternData_setPivotDt(swigCPtr, this, pivotDt);
  }

  /**
   * The key crosses as its integer code together with the label, e.g. BaseDepth goes as 8.
   */
  public void addInfos(MSPatternInfoKey id, String label) {
    ChartsModuleJNI.MSBasePatternData_addInfos(swigCPtr, this, id.swigValue(), label);
  }

}
