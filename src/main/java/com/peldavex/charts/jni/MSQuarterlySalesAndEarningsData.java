/*
 * Fills a native record for one fiscal quarter with figures and flags, each setter forwarding its
 * value and the native address to ChartsModuleJNI.
 * MSStockFundamentalsData.addQuarterlySalesAndEarnings takes such a record by the native address
 * that getCPtr returns.
 */
package com.peldavex.charts.jni;

public class MSQuarterlySalesAndEarningsData {
  protected transient boolean swigCMemOwn;
  /**
   * Native address; 0 after delete.
   */
  private transient long swigCPtr;

  protected MSQuarterlySalesAndEarningsData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so it can read the private address of another instance; returns 0 for a null argument.
   */
  protected static long getCPtr(MSQuarterlySalesAndEarningsData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native delete, so a second call, even from finalize, never
   * frees twice. A non-owned record is only detached.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSQuarterlySalesAndEarningsData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSQuarterlySalesAndEarningsData() {
    this(ChartsModuleJNI.new_MSQuarterlySalesAndEarningsData(), true);
  }

  public void setFiscalQtrEndDate(long value) {
    ChartsModuleJNI.MSQuarterlySalesAndEarningsData_setFiscalQtrEndDate(swigCPtr, this, value);
  }

  public void setEps(float value) {
    ChartsModuleJNI.MSQuarterlySalesAndEarningsData_setEps(swigCPtr, this, value);
  }

  public void setEpsChangePercent(float value) {
    ChartsModuleJNI.MSQuarterlySalesAndEarningsData_setEpsChangePercent(swigCPtr, this, value);
  }

  public void setEpsNonRecurringFlag(boolean value) {
    ChartsModuleJNI.MSQuarterlySalesAndEarningsData_setEpsNonRecurringFlag(swigCPtr, this, value);
  }

  public void setNegativeEPSComparisonFlag(boolean value) {
    ChartsModuleJNI.MSQuarterlySalesAndEarningsData_setNegativeEPSComparisonFlag(swigCPtr, this, value);
  }

  /**
   * Sales is the only double among the amounts here; the percent, P/E and dividend values are
   * float.
   */
  public void setSales(double value) {
    ChartsModuleJNI.MSQuarterlySalesAndEarningsData_setSales(swigCPtr, this, value);
  }

  public void setSalesChangePercent(float value) {
    ChartsModuleJNI.MSQuarterlySalesAndEarningsData_setSalesChangePercent(swigCPtr, this, value);
  }

  public void setPeHigh(float value) {
    ChartsModuleJNI.MSQuarterlySalesAndEarningsData_setPeHigh(swigCPtr, this, value);
  }

  public void setPeLow(float value) {
    ChartsModuleJNI.MSQuarterlySalesAndEarningsData_setPeLow(swigCPtr, this, value);
  }

  public void setDividend(float value) {
    ChartsModuleJNI.MSQuarterlySalesAndEarningsData_setDividend(swigCPtr, this, value);
  }

}
