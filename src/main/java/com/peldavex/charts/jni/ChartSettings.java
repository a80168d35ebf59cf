/*
 * Wraps a native chart settings object behind a raw address, forwarding each flag, scale and
 * moving-average query or change to ChartsModuleJNI together with that address and the wrapper
 * itself. Enum values are sent as their integer swigValue and come back through swigToEnum. The
 * nested IMovingAverageSettings wrapper follows the same ownership scheme: a wrapper frees its
 * native object at most once, through delete or finalization, and only when it owns it.
 */
package com.peldavex.charts.jni;

public class ChartSettings {
  /**
   * Address of the native object; 0 means there is none, either because none was set or because
   * delete has released it.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; it is cleared before the
   * free so that the free cannot happen twice.
   */
  private transient boolean swigCMemOwn;

  protected ChartSettings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives native calls the address of another wrapper, and turns a null wrapper into 0.
   */
  protected static long getCPtr(ChartSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both see an owned address and free it twice; afterwards the
   * address is 0, so repeat calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_ChartSettings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new native settings object from the preferences' native address, which is 0 if
   * preferences is null, and this wrapper owns the result.
   */
  public ChartSettings(IPreferences preferences) {
    this(ChartsModuleJNI.new_ChartSettings(IPreferences.getCPtr(preferences), preferences), true);
  }

  public void setUsePeriodSpecificPriceScale(boolean gUsePeriodSpecificPriceScale) {
    ChartsModuleJNI.ChartSettings_setUsePeriodSpecificPriceScale(swigCPtr, this, gUsePeriodSpecificPriceScale);
  }

  public void setShowPatterns(boolean gShowPatterns) {
    ChartsModuleJNI.ChartSettings_setShowPatterns(swigCPtr, this, gShowPatterns);
  }

  public void setShowTightAreaPatterns(boolean gShowTightAreaPatterns) {
    ChartsModuleJNI.ChartSettings_setShowTightAreaPatterns(swigCPtr, this, gShowTightAreaPatterns);
  }

  public void setShowKeyPriceRanges(boolean gShowKeyPriceRanges) {
    ChartsModuleJNI.ChartSettings_setShowKeyPriceRanges(swigCPtr, this, gShowKeyPriceRanges);
  }

  public void setShowAnnotations(boolean gShowAnnotations) {
    ChartsModuleJNI.ChartSettings_setShowAnnotations(swigCPtr, this, gShowAnnotations);
  }

  public void setShowEarnings(boolean gShowEarnings) {
    ChartsModuleJNI.ChartSettings_setShowEarnings(swigCPtr, this, gShowEarnings);
  }

  public void setShowPriceAlerts(boolean gShowPricAlerts) {
    ChartsModuleJNI.ChartSettings_setShowPriceAlerts(swigCPtr, this, gShowPricAlerts);
  }

  public void setBATSClientEnabled(boolean batsClientEnabled) {
    ChartsModuleJNI.ChartSettings_setBATSClientEnabled(swigCPtr, this, batsClientEnabled);
  }

  /**
   * A null scale throws NullPointerException here, before any native call is made.
   */
  public void setVolumeScale(ChartScale volumeScale) {
    ChartsModuleJNI.ChartSettings_setVolumeScale(swigCPtr, this, volumeScale.swigValue());
  }

  public void setPriceScale(ChartScale priceScale) {
    ChartsModuleJNI.ChartSettings_setPriceScale__SWIG_0(swigCPtr, this, priceScale.swigValue());
  }

  public void setPriceScale(ChartScale priceScale, ChartPeriodicity period) {
    ChartsModuleJNI.ChartSettings_setPriceScale__SWIG_1(swigCPtr, this, priceScale.swigValue(), period.swigValue());
  }

  public boolean usePeriodSpecificPriceScale() {
    return ChartsModuleJNI.ChartSettings_usePeriodSpecificPriceScale(swigCPtr, this);
  }

  public boolean showPatterns() {
    return ChartsModuleJNI.ChartSettings_showPatterns(swigCPtr, this);
  }

  public boolean showTightAreaPatterns() {
    return ChartsModuleJNI.ChartSettings_showTightAreaPatterns(swigCPtr, this);
  }

  public boolean showKeyPriceRanges() {
    return ChartsModuleJNI.ChartSettings_showKeyPriceRanges(swigCPtr, this);
  }

  public boolean showAnnotations() {
    return ChartsModuleJNI.ChartSettings_showAnnotations(swigCPtr, this);
  }

  public boolean showEarnings() {
    return ChartsModuleJNI.ChartSettings_showEarnings(swigCPtr, this);
  }

  public boolean showPriceAlerts() {
    return ChartsModuleJNI.ChartSettings_showPriceAlerts(swigCPtr, this);
  }

  public boolean isBATSClientEnabled() {
    return ChartsModuleJNI.ChartSettings_isBATSClientEnabled(swigCPtr, this);
  }

  /**
   * The native integer is mapped back with ChartScale.swigToEnum, which throws
   * IllegalArgumentException for anything but 0 or 1.
   */
  public ChartScale volumeScale() {
    return ChartScale.swigToEnum(ChartsModuleJNI.ChartSettings_volumeScale(swigCPtr, this));
  }

  public ChartScale priceScale() {
    return ChartScale.swigToEnum(ChartsModuleJNI.ChartSettings_priceScale__SWIG_0(swigCPtr, this));
  }

  public ChartScale priceScale(ChartPeriodicity period) {
    return ChartScale.swigToEnum(ChartsModuleJNI.ChartSettings_priceScale__SWIG_1(swigCPtr, this, period.swigValue()));
  }

  /**
   * Returns null when the native side yields no object; otherwise every call wraps the result in a
   * new owning wrapper, so each returned object frees its own native settings when deleted.
   */
  public IMovingAverageSettings dailyMA() {
    long cPtr = ChartsModuleJNI.ChartSettings_dailyMA(swigCPtr, this);
    return (cPtr == 0) ? null : new IMovingAverageSettings(cPtr, true);
  }

  public IMovingAverageSettings weeklyMA() {
    long cPtr = ChartsModuleJNI.ChartSettings_weeklyMA(swigCPtr, this);
    return (cPtr == 0) ? null : new IMovingAverageSettings(cPtr, true);
  }

  public IMovingAverageSettings monthlyMA() {
    long cPtr = ChartsModuleJNI.ChartSettings_monthlyMA(swigCPtr, this);
    return (cPtr == 0) ? null : new IMovingAverageSettings(cPtr, true);
  }

  /**
   * Per-identifier moving-average settings: each query and change names the moving average by its
   * MovingAverageID integer.
   */
  public static class IMovingAverageSettings {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    protected IMovingAverageSettings(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(IMovingAverageSettings obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    /**
     * Follows the same release rule as the outer class: free the native object once if owned, then
     * set the address to zero.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ChartsModuleJNI.delete_ChartSettings_IMovingAverageSettings(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public boolean isEnabled(MovingAverageID maId) {
      return ChartsModuleJNI.ChartSettings_IMovingAverageSettings_isEnabled(swigCPtr, this, maId.swigValue());
    }

    public MovingAverageType type(MovingAverageID maId) {
      return MovingAverageType.swigToEnum(ChartsModuleJNI.ChartSettings_IMovingAverageSettings_type(swigCPtr, this, maId.swigValue()));
    }

    /**
     * The native value is returned as a long, and the Java side applies no range check.
     */
    public long windowLength(MovingAverageID maId) {
      return ChartsModuleJNI.ChartSettings_IMovingAverageSettings_windowLength(swigCPtr, this, maId.swigValue());
    }

    public void setEnabled(MovingAverageID maId, boolean enabled) {
      ChartsModuleJNI.ChartSettings_IMovingAverageSettings_setEnabled(swigCPtr, this, maId.swigValue(), enabled);
    }

    public void setType(MovingAverageID maId, MovingAverageType type) {
      ChartsModuleJNI.ChartSettings_IMovingAverageSettings_setType(swigCPtr, this, maId.swigValue(), type.swigValue());
    }

    public void setWindowLength(MovingAverageID maId, long window) {
      ChartsModuleJNI.ChartSettings_IMovingAverageSettings_setWindowLength(swigCPtr, this, maId.swigValue(), window);
    }

    public void reset() {
      ChartsModuleJNI.ChartSettings_IMovingAverageSettings_reset(swigCPtr, this);
    }

    /**
     * Creates a standalone native moving-average settings object that this wrapper owns.
     */
    public IMovingAverageSettings() {
      this(ChartsModuleJNI.new_ChartSettings_IMovingAverageSettings(), true);
    }

  }

}
