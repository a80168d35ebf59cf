/*
 * Java handle to a native ascending-base pattern that extends MSBasePatternData and records the
 * dates of its three bottoms and of its second and third ascending highs. It holds its own pointer
 * and ownership flag, separate from those of the base class.
 */
package com.peldavex.charts.jni;

public class MSAscendingBasePatternData extends MSBasePatternData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected MSAscendingBasePatternData(long cPtr, boolean cMemoryOwn) {
    // The base receives a pointer converted by the upcast call and always owns it, while
    // swigCMemOwnDerived records the caller's ownership of this class's pointer.
    super(ChartsModuleJNI.MSAscendingBasePatternData_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSAscendingBasePatternData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        ChartsModuleJNI.delete_MSAscendingBasePatternData(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after this class's pointer is released, so the base handle is freed as well.
    super.delete();
  }

  public MSAscendingBasePatternData() {
    this(ChartsModuleJNI.new_MSAscendingBasePatternData(), true);
  }

  public void setFirstBottomDt(long dt) {
    ChartsModuleJNI.MSAscendingBasePatternData_setFirstBottomDt(swigCPtr, this, dt);
  }

  public void setSecondBottomDt(long dt) {
    ChartsModuleJNI.MSAscendingBasePatternData_setSecondBottomDt(swigCPtr, this, dt);
  }

  public void setThirdBottomDt(long dt) {
    ChartsModuleJNI.MSAscendingBasePatternData_setThirdBottomDt(swigCPtr, this, dt);
  }

  public void setSecondAscendingHighDt(long dt) {
    ChartsModuleJNI.MSAscendingBasePatternData_setSecondAscendingHighDt(swigCPtr, this, dt);
  }

  public void setThirdAscendingHighDt(long dt) {
    ChartsModuleJNI.MSAscendingBasePatternData_setThirdAscendingHighDt(swigCPtr, this, dt);
  }

}
