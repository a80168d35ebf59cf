/*
 * Java handle to one native chart annotation, configured only through setters that each forward a
 * single value to native code, and nothing can be read back from Java. Dates are passed as long,
 * prices as float, and pen, offset, flag and id fields as int. The two enum setters send the
 * constant's swigValue rather than its ordinal.
 */
package com.peldavex.charts.jni;

public class MSAnnotationEntryData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MSAnnotationEntryData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSAnnotationEntryData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * After the first call swigCPtr is 0, so later calls, including finalize, do nothing. While
   * unowned, the native object is left alone.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSAnnotationEntryData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Starts as the owner of a fresh native entry.
   */
  public MSAnnotationEntryData() {
    this(ChartsModuleJNI.new_MSAnnotationEntryData(), true);
  }

  /**
   * Each setter passes this along with swigCPtr, which keeps the Java object reachable for the
   * duration of the native call.
   */
  public void setAnnotationID(int val) {
    ChartsModuleJNI.MSAnnotationEntryData_setAnnotationID(swigCPtr, this, val);
  }

  public void setCollectionID(int val) {
    ChartsModuleJNI.MSAnnotationEntryData_setCollectionID(swigCPtr, this, val);
  }

  public void setGraphType(int val) {
    ChartsModuleJNI.MSAnnotationEntryData_setGraphType(swigCPtr, this, val);
  }

  /**
   * A null type fails here on swigValue() before reaching native code. For example, Text sends 2.
   */
  public void setNoteType(MSAnnotationType val) {
    ChartsModuleJNI.MSAnnotationEntryData_setNoteType(swigCPtr, this, val.swigValue());
  }

  public void setBeginDate(long val) {
    ChartsModuleJNI.MSAnnotationEntryData_setBeginDate(swigCPtr, this, val);
  }

  public void setBeginPrice(float val) {
    ChartsModuleJNI.MSAnnotationEntryData_setBeginPrice(swigCPtr, this, val);
  }

  public void setEndDate(long val) {
    ChartsModuleJNI.MSAnnotationEntryData_setEndDate(swigCPtr, this, val);
  }

  public void setEndPrice(float val) {
    ChartsModuleJNI.MSAnnotationEntryData_setEndPrice(swigCPtr, this, val);
  }

  public void setOffsetX(int val) {
    ChartsModuleJNI.MSAnnotationEntryData_setOffsetX(swigCPtr, this, val);
  }

  public void setOffsetY(int val) {
    ChartsModuleJNI.MSAnnotationEntryData_setOffsetY(swigCPtr, this, val);
  }

  public void setNoteText(String val) {
    ChartsModuleJNI.MSAnnotationEntryData_setNoteText(swigCPtr, this, val);
  }

  public void setDatePriceValidFor(long val) {
    ChartsModuleJNI.MSAnnotationEntryData_setDatePriceValidFor(swigCPtr, this, val);
  }

  public void setRecordDate(long val) {
    ChartsModuleJNI.MSAnnotationEntryData_setRecordDate(swigCPtr, this, val);
  }

  public void setFlags(int val) {
    ChartsModuleJNI.MSAnnotationEntryData_setFlags(swigCPtr, this, val);
  }

  public void setPenColor(int val) {
    ChartsModuleJNI.MSAnnotationEntryData_setPenColor(swigCPtr, this, val);
  }

  public void setPenSize(int val) {
    ChartsModuleJNI.MSAnnotationEntryData_setPenSize(swigCPtr, this, val);
  }

  public void setPenStyle(int val) {
    ChartsModuleJNI.MSAnnotationEntryData_setPenStyle(swigCPtr, this, val);
  }

  /**
   * Sends 0 for Price and 1 for Volume, the numbers MSAnnotationLocationType assigns.
   */
  public void setLocationType(MSAnnotationLocationType val) {
    ChartsModuleJNI.MSAnnotationEntryData_setLocationType(swigCPtr, this, val.swigValue());
  }

  public void setDateCreated(long val) {
    ChartsModuleJNI.MSAnnotationEntryData_setDateCreated(swigCPtr, this, val);
  }

  public void setDateUpdated(long val) {
    ChartsModuleJNI.MSAnnotationEntryData_setDateUpdated(swigCPtr, this, val);
  }

}
