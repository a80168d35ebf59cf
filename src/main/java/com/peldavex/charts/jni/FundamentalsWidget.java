/*
 * Widget subclass for fundamentals data. setData() passes an MSStockFundamentalsData object to the
 * native widget, and hasDrawableContent() asks the native side whether anything can be drawn.
 */
package com.peldavex.charts.jni;

public class FundamentalsWidget extends Widget {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  /**
   * Keeps two pointers. Its own is owned according to cPtrOwn, while the upcast pointer handed to
   * the Widget base is constructed with ownership true whatever cPtrOwn says.
   */
  protected FundamentalsWidget(long cPtr, boolean cPtrOwn) {
    super(ChartsModuleJNI.FundamentalsWidget_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cPtrOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FundamentalsWidget obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the subclass pointer first and then calls super.delete() for the base pointer. An
   * override must keep that super call, or the base pointer is never released.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        ChartsModuleJNI.delete_FundamentalsWidget(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public FundamentalsWidget() {
    this(ChartsModuleJNI.new_FundamentalsWidget(), true);
  }

  public void setData(MSStockFundamentalsData data) {
    ChartsModuleJNI.FundamentalsWidget_setData(swigCPtr, this, MSStockFundamentalsData.getCPtr(data), data);
  }

  public boolean hasDrawableContent() {
    return ChartsModuleJNI.FundamentalsWidget_hasDrawableContent(swigCPtr, this);
  }

}
