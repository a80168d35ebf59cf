/*
 * Extends the base pattern wrapper with cup-specific dates while keeping two native handles: its
 * own in swigCPtr for the cup setters, and the upcast base handle held by the superclass for
 * inherited setters.
 */
package com.peldavex.charts.jni;

public class MSCupPatternData extends MSBasePatternData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected MSCupPatternData(long cPtr, boolean cMemoryOwn) {
    // The base handle always gets ownership true, whatever cMemoryOwn says, so super.delete frees
    // it separately.
    super(ChartsModuleJNI.MSCupPatternData_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSCupPatternData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived handle first, then always calls super.delete so the base handle is released
   * too; both steps are guarded against repeats.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        ChartsModuleJNI.delete_MSCupPatternData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public MSCupPatternData() {
    this(ChartsModuleJNI.new_MSCupPatternData(), true);
  }

  public void setCupEndDt(long insertDt) {
    ChartsModuleJNI.MSCupPatternData_setCupEndDt(swigCPtr, this, insertDt);
  }

  public void setHandleStartDt(long insertDt) {
    ChartsModuleJNI.MSCupPatternData_setHandleStartDt(swigCPtr, this, insertDt);
  }

  public void setHandleBottomDt(long insertDt) {
    ChartsModuleJNI.MSCupPatternData_setHandleBottomDt(swigCPtr, this, insertDt);
  }

}
