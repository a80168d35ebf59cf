/*
 * Java handle to a native key-value preferences store with string, boolean, integer and double
 * entries, plus hasKey, remove and synchronize. Each accessor chooses between two native entry
 * points by checking whether the runtime class is exactly IPreferences. Instances of a subclass
 * take the SwigExplicitIPreferences path. Ownership of the native object follows swigCMemOwn,
 * which delete, swigDirectorDisconnect and the two ownership methods update.
 */
package com.peldavex.charts.jni;

public class IPreferences {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IPreferences(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IPreferences obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native delete, so a second call, or finalize after an
   * explicit delete, never frees the same object twice. An unowned pointer is simply zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_IPreferences(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Dropping ownership first means delete only zeroes swigCPtr and leaves the native object alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Both ownership methods set the Java flag and then report the same choice to the native side,
   * so the two stay in step.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ChartsModuleJNI.IPreferences_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ChartsModuleJNI.IPreferences_change_ownership(this, swigCPtr, true);
  }

  /**
   * Example: new IPreferences().hasKey(k) uses IPreferences_hasKey, while an instance of a
   * subclass uses IPreferences_hasKeySwigExplicitIPreferences. Every accessor below repeats this
   * same getClass test.
   */
  public boolean hasKey(String key) {
    return (getClass() == IPreferences.class) ? ChartsModuleJNI.IPreferences_hasKey(swigCPtr, this, key) : ChartsModuleJNI.IPreferences_hasKeySwigExplicitIPreferences(swigCPtr, this, key);
  }

  public void remove(String key) {
    if (getClass() == IPreferences.class) ChartsModuleJNI.IPreferences_remove(swigCPtr, this, key); else ChartsModuleJNI.IPreferences_removeSwigExplicitIPreferences(swigCPtr, this, key);
  }

  public String getString(String key) {
    return (getClass() == IPreferences.class) ? ChartsModuleJNI.IPreferences_getString(swigCPtr, this, key) : ChartsModuleJNI.IPreferences_getStringSwigExplicitIPreferences(swigCPtr, this, key);
  }

  public boolean getBool(String key) {
    return (getClass() == IPreferences.class) ? ChartsModuleJNI.IPreferences_getBool(swigCPtr, this, key) : ChartsModuleJNI.IPreferences_getBoolSwigExplicitIPreferences(swigCPtr, this, key);
  }

  public int getLong(String key) {
    return (getClass() == IPreferences.class) ? ChartsModuleJNI.IPreferences_getLong(swigCPtr, this, key) : ChartsModuleJNI.IPreferences_getLongSwigExplicitIPreferences(swigCPtr, this, key);
  }

  public double getDouble(String key) {
    return (getClass() == IPreferences.class) ? ChartsModuleJNI.IPreferences_getDouble(swigCPtr, this, key) : ChartsModuleJNI.IPreferences_getDoubleSwigExplicitIPreferences(swigCPtr, this, key);
  }

  public void setString(String key, String value) {
    if (getClass() == IPreferences.class) ChartsModuleJNI.IPreferences_setString(swigCPtr, this, key, value); else ChartsModuleJNI.IPreferences_setStringSwigExplicitIPreferences(swigCPtr, this, key, value);
  }

  public void setLong(String key, int value) {
    if (getClass() == IPreferences.class) ChartsModuleJNI.IPreferences_setLong(swigCPtr, this, key, value); else ChartsModuleJNI.IPreferences_setLongSwigExplicitIPreferences(swigCPtr, this, key, value);
  }

  public void setBool(String key, boolean value) {
    if (getClass() == IPreferences.class) ChartsModuleJNI.IPreferences_setBool(swigCPtr, this, key, value); else ChartsModuleJNI.IPreferences_setBoolSwigExplicitIPreferences(swigCPtr, this, key, value);
  }

  public void setDouble(String key, double value) {
    if (getClass() == IPreferences.class) ChartsModuleJNI.IPreferences_setDouble(swigCPtr, this, key, value); else ChartsModuleJNI.IPreferences_setDoubleSwigExplicitIPreferences(swigCPtr, this, key, value);
  }

  public void synchronize() {
    if (getClass() == IPreferences.class) ChartsModuleJNI.IPreferences_synchronize(swigCPtr, this); else ChartsModuleJNI.IPreferences_synchronizeSwigExplicitIPreferences(swigCPtr, this);
  }

  /**
   * Allocates the native store as owned, then connects this Java object to it, passing the current
   * ownership flag.
   */
  public IPreferences() {
    this(ChartsModuleJNI.new_IPreferences(), true);
    ChartsModuleJNI.IPreferences_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
