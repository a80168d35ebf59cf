/*
 * Builds a native bundle of one stock's fundamentals out of other wrapped native objects. Summary
 * parts are set one each through set methods, while history, estimates, group elements, fund
 * holdings and quarterly rows go in through add methods. Each of those calls passes this object's
 * native address, the part's address from its getCPtr, and the part itself. Two boolean flags are
 * set directly.
 */
package com.peldavex.charts.jni;

public class MSStockFundamentalsData {
  /**
   * Native address of the bundle; 0 after delete.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * A true cMemoryOwn makes this wrapper responsible for freeing the native object; the public
   * constructor always passes true.
   */
  protected MSStockFundamentalsData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSStockFundamentalsData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native delete and zeroes the address after it, so only the first
   * of several calls frees anything.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSStockFundamentalsData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSStockFundamentalsData() {
    this(ChartsModuleJNI.new_MSStockFundamentalsData(), true);
  }

  /**
   * A null part reaches the native call as address 0, since getCPtr maps null to 0. The Java
   * object is passed too, which keeps it reachable during the call.
   */
  public void setCompanySummary(MSCompanySummaryData value) {
    ChartsModuleJNI.MSStockFundamentalsData_setCompanySummary(swigCPtr, this, MSCompanySummaryData.getCPtr(value), value);
  }

  public void setCompanyInfo(MSCompanyInfoData value) {
    ChartsModuleJNI.MSStockFundamentalsData_setCompanyInfo(swigCPtr, this, MSCompanyInfoData.getCPtr(value), value);
  }

  public void addYearlyEarningsHistory(MSStockYearlyEarningHistoryData value) {
    ChartsModuleJNI.MSStockFundamentalsData_addYearlyEarningsHistory(swigCPtr, this, MSStockYearlyEarningHistoryData.getCPtr(value), value);
  }

  public void addYearlyEarningsEstimates(MSStockYearlyEarningEstimateData value) {
    ChartsModuleJNI.MSStockFundamentalsData_addYearlyEarningsEstimates(swigCPtr, this, MSStockYearlyEarningEstimateData.getCPtr(value), value);
  }

  public void setRatingsSummary(MSStockRatingsSummaryData value) {
    ChartsModuleJNI.MSStockFundamentalsData_setRatingsSummary(swigCPtr, this, MSStockRatingsSummaryData.getCPtr(value), value);
  }

  public void addTopRsInGroupElements(MSTopRsInGroupElementData value) {
    ChartsModuleJNI.MSStockFundamentalsData_addTopRsInGroupElements(swigCPtr, this, MSTopRsInGroupElementData.getCPtr(value), value);
  }

  public void setGrowthSummary(MSStockGrowthSummaryData value) {
    ChartsModuleJNI.MSStockFundamentalsData_setGrowthSummary(swigCPtr, this, MSStockGrowthSummaryData.getCPtr(value), value);
  }

  public void setYieldSummary(MSStockYieldSummaryData value) {
    ChartsModuleJNI.MSStockFundamentalsData_setYieldSummary(swigCPtr, this, MSStockYieldSummaryData.getCPtr(value), value);
  }

  public void addFundHoldings(MSFundHoldingsData value) {
    ChartsModuleJNI.MSStockFundamentalsData_addFundHoldings(swigCPtr, this, MSFundHoldingsData.getCPtr(value), value);
  }

  /**
   * Add methods take one element per call, so a whole list needs one call per element.
   */
  public void addQuarterlySalesAndEarnings(MSQuarterlySalesAndEarningsData value) {
    ChartsModuleJNI.MSStockFundamentalsData_addQuarterlySalesAndEarnings(swigCPtr, this, MSQuarterlySalesAndEarningsData.getCPtr(value), value);
  }

  public void setReit(boolean value) {
    ChartsModuleJNI.MSStockFundamentalsData_setReit(swigCPtr, this, value);
  }

  public void setEtf(boolean value) {
    ChartsModuleJNI.MSStockFundamentalsData_setEtf(swigCPtr, this, value);
  }

}
