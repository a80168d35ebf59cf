package com.peldavex.charts.jni;

/**
 * `Widget` is a base class for UI elements.
 * `Widget` manages a view's position, size and visibility on canvas and
 * provides widget hierarchy functionality, meaning possibility to attach one
 * Widget to another as a subview (parent - child).
 */
public class Widget {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected Widget(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Widget obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete, so explicit calls and finalize free the widget
   * at most once. A widget wrapped without ownership is never freed here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_Widget(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A widget made here owns its native object.
   */
  public Widget() {
    this(ChartsModuleJNI.new_Widget(), true);
  }

  public void setPosition(float x, float y) {
    ChartsModuleJNI.Widget_setPosition(swigCPtr, this, x, y);
  }

  public float positionX() {
    return ChartsModuleJNI.Widget_positionX(swigCPtr, this);
  }

  public float positionY() {
    return ChartsModuleJNI.Widget_positionY(swigCPtr, this);
  }

  /**
   * @return global position of the view in canvas taking in account all parents
   */
  public SkPoint globalPosition() {
    // The returned point owns the native object it wraps and frees it on delete or finalize.
    return new SkPoint(ChartsModuleJNI.Widget_globalPosition(swigCPtr, this), true);
  }

  public float width() {
    return ChartsModuleJNI.Widget_width(swigCPtr, this);
  }

  public float height() {
    return ChartsModuleJNI.Widget_height(swigCPtr, this);
  }

  public void setSize(float width, float height) {
    ChartsModuleJNI.Widget_setSize(swigCPtr, this, width, height);
  }

  public void setVisible(boolean aVisible) {
    ChartsModuleJNI.Widget_setVisible(swigCPtr, this, aVisible);
  }

  public boolean isVisible() {
    return ChartsModuleJNI.Widget_isVisible(swigCPtr, this);
  }

  public boolean hasDrawableContent() {
    return ChartsModuleJNI.Widget_hasDrawableContent(swigCPtr, this);
  }

  /**
   * A null subview is passed as a zero pointer, along with the Java object itself.
   */
  public void addSubview(Widget aSubview) {
    ChartsModuleJNI.Widget_addSubview(swigCPtr, this, Widget.getCPtr(aSubview), aSubview);
  }

  public void removeSubview(Widget aSubview) {
    ChartsModuleJNI.Widget_removeSubview(swigCPtr, this, Widget.getCPtr(aSubview), aSubview);
  }

  public String description() {
    return ChartsModuleJNI.Widget_description(swigCPtr, this);
  }

}
