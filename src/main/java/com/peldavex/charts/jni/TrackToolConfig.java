/*
 * Wraps a native track tool configuration record, exposing its pattern bubble position and
 * included top bubble count as get/set pairs that read and write the native fields directly. The
 * public constructor allocates an owned native record, which delete or finalize frees once.
 */
package com.peldavex.charts.jni;

/**
 * Track tool configuration
 */
public class TrackToolConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TrackToolConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TrackToolConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_TrackToolConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPatternBubblePosition(PatternBubblePosition value) {
    // Enums cross as their int swigValue; a null value throws NullPointerException here.
    ChartsModuleJNI.TrackToolConfig_patternBubblePosition_set(swigCPtr, this, value.swigValue());
  }

  public PatternBubblePosition getPatternBubblePosition() {
    // swigToEnum throws IllegalArgumentException if the native field holds an int that no constant
    // maps to.
    return PatternBubblePosition.swigToEnum(ChartsModuleJNI.TrackToolConfig_patternBubblePosition_get(swigCPtr, this));
  }

  public void setIncludedTopBubblesCount(int value) {
    ChartsModuleJNI.TrackToolConfig_includedTopBubblesCount_set(swigCPtr, this, value);
  }

  public int getIncludedTopBubblesCount() {
    return ChartsModuleJNI.TrackToolConfig_includedTopBubblesCount_get(swigCPtr, this);
  }

  public TrackToolConfig() {
    this(ChartsModuleJNI.new_TrackToolConfig(), true);
  }

}
