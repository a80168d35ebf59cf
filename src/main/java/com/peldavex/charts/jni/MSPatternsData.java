/*
 * Wraps a native collection of patterns by its address. The public constructor creates and owns
 * it, and each add method hands a Java wrapper's native address to ChartsModuleJNI for the
 * matching list. delete or finalize frees it at most once.
 */
package com.peldavex.charts.jni;

public class MSPatternsData {
  /**
   * Native address of the wrapped object; 0 once deleted.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object.
   */
  private transient boolean swigCMemOwn;

  protected MSPatternsData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSPatternsData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable. The ownership flag is cleared before the native delete and the
   * address is zeroed after it, so a second call or a later finalize does nothing. A non-owned
   * object is only dropped, not freed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSPatternsData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSPatternsData() {
    this(ChartsModuleJNI.new_MSPatternsData(), true);
  }

  public void addCups(MSCupPatternData value) {
    ChartsModuleJNI.MSPatternsData_addCups(swigCPtr, this, MSCupPatternData.getCPtr(value), value);
  }

  public void addDoubleBottoms(MSDoubleBottomPatternData value) {
    ChartsModuleJNI.MSPatternsData_addDoubleBottoms(swigCPtr, this, MSDoubleBottomPatternData.getCPtr(value), value);
  }

  public void addAscendingBases(MSAscendingBasePatternData value) {
    ChartsModuleJNI.MSPatternsData_addAscendingBases(swigCPtr, this, MSAscendingBasePatternData.getCPtr(value), value);
  }

  /**
   * Flats, consolidations and IPO bases all take MSBasePatternData, so only the method chosen
   * decides which list gets the value.
   */
  public void addFlats(MSBasePatternData value) {
    ChartsModuleJNI.MSPatternsData_addFlats(swigCPtr, this, MSBasePatternData.getCPtr(value), value);
  }

  public void addConsolidations(MSBasePatternData value) {
    ChartsModuleJNI.MSPatternsData_addConsolidations(swigCPtr, this, MSBasePatternData.getCPtr(value), value);
  }

  public void addIpoBases(MSBasePatternData value) {
    ChartsModuleJNI.MSPatternsData_addIpoBases(swigCPtr, this, MSBasePatternData.getCPtr(value), value);
  }

  public void addTightAreas(MSTightAreaPatternData value) {
    ChartsModuleJNI.MSPatternsData_addTightAreas(swigCPtr, this, MSTightAreaPatternData.getCPtr(value), value);
  }

}
