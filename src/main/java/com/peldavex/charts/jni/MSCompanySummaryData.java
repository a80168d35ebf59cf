/*
 * Wraps a native company-summary object that takes text fields and one long date value. The public
 * constructor allocates it with ownership, setters forward to ChartsModuleJNI with the handle, and
 * delete frees it once, also when finalize runs. A wrapper made through the protected constructor
 * with ownership false leaves freeing to the native side.
 */
package com.peldavex.charts.jni;

public class MSCompanySummaryData {
  /**
   * Handle of the native object; delete sets it to 0.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MSCompanySummaryData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSCompanySummaryData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Guarded twice: a zero handle skips everything, and the flag is cleared before the native
   * delete so only one call can free the object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSCompanySummaryData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSCompanySummaryData() {
    this(ChartsModuleJNI.new_MSCompanySummaryData(), true);
  }

  public void setPrimaryExchangeName(String primaryExchangeName) {
    ChartsModuleJNI.MSCompanySummaryData_setPrimaryExchangeName(swigCPtr, this, primaryExchangeName);
  }

  public void setIndustryGroupName(String industryGroupName) {
    ChartsModuleJNI.MSCompanySummaryData_setIndustryGroupName(swigCPtr, this, industryGroupName);
  }

  public void setHeadQuarterLocation(String headQuarterLocation) {
    ChartsModuleJNI.MSCompanySummaryData_setHeadQuarterLocation(swigCPtr, this, headQuarterLocation);
  }

  public void setContactPhone(String contactPhone) {
    ChartsModuleJNI.MSCompanySummaryData_setContactPhone(swigCPtr, this, contactPhone);
  }

  public void setUrl(String url) {
    ChartsModuleJNI.MSCompanySummaryData_setUrl(swigCPtr, this, url);
  }

  public void setShortStoryDesc(String shortStoryDesc) {
    ChartsModuleJNI.MSCompanySummaryData_setShortStoryDesc(swigCPtr, this, shortStoryDesc);
  }

  /**
   * The date crosses as a long, unchanged, to the native setter.
   */
  public void setNewIssueDate(long newIssueDate) {
    ChartsModuleJNI.MSCompanySummaryData_setNewIssueDate(swigCPtr, this, newIssueDate);
  }

}
