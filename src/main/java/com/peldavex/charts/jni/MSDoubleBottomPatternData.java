/*
 * Adds double-bottom dates to the base pattern wrapper. It keeps its own native handle for these
 * setters, while the superclass holds a second handle from the upcast call for the inherited ones,
 * and delete releases both.
 */
package com.peldavex.charts.jni;

public class MSDoubleBottomPatternData extends MSBasePatternData {
  private transient long swigCPtr;
  /**
   * Separate from the base class's ownership flag, which is always true for the upcast handle.
   */
  private transient boolean swigCMemOwnDerived;

  protected MSDoubleBottomPatternData(long cPtr, boolean cMemoryOwn) {
    // The upcast runs before this object's fields are set, since super must be called first;
    // cMemoryOwn governs only the derived handle.
    super(ChartsModuleJNI.MSDoubleBottomPatternData_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSDoubleBottomPatternData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Its own handle is freed before super.delete releases the base handle; a second call finds both
   * zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        ChartsModuleJNI.delete_MSDoubleBottomPatternData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public MSDoubleBottomPatternData() {
    this(ChartsModuleJNI.new_MSDoubleBottomPatternData(), true);
  }

  public void setFirstBottomDt(long insertDt) {
    ChartsModuleJNI.MSDoubleBottomPatternData_setFirstBottomDt(swigCPtr, this, insertDt);
  }

  public void setSecondBottomDt(long insertDt) {
    ChartsModuleJNI.MSDoubleBottomPatternData_setSecondBottomDt(swigCPtr, this, insertDt);
  }

  public void setMiddlePeakDt(long insertDt) {
    ChartsModuleJNI.MSDoubleBottomPatternData_setMiddlePeakDt(swigCPtr, this, insertDt);
  }

}
