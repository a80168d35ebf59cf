/*
 * Wraps a native chart widget that extends Widget, feeding it instrument, pattern, annotation,
 * earnings, alert and realtime price data and reading back header and price-change figures, each
 * through a ChartsModuleJNI call with the widget's address. Builder, which extends Internal, is
 * obtained from MakeDefault or MakePanaray and takes settings and a mode; its build method returns
 * a new widget that owns its native object. Each wrapper keeps two addresses: its own, and one
 * held by the base class that comes from an upcast call. delete releases them in order, the
 * derived address first and then the base.
 */
package com.peldavex.charts.jni;

public class ChartWidget extends Widget {
  /**
   * Address of the native widget as this class sees it; the base class holds a separate address.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag for the derived address only; the base is always told that it owns its address.
   */
  private transient boolean swigCMemOwnDerived;

  protected ChartWidget(long cPtr, boolean cMemoryOwn) {
    // The pointer goes through ChartWidget_SWIGSmartPtrUpcast inside the super call, which Java
    // requires to run first, so Widget receives that result marked as owned, regardless of
    // cMemoryOwn.
    super(ChartsModuleJNI.ChartWidget_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChartWidget obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases the derived native object once if owned and sets its address to zero, then always
   * calls Widget.delete, even on a second call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        ChartsModuleJNI.delete_ChartWidget(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void reset(ChartPeriodicity period) {
    ChartsModuleJNI.ChartWidget_reset(swigCPtr, this, period.swigValue());
  }

  /**
   * Each data setter sends the data object's address, which is 0 when the object is null, together
   * with the object itself.
   */
  public void setInstrumentData(MSInstrumentData gData) {
    ChartsModuleJNI.ChartWidget_setInstrumentData(swigCPtr, this, MSInstrumentData.getCPtr(gData), gData);
  }

  public void setPatternsData(MSPatternsData gData) {
    ChartsModuleJNI.ChartWidget_setPatternsData(swigCPtr, this, MSPatternsData.getCPtr(gData), gData);
  }

  public void setAnnotationData(MSAnnotationData gData) {
    ChartsModuleJNI.ChartWidget_setAnnotationData(swigCPtr, this, MSAnnotationData.getCPtr(gData), gData);
  }

  public void setEarningsData(MSEarningsData gData) {
    ChartsModuleJNI.ChartWidget_setEarningsData(swigCPtr, this, MSEarningsData.getCPtr(gData), gData);
  }

  /**
   * This overload carries no periodicity; the one below adds a raw int periodicity rather than a
   * ChartPeriodicity constant.
   */
  public void setRealtimeData(MSRealtimePriceData gData) {
    ChartsModuleJNI.ChartWidget_setRealtimeData__SWIG_0(swigCPtr, this, MSRealtimePriceData.getCPtr(gData), gData);
  }

  public void setTrackToolInsets(EdgeInsets insets) {
    ChartsModuleJNI.ChartWidget_setTrackToolInsets(swigCPtr, this, EdgeInsets.getCPtr(insets), insets);
  }

  public void setTrackToolConfig(TrackToolConfig config)
  {
    ChartsModuleJNI.ChartWidget_setTrackToolConfig(swigCPtr, this, TrackToolConfig.getCPtr(config), config);
  }

  public void setAlertsData(MSAlertsData gData) {
    ChartsModuleJNI.ChartWidget_setAlertsData(swigCPtr, this, MSAlertsData.getCPtr(gData), gData);
  }

  public void selectPriceAlert(long priceAlertId) {
    ChartsModuleJNI.ChartWidget_selectPriceAlert(swigCPtr, this, priceAlertId);
  }

  /**
   * The periodicity is a plain int passed through without conversion or range check, unlike reset,
   * which takes a ChartPeriodicity and sends its swigValue.
   */
  public void setRealtimeData(MSRealtimePriceData gData, int periodicity) {
    ChartsModuleJNI.ChartWidget_setRealtimeData__SWIG_1(swigCPtr, this, MSRealtimePriceData.getCPtr(gData), gData, periodicity);
  }

  /**
   * The state is sent as its swigValue: 0 for Off, 1 for Absolute, 2 for Relative.
   */
  public void setPriceChangeState(PriceChangeState priceChangeState) {
    ChartsModuleJNI.ChartWidget_setPriceChangeState(swigCPtr, this, priceChangeState.swigValue());
  }

  /**
   * Each figure getter returns the native result as a double, with no conversion on the Java side.
   */
  public double priceDollarChangeForChartHeader() {
    return ChartsModuleJNI.ChartWidget_priceDollarChangeForChartHeader(swigCPtr, this);
  }

  public double pricePercentChangeForChartHeader() {
    return ChartsModuleJNI.ChartWidget_pricePercentChangeForChartHeader(swigCPtr, this);
  }

  public double currentVolumeForChartHeader() {
    return ChartsModuleJNI.ChartWidget_currentVolumeForChartHeader(swigCPtr, this);
  }

  public double currentPrice() {
    return ChartsModuleJNI.ChartWidget_currentPrice(swigCPtr, this);
  }

  public double priceDollarChange() {
    return ChartsModuleJNI.ChartWidget_priceDollarChange(swigCPtr, this);
  }

  public double pricePercentChange() {
    return ChartsModuleJNI.ChartWidget_pricePercentChange(swigCPtr, this);
  }

  public double priceDollarChangeByPeriodicity() {
    return ChartsModuleJNI.ChartWidget_priceDollarChangeByPeriodicity(swigCPtr, this);
  }

  public double pricePercentChangeByPeriodicity() {
    return ChartsModuleJNI.ChartWidget_pricePercentChangeByPeriodicity(swigCPtr, this);
  }

  public double dailyPriceDollarChange() {
    return ChartsModuleJNI.ChartWidget_dailyPriceDollarChange(swigCPtr, this);
  }

  public double dailyPricePercentChange() {
    return ChartsModuleJNI.ChartWidget_dailyPricePercentChange(swigCPtr, this);
  }

  public double volumeInThousands() {
    return ChartsModuleJNI.ChartWidget_volumeInThousands(swigCPtr, this);
  }

  public double volumePercentChangeVsAverage() {
    return ChartsModuleJNI.ChartWidget_volumePercentChangeVsAverage(swigCPtr, this);
  }

  public double fiftyDayAverageVolumeIn1000s() {
    return ChartsModuleJNI.ChartWidget_fiftyDayAverageVolumeIn1000s(swigCPtr, this);
  }

  public double percentOffHigh() {
    return ChartsModuleJNI.ChartWidget_percentOffHigh(swigCPtr, this);
  }

  public double volumeRateByPeriodicity() {
    return ChartsModuleJNI.ChartWidget_volumeRateByPeriodicity(swigCPtr, this);
  }

  public double currentPriceByPeriodicity() {
    return ChartsModuleJNI.ChartWidget_currentPriceByPeriodicity(swigCPtr, this);
  }

  public double currentVolumeByPeriodicity() {
    return ChartsModuleJNI.ChartWidget_currentVolumeByPeriodicity(swigCPtr, this);
  }

  /**
   * Builder follows the same two-address scheme as the widget, with Internal as its base.
   */
  public static class Builder extends Internal {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    protected Builder(long cPtr, boolean cMemoryOwn) {
      super(ChartsModuleJNI.ChartWidget_Builder_SWIGSmartPtrUpcast(cPtr), true);
      swigCMemOwnDerived = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Builder obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwnDerived) {
          swigCMemOwnDerived = false;
          ChartsModuleJNI.delete_ChartWidget_Builder(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }

    /**
     * Both factories return null when the native side gives no builder, and otherwise a wrapper
     * that owns it.
     */
    public static Builder MakeDefault() {
      long cPtr = ChartsModuleJNI.ChartWidget_Builder_MakeDefault();
      return (cPtr == 0) ? null : new Builder(cPtr, true);
    }

    public static Builder MakePanaray() {
      long cPtr = ChartsModuleJNI.ChartWidget_Builder_MakePanaray();
      return (cPtr == 0) ? null : new Builder(cPtr, true);
    }

    /**
     * Passes 0 for a null settings wrapper; a ChartSettings that has already been deleted also
     * yields 0, since delete sets its address to zero.
     */
    public void setSettings(ChartSettings settings) {
      ChartsModuleJNI.ChartWidget_Builder_setSettings(swigCPtr, this, ChartSettings.getCPtr(settings), settings);
    }

    /**
     * The mode is sent as 0 for Phone, 1 for Tablet or 2 for Mini; a null mode throws
     * NullPointerException.
     */
    public void setMode(ChartWidget.Mode mode) {
      ChartsModuleJNI.ChartWidget_Builder_setMode(swigCPtr, this, mode.swigValue());
    }

    /**
     * Returns null when the native build gives no widget; otherwise the new ChartWidget owns the
     * native object and frees it on delete.
     */
    public ChartWidget build() {
      long cPtr = ChartsModuleJNI.ChartWidget_Builder_build(swigCPtr, this);
      return (cPtr == 0) ? null : new ChartWidget(cPtr, true);
    }

  }

  /**
   * Price change display states, numbered from 0 by the shared counter scheme and used by
   * setPriceChangeState.
   */
  public enum PriceChangeState {
    Off,
    Absolute,
    Relative;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * The fast path indexes by value, since values equal positions; for example 2 returns Relative
     * and 3 throws IllegalArgumentException.
     */
    public static PriceChangeState swigToEnum(int swigValue) {
      PriceChangeState[] swigValues = PriceChangeState.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (PriceChangeState swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + PriceChangeState.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PriceChangeState() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private PriceChangeState(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private PriceChangeState(PriceChangeState swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Layout modes, counted from 0 in declaration order through the nested SwigNext holder.
   */
  public enum Mode {
    Phone,
    Tablet,
    Mini;

    public final int swigValue() {
      return swigValue;
    }

    public static Mode swigToEnum(int swigValue) {
      Mode[] swigValues = Mode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Mode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Mode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Mode() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Mode(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Mode(Mode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * This counter is separate from the one in PriceChangeState, so Mode numbering also starts at
     * 0.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
