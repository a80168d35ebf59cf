/*
 * Wraps a native touch event holding an id, a phase and x/y coordinates. Each getter and setter
 * crosses into native code through ChartsModuleJNI. The phase crosses as an integer and is
 * converted with the nested Phase enum's swigValue and swigToEnum. The public constructor
 * allocates and owns the native object, and delete() or the finalizer frees it once.
 */
package com.peldavex.charts.jni;

public class Touch {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Touch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Touch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Guarded by the ownership flag and a zeroed pointer, so the native touch is freed at most once,
   * whoever calls first.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_Touch(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTouchID(int value) {
    ChartsModuleJNI.Touch_touchID_set(swigCPtr, this, value);
  }

  public int getTouchID() {
    return ChartsModuleJNI.Touch_touchID_get(swigCPtr, this);
  }

  /**
   * Sends the phase's integer code. A null phase throws NullPointerException before the native
   * call.
   */
  public void setPhase(Phase value) {
    ChartsModuleJNI.Touch_phase_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Converts the native integer back to a Phase. A code outside 0 to 4 makes swigToEnum throw
   * IllegalArgumentException.
   */
  public Phase getPhase() {
    return Phase.swigToEnum(ChartsModuleJNI.Touch_phase_get(swigCPtr, this));
  }

  public void setX(float value) {
    ChartsModuleJNI.Touch_x_set(swigCPtr, this, value);
  }

  public float getX() {
    return ChartsModuleJNI.Touch_x_get(swigCPtr, this);
  }

  public void setY(float value) {
    ChartsModuleJNI.Touch_y_set(swigCPtr, this, value);
  }

  public float getY() {
    return ChartsModuleJNI.Touch_y_get(swigCPtr, this);
  }

  /**
   * Defined after the accessors but works like the other wrappers: it allocates a native touch and
   * takes ownership of it.
   */
  public Touch() {
    this(ChartsModuleJNI.new_Touch(), true);
  }

  /**
   * The constants number themselves in order: Began 0, Moved 1, Stationary 2, Ended 3, Cancelled
   * 4.
   */
  public enum Phase {
    Began,
    Moved,
    Stationary,
    Ended,
    Cancelled;

    public final int swigValue() {
      return swigValue;
    }

    public static Phase swigToEnum(int swigValue) {
      Phase[] swigValues = Phase.class.getEnumConstants();
      // For code 3, position 3 holds Ended, whose code is 3, so it returns without the scan.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Phase swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Phase.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Phase() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Phase(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Phase(Phase swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * A nested holder, because the enum constructor cannot read Phase's own statics during
     * constant creation.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
