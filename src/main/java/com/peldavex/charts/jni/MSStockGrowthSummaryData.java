/*
 * Wraps a native stock growth-summary record so Java code can fill it in before passing it to
 * native charting code. Each instance holds the address of a native object and a flag that says
 * whether this wrapper must free it. The public constructor allocates a new native object and
 * takes ownership of it. Every setter forwards a single value through ChartsModuleJNI to that
 * object. No getters are shown, so the values can be written from Java but not read back.
 */
package com.peldavex.charts.jni;

public class MSStockGrowthSummaryData {
  /**
   * Address of the native object. Zero means none is attached, or delete() has already run.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper allocated the native object, or was handed ownership, and so must
   * free it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer. cMemoryOwn chooses whether delete() will free it or leave it
   * to whoever else holds it.
   */
  protected MSStockGrowthSummaryData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives other wrappers the raw address. A null wrapper maps to 0 so native code receives a null
   * pointer rather than failing in Java.
   */
  protected static long getCPtr(MSStockGrowthSummaryData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the garbage collector reclaims an object that was never deleted explicitly.
   * Otherwise an owned native object would leak.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and it clears the flag before the native free, so a call from the finalizer and
   * an explicit call cannot both free the same object. A second call finds swigCPtr at 0 and does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSStockGrowthSummaryData(swigCPtr);
      }
      // The pointer is cleared even when this wrapper does not own the object, which detaches it
      // either way.
      swigCPtr = 0;
    }
  }

  public MSStockGrowthSummaryData() {
    this(ChartsModuleJNI.new_MSStockGrowthSummaryData(), true);
  }

  public void setEpsGrowthRate(float value) {
    // The wrapper itself is passed along with the pointer, which keeps it reachable for the length
    // of the native call. The finalizer therefore cannot free the object mid-call.
    ChartsModuleJNI.MSStockGrowthSummaryData_setEpsGrowthRate(swigCPtr, this, value);
  }

  public void setCashFlow(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setCashFlow(swigCPtr, this, value);
  }

  /**
   * Unlike the other fields here, earnings stability is sent as an int rather than a float.
   */
  public void setEarningsStability(int value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setEarningsStability(swigCPtr, this, value);
  }

  public void setPe5YearHigh(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setPe5YearHigh(swigCPtr, this, value);
  }

  public void setPe5YearLow(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setPe5YearLow(swigCPtr, this, value);
  }

  public void setRoe(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setRoe(swigCPtr, this, value);
  }

  public void setPeRatio(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setPeRatio(swigCPtr, this, value);
  }

  public void setRelativePeRatio(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setRelativePeRatio(swigCPtr, this, value);
  }

  public void setRelativePeLabel(String value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setRelativePeLabel(swigCPtr, this, value);
  }

  public void setAlpha(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setAlpha(swigCPtr, this, value);
  }

  public void setBeta(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setBeta(swigCPtr, this, value);
  }

  public void setDebtPercent(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setDebtPercent(swigCPtr, this, value);
  }

  public void setRndPercent(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setRndPercent(swigCPtr, this, value);
  }

  public void setBanksOwnershipPercent(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setBanksOwnershipPercent(swigCPtr, this, value);
  }

  public void setFundsOwnershipPercent(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setFundsOwnershipPercent(swigCPtr, this, value);
  }

  public void setMgmtOwnershipPercent(float value) {
    ChartsModuleJNI.MSStockGrowthSummaryData_setMgmtOwnershipPercent(swigCPtr, this, value);
  }

}
