/*
 * Declares the static native entry points through which Java wrapper objects in this package reach
 * the chartsJNI native library. It also declares static callback methods that native code invokes
 * to reach Java implementations of callback interfaces. Most instance operations take the target's
 * native address as a long plus the Java wrapper holding it; new_ functions return a fresh address
 * and delete_ functions release one. Data objects are filled through their setters and add
 * methods, handed to ChartWidget or FundamentalsWidget, placed in a GuiHost, and drawn through
 * render onto a Bitmap or Surface. The static initializer loads the library and runs
 * swig_module_init before any of these methods can be used.
 */
package com.peldavex.charts.jni;

import android.graphics.Bitmap;
import android.view.Surface;

/**
 * Has no fields and serves as a table of static methods. Because every member is static, the first
 * call to any of them runs the static initializer, which is what makes the library present before
 * a native method is bound.
 */
public class ChartsModuleJNI {
	/**
	 * In SWIG's scheme this is where the native side records the SwigDirector_ callbacks below so
	 * it can call back into Java later. It lives in the loaded library itself, so it can only run
	 * after System.loadLibrary succeeds; the static block enforces that order.
	 */
	private final static native void swig_module_init();
	static {
		// The load is wrapped so that a missing or incompatible library is handled here, instead
		// of surfacing as an UnsatisfiedLinkError in whichever class first touched this one.
		try {
			// The platform maps the bare name to its own file name, on Android libchartsJNI.so,
			// and searches the app's native library paths for it. A static initializer runs once
			// per class loader, so the load happens once; the runtime ignores a repeated load of
			// the same library by the same loader.
			System.loadLibrary("chartsJNI");
		} catch (UnsatisfiedLinkError e) {
			// The message and the error text go to standard error, which on Android is routed to
			// the system log, so the linking problem stays visible after the process ends.
			System.err.println("Native code library failed to load.\n" + e);
			// Exiting with status 1 ends the whole process, so no caller ever sees a
			// half-initialised class and swig_module_init is reached only after a successful load.
			// Nothing else in this class checks whether the library is present, so every native
			// method relies on this branch not having been taken.
			System.exit(1);
		}
		// Runs as the last initialisation step, after the load, so any later call into this class
		// finds the native module already set up.
		swig_module_init();
	}

	/**
	 * The two Datetime constructors differ only by argument: the __SWIG_0 form takes none and the
	 * __SWIG_1 form takes one long. Both return the address of a new native object, which should
	 * later reach delete_Datetime exactly once.
	 */
	public final static native long new_Datetime__SWIG_0();
	public final static native long new_Datetime__SWIG_1(long jarg1);
	/**
	 * Releases the object at the given address; after it returns, that address must not be passed
	 * to any other method here. The many other delete_ functions in this class follow the same
	 * rule for their own types.
	 */
	public final static native void delete_Datetime(long jarg1);

	/**
	 * Both render overloads take the widget's native address together with its Java wrapper.
	 * Passing the wrapper as a live argument keeps it strongly reachable for the length of the
	 * native call, so no cleanup tied to collecting it can run mid-draw. This overload draws into
	 * an android.graphics.Bitmap and the next into a Surface; the trailing float is forwarded
	 * unchanged.
	 */
	public final static native void render__SWIG_0(long jarg1, Widget jarg1_, Bitmap jarg2, float jarg3);
	public final static native void render__SWIG_1(long jarg1, Widget jarg1_, Surface jarg2, float jarg3);

	/**
	 * Takes a runnable's native address with its wrapper. The IRunnable objects built in the
	 * SwigDirector_IPlatform callbacks hold addresses supplied by the native side, so this is the
	 * entry through which the work they describe can be executed.
	 */
	public final static native void IRunnable_run(long jarg1, IRunnable jarg1_);
	/**
	 * Releases a native runnable. Wrappers made in the SwigDirector_IPlatform callbacks are built
	 * as non-owning, so their addresses belong to the native side and are not theirs to release.
	 */
	public final static native void delete_IRunnable(long jarg1);

	/**
	 * Installs a log output on the native side: the long is the address of an ILogOutput and o is
	 * its Java wrapper. When that wrapper is a Java subclass connected through
	 * ILogOutput_director_connect, native log messages come back through
	 * SwigDirector_ILogOutput_outputMessage.
	 */
	public final static native void Log_SetOutput(long jarg1, ILogOutput o);

	/**
	 * Creates a native log record from an int level, a tag and a line number and returns its
	 * address, which must later go to delete_Log.
	 */
	public final static native long new_Log(int level, String tag, int lineNo);
	public final static native void delete_Log(long jarg1);

	/**
	 * Connects a Java External to its native counterpart. mem_own says whether the Java side owns
	 * the native memory, and weak_global whether the native side keeps only a weak global
	 * reference to the Java object, which lets that object still be collected.
	 * External_change_ownership later moves ownership one way or the other according to
	 * take_or_release.
	 */
	public final static native void External_director_connect(External obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void External_change_ownership(External obj, long cptr, boolean take_or_release);
	public final static native void delete_External(long jarg1);
	/**
	 * Internal has a delete_ entry but no constructor in this class, so its addresses only come
	 * back from native calls.
	 */
	public final static native void delete_Internal(long jarg1);

	/**
	 * A TouchEvent is assembled through its builder: new_TouchEvent_Builder,
	 * TouchEvent_Builder_setupTouch for each touch, then TouchEvent_Builder_build, which returns
	 * the address of a TouchEvent, the type GuiHost_dispatchEvent takes. The builder and the event
	 * are separate native objects, each with its own delete_ entry.
	 */
	public final static native long TouchEvent_Builder_build(long jarg1, TouchEvent.Builder jarg1_);
	/**
	 * Records one touch from its int id, an int phase code and its x and y position. The id is the
	 * same int kind that TouchEvent_touchByID takes for lookup on the built event.
	 */
	public final static native void TouchEvent_Builder_setupTouch(long jarg1, TouchEvent.Builder jarg1_, int touchId, int phase, float x, float y);

	public final static native long new_TouchEvent_Builder();
	public final static native void delete_TouchEvent_Builder(long jarg1);

	/**
	 * post, postDelayed and onCompleted call the native IPlatform at jarg1 with a runnable given
	 * by address and wrapper. postDelayed also carries a delay as a long, which the matching Java
	 * callback below names delayMS.
	 */
	public final static native void IPlatform_post(long jarg1, IPlatform jarg1_, long jarg2, IRunnable jarg2_);
	public final static native void IPlatform_postDelayed(long jarg1, IPlatform jarg1_, long jarg2, IRunnable jarg2_, long jarg3);
	public final static native void IPlatform_onCompleted(long jarg1, IPlatform jarg1_, long jarg2, IRunnable jarg2_);
	/**
	 * Ties a Java subclass of IPlatform to a native object, so that native calls to post and
	 * postDelayed reach the Java overrides through the SwigDirector_IPlatform methods below.
	 * mem_own and weak_global have the same meaning as for External.
	 */
	public final static native void IPlatform_director_connect(IPlatform obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void IPlatform_change_ownership(IPlatform obj, long cptr, boolean take_or_release);

	/**
	 * Called from native code when it posts work to a Java IPlatform. A zero address becomes null,
	 * so a Java implementation of post must accept a null runnable. swigCMemOwn is false, telling
	 * the IRunnable wrapper that it does not own the native runnable; the runnable's lifetime
	 * stays with the native side.
	 */
	public static void SwigDirector_IPlatform_post(IPlatform self, long cRunnable) {
		boolean swigCMemOwn = false;
		self.post((cRunnable == 0) ? null : new IRunnable(cRunnable, swigCMemOwn));
	}

	/**
	 * Uses the same conversion as the post callback, with delayMS passed through untouched. For
	 * example, a native request with address a and delay 250 reaches postDelayed as a non-owning
	 * IRunnable for a and 250. The delay is not checked here, so zero or negative values reach the
	 * Java implementation as they are.
	 */
	public static void SwigDirector_IPlatform_postDelayed(IPlatform self, long cRunnable, long delayMS) {
		boolean swigCMemOwn = false;
		self.postDelayed((cRunnable == 0) ? null : new IRunnable(cRunnable, swigCMemOwn), delayMS);
	}

	/**
	 * Creates a plain native IPlatform. Whether Java overrides of its methods are called back
	 * depends on IPlatform_director_connect having been run for the wrapper.
	 */
	public final static native long new_IPlatform();
	public final static native void delete_IPlatform(long jarg1);

	/**
	 * Calls outputMessage on the native ILogOutput directly, with the level as an int rather than
	 * a LogLevel and with tag, message and int flags unchanged.
	 */
	public final static native void ILogOutput_outputMessage(long jarg1, ILogOutput jarg1_, int level, String tag, String message, int flags);
	/**
	 * Connects a Java ILogOutput subclass so that native log output arrives in
	 * SwigDirector_ILogOutput_outputMessage.
	 */
	public final static native void ILogOutput_director_connect(ILogOutput obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void ILogOutput_change_ownership(ILogOutput obj, long cptr, boolean take_or_release);

	/**
	 * Native code calls this when it emits a log line through a Java ILogOutput. The int level is
	 * converted with LogLevel.swigToEnum before dispatch, so the Java implementation sees a
	 * LogLevel; tag, message and flags pass through as received.
	 */
	public static void SwigDirector_ILogOutput_outputMessage(ILogOutput self, int level, String tag, String message, int flags) {
		self.outputMessage(LogLevel.swigToEnum(level), tag, message, flags);
	}

	public final static native long new_ILogOutput();
	public final static native void delete_ILogOutput(long jarg1);

	/**
	 * Builds an EdgeInsets from four floats and returns its address. new_EdgeInsets gives one with
	 * no arguments, and EdgeInsets_set near the end of the class rewrites four floats on an
	 * existing object.
	 */
	public final static native long EdgeInsets_MakeTLBR(float jarg1, float jarg2, float jarg3, float jarg4);
	public final static native long new_EdgeInsets();
	public final static native void delete_EdgeInsets(long jarg1);

	/**
	 * Looks up a touch in the event by its int id and returns the address of the result. The Touch
	 * field accessors near the end of the class read a touch's position, id and phase.
	 */
	public final static native long TouchEvent_touchByID(long jarg1, TouchEvent jarg1_, int touchId);

	public final static native long new_TouchEvent();
	public final static native void delete_TouchEvent(long jarg1);
	/**
	 * The SwigExplicit variants call the base implementation of IPreferences directly instead of
	 * going through the virtual call, so a Java override that defers to its parent does not loop
	 * back into itself. getLong travels as a Java int here and in every other getLong and setLong
	 * signature in this class, so its values are limited to the 32-bit signed range.
	 */
	public final static native int IPreferences_getLongSwigExplicitIPreferences(long jarg1, IPreferences jarg1_, String key);
	/**
	 * getDouble returns a Java double, so it keeps a full double-precision value across the call.
	 */
	public final static native double IPreferences_getDoubleSwigExplicitIPreferences(long jarg1, IPreferences jarg1_, String key);
	/**
	 * Connects a Java IPreferences subclass so that native reads and writes of preferences arrive
	 * in the SwigDirector_IPreferences callbacks below.
	 */
	public final static native void IPreferences_director_connect(IPreferences obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void IPreferences_change_ownership(IPreferences obj, long cptr, boolean take_or_release);

	/**
	 * Each SwigDirector_IPreferences method is called from native code and forwards straight to
	 * the Java IPreferences passed as self, returning its answer unchanged. hasKey lets native
	 * code tell a stored key from an absent one before reading it.
	 */
	public static boolean SwigDirector_IPreferences_hasKey(IPreferences self, String key) {
		return self.hasKey(key);
	}

	public static void SwigDirector_IPreferences_remove(IPreferences self, String key) {
		self.remove(key);
	}

	/**
	 * The String returned by the Java implementation goes back to native code as is; a null or
	 * empty result is not replaced by anything here.
	 */
	public static String SwigDirector_IPreferences_getString(IPreferences self, String key) {
		return self.getString(key);
	}

	public static boolean SwigDirector_IPreferences_getBool(IPreferences self, String key) {
		return self.getBool(key);
	}

	/**
	 * Returns the Java int from getLong, with the 32-bit range noted at the SwigExplicit getLong
	 * declaration.
	 */
	public static int SwigDirector_IPreferences_getLong(IPreferences self, String key) {
		return self.getLong(key);
	}

	public static double SwigDirector_IPreferences_getDouble(IPreferences self, String key) {
		return self.getDouble(key);
	}

	/**
	 * The setters only forward key and value to the Java store; how and when the value is
	 * persisted is left to the Java implementation.
	 */
	public static void SwigDirector_IPreferences_setString(IPreferences self, String key, String value) {
		self.setString(key, value);
	}

	public static void SwigDirector_IPreferences_setLong(IPreferences self, String key, int value) {
		self.setLong(key, value);
	}

	public static void SwigDirector_IPreferences_setBool(IPreferences self, String key, boolean newValue) {
		self.setBool(key, newValue);
	}

	public static void SwigDirector_IPreferences_setDouble(IPreferences self, String key, double value) {
		self.setDouble(key, value);
	}

	/**
	 * Forwards synchronize with no arguments and no result. Any ordering relative to earlier set
	 * calls is left to the Java implementation.
	 */
	public static void SwigDirector_IPreferences_synchronize(IPreferences self) {
		self.synchronize();
	}

	/**
	 * Creates a plain native IPreferences whose methods reach Java only after
	 * IPreferences_director_connect is run for its wrapper.
	 */
	public final static native long new_IPreferences();
	public final static native void delete_IPreferences(long jarg1);
	/**
	 * Connects a Java IGuiHostDelegate so that the host's widget notifications arrive in the six
	 * SwigDirector_IGuiHostDelegate methods below.
	 */
	public final static native void IGuiHostDelegate_director_connect(IGuiHostDelegate obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void IGuiHostDelegate_change_ownership(IGuiHostDelegate obj, long cptr, boolean take_or_release);

	/**
	 * Each delegate callback receives only an int widget handle. It is the same int type that
	 * GuiHost_createHandle returns and GuiHost_widgetByHandle accepts, so a Java delegate can pass
	 * it to widgetByHandle when it needs the widget itself.
	 */
	public static void SwigDirector_IGuiHostDelegate_onWidgetHostingStarted(IGuiHostDelegate self, int widgetHandle) {
		self.onWidgetHostingStarted(widgetHandle);
	}

	public static void SwigDirector_IGuiHostDelegate_onWidgetHostingStopped(IGuiHostDelegate self, int widgetHandle) {
		self.onWidgetHostingStopped(widgetHandle);
	}

	/**
	 * NeedsDisplay and NeedsLayout are requests from the native side. These forwarding methods
	 * neither redraw nor resize anything, so any reaction, such as calling render again, has to
	 * come from the Java delegate.
	 */
	public static void SwigDirector_IGuiHostDelegate_onWidgetNeedsDisplay(IGuiHostDelegate self, int widgetHandle) {
		self.onWidgetNeedsDisplay(widgetHandle);
	}

	public static void SwigDirector_IGuiHostDelegate_onWidgetNeedsLayout(IGuiHostDelegate self, int widgetHandle) {
		self.onWidgetNeedsLayout(widgetHandle);
	}

	/**
	 * DidShow and DidHide report visibility changes by handle, while Widget_isVisible reads a
	 * widget's visibility directly.
	 */
	public static void SwigDirector_IGuiHostDelegate_onWidgetDidShow(IGuiHostDelegate self, int widgetHandle) {
		self.onWidgetDidShow(widgetHandle);
	}

	public static void SwigDirector_IGuiHostDelegate_onWidgetDidHide(IGuiHostDelegate self, int widgetHandle) {
		self.onWidgetDidHide(widgetHandle);
	}

	public final static native long new_IGuiHostDelegate();
	public final static native void delete_IGuiHostDelegate(long jarg1);
	/**
	 * Each ChartSettings getter takes the settings address with its wrapper and returns a
	 * primitive read from the native object. The setters further down write one value back per
	 * call.
	 */
	public final static native boolean ChartSettings_usePeriodSpecificPriceScale(long jarg1, ChartSettings jarg1_);
	public final static native boolean ChartSettings_showTightAreaPatterns(long jarg1, ChartSettings jarg1_);
	public final static native boolean ChartSettings_showPriceAlerts(long jarg1, ChartSettings jarg1_);
	public final static native boolean ChartSettings_showPatterns(long jarg1, ChartSettings jarg1_);
	public final static native boolean ChartSettings_showKeyPriceRanges(long jarg1, ChartSettings jarg1_);
	public final static native boolean ChartSettings_showEarnings(long jarg1, ChartSettings jarg1_);
	public final static native boolean ChartSettings_showAnnotations(long jarg1, ChartSettings jarg1_);
	/**
	 * priceScale has two overloads: __SWIG_0 with no extra argument and __SWIG_1 with an int.
	 * setPriceScale mirrors them, with __SWIG_0 taking only the new type and __SWIG_1 taking an
	 * int before it. Scale types cross as raw ints in both directions.
	 */
	public final static native int ChartSettings_priceScale__SWIG_0(long jarg1, ChartSettings jarg1_);
	public final static native int ChartSettings_priceScale__SWIG_1(long jarg1, ChartSettings jarg1_, int jarg2);
	public final static native boolean ChartSettings_isBATSClientEnabled(long jarg1, ChartSettings jarg1_);
	public final static native int ChartSettings_volumeScale(long jarg1, ChartSettings jarg1_);
	/**
	 * dailyMA, weeklyMA and monthlyMA return long addresses rather than primitive values, so their
	 * results need a Java wrapper before methods can be called on them.
	 */
	public final static native long ChartSettings_dailyMA(long jarg1, ChartSettings jarg1_);
	public final static native long ChartSettings_weeklyMA(long jarg1, ChartSettings jarg1_);
	public final static native long ChartSettings_monthlyMA(long jarg1, ChartSettings jarg1_);
	public final static native void ChartSettings_setShowTightAreaPatterns(long jarg1, ChartSettings jarg1_, boolean show);
	public final static native void ChartSettings_setShowPriceAlerts(long jarg1, ChartSettings jarg1_, boolean show);
	public final static native void ChartSettings_setShowPatterns(long jarg1, ChartSettings jarg1_, boolean show);
	public final static native void ChartSettings_setShowKeyPriceRanges(long jarg1, ChartSettings jarg1_, boolean show);
	public final static native void ChartSettings_setShowEarnings(long jarg1, ChartSettings jarg1_, boolean show);
	public final static native void ChartSettings_setShowAnnotations(long jarg1, ChartSettings jarg1_, boolean show);
	public final static native void ChartSettings_setPriceScale__SWIG_0(long jarg1, ChartSettings jarg1_, int type);
	public final static native void ChartSettings_setPriceScale__SWIG_1(long jarg1, ChartSettings jarg1_, int jarg2, int type);
	public final static native void ChartSettings_setVolumeScale(long jarg1, ChartSettings jarg1_, int type);
	public final static native void ChartSettings_setUsePeriodSpecificPriceScale(long jarg1, ChartSettings jarg1_, boolean use);
	public final static native void ChartSettings_setBATSClientEnabled(long jarg1, ChartSettings jarg1_, boolean enabled);
	/**
	 * Builds settings over an IPreferences given by address and wrapper. Because IPreferences can
	 * be a Java subclass wired through IPreferences_director_connect, preference reads and writes
	 * made by these settings can arrive in the SwigDirector_IPreferences callbacks.
	 */
	public final static native long new_ChartSettings(long jarg1, IPreferences jarg1_);
	public final static native void delete_ChartSettings(long jarg1);
	/**
	 * The ChartWidget setters hand over data objects by address and wrapper. The data types are
	 * the MS classes whose setters and add methods follow, so those objects are filled through
	 * these methods first.
	 */
	public final static native void ChartWidget_setAlertsData(long jarg1, ChartWidget jarg1_, long jarg2, MSAlertsData jarg2_);
	/**
	 * Attaches a ChartSettings to the builder before build; setMode takes the same int mode kind
	 * that ChartWidget_reset takes.
	 */
	public final static native void ChartWidget_Builder_setSettings(long jarg1, ChartWidget.Builder jarg1_, long jarg2, ChartSettings jarg2_);
	public final static native void ChartWidget_Builder_setMode(long jarg1, ChartWidget.Builder jarg1_, int mode);

	public final static native void ChartWidget_setInstrumentData(long jarg1, ChartWidget jarg1_, long jarg2, MSInstrumentData jarg2_);
	public final static native void ChartWidget_setTrackToolConfig(long jarg1, ChartWidget jarg1_, long jarg2, TrackToolConfig jarg2_);
	public final static native void ChartWidget_reset(long jarg1, ChartWidget jarg1_, int mode);
	public final static native void ChartWidget_setTrackToolInsets(long jarg1, ChartWidget jarg1_, long jarg2, EdgeInsets jarg2_);
	public final static native void ChartWidget_setPriceChangeState(long jarg1, ChartWidget jarg1_, int state);
	public final static native void ChartWidget_setEarningsData(long jarg1, ChartWidget jarg1_, long jarg2, MSEarningsData jarg2_);
	/**
	 * setRealtimeData has two overloads: __SWIG_1 adds one int after the data object, and __SWIG_0
	 * omits it.
	 */
	public final static native void ChartWidget_setRealtimeData__SWIG_0(long jarg1, ChartWidget jarg1_, long jarg2, MSRealtimePriceData jarg2_);
	public final static native void ChartWidget_setRealtimeData__SWIG_1(long jarg1, ChartWidget jarg1_, long jarg2, MSRealtimePriceData jarg2_, int jarg3);
	public final static native void ChartWidget_selectPriceAlert(long jarg1, ChartWidget jarg1_, long jarg2);
	public final static native void ChartWidget_setAnnotationData(long jarg1, ChartWidget jarg1_, long jarg2, MSAnnotationData jarg2_);

	public final static native void ChartWidget_setPatternsData(long jarg1, ChartWidget jarg1_, long jarg2, MSPatternsData jarg2_);
	/**
	 * The ChartWidget queries from here through percentOffHigh take only the widget and return a
	 * double, so their results depend solely on the native widget's state at the moment of the
	 * call.
	 */
	public final static native double ChartWidget_currentPrice(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_priceDollarChange(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_pricePercentChange(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_fiftyDayAverageVolumeIn1000s(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_volumeInThousands(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_volumePercentChangeVsAverage(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_volumeRateByPeriodicity(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_currentVolumeForChartHeader(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_currentPriceByPeriodicity(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_priceDollarChangeByPeriodicity(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_pricePercentChangeByPeriodicity(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_currentVolumeByPeriodicity(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_priceDollarChangeForChartHeader(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_pricePercentChangeForChartHeader(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_dailyPriceDollarChange(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_dailyPricePercentChange(long jarg1, ChartWidget jarg1_);
	public final static native double ChartWidget_percentOffHigh(long jarg1, ChartWidget jarg1_);
	/**
	 * MakeDefault and MakePanaray take no arguments and return the address of a builder, which
	 * then goes through setSettings and setMode and ends in ChartWidget_Builder_build, returning
	 * the new widget's address.
	 */
	public final static native long ChartWidget_Builder_MakeDefault();
	public final static native long ChartWidget_Builder_MakePanaray();
	public final static native long ChartWidget_Builder_build(long jarg1, ChartWidget.Builder jarg1_);
	/**
	 * The SWIGSmartPtrUpcast functions take the address of a smart pointer to a derived type and
	 * return one to a base type. This lets a wrapper of the derived class be passed where the base
	 * is expected, for example a ChartWidget given to render or GuiHost_setRootWidget as a Widget.
	 */
	public final static native long ChartWidget_Builder_SWIGSmartPtrUpcast(long jarg1);

	public final static native void delete_ChartWidget_Builder(long jarg1);
	/**
	 * The builder and the widget it produced are released through separate delete_ calls.
	 */
	public final static native void delete_ChartWidget(long jarg1);
	public final static native long ChartWidget_SWIGSmartPtrUpcast(long jarg1);

	/**
	 * MSPatternsData collects patterns by kind. addFlats, addIpoBases and addConsolidations all
	 * take MSBasePatternData, while tight areas, cups, ascending bases and double bottoms each
	 * take their own class. The filled object is passed to the chart with
	 * ChartWidget_setPatternsData.
	 */
	public final static native void MSPatternsData_addFlats(long jarg1, MSPatternsData jarg1_, long jarg2, MSBasePatternData jarg2_);
	public final static native void MSPatternsData_addTightAreas(long jarg1, MSPatternsData jarg1_, long jarg2, MSTightAreaPatternData jarg2_);
	public final static native void MSPatternsData_addCups(long jarg1, MSPatternsData jarg1_, long jarg2, MSCupPatternData jarg2_);
	public final static native void MSPatternsData_addAscendingBases(long jarg1, MSPatternsData jarg1_, long jarg2, MSAscendingBasePatternData jarg2_);
	public final static native void MSPatternsData_addDoubleBottoms(long jarg1, MSPatternsData jarg1_, long jarg2, MSDoubleBottomPatternData jarg2_);
	public final static native void MSPatternsData_addIpoBases(long jarg1, MSPatternsData jarg1_, long jarg2, MSBasePatternData jarg2_);
	public final static native void MSPatternsData_addConsolidations(long jarg1, MSPatternsData jarg1_, long jarg2, MSBasePatternData jarg2_);

	public final static native long new_MSPatternsData();
	public final static native void delete_MSPatternsData(long jarg1);
	/**
	 * Pattern date setters ending in Dt take the date as a bare long, the same type new_Datetime
	 * returns.
	 */
	public final static native void MSTightAreaPatternData_setStartDt(long jarg1, MSTightAreaPatternData jarg1_, long jarg2);
	public final static native void MSTightAreaPatternData_setEndDt(long jarg1, MSTightAreaPatternData jarg1_, long jarg2);
	public final static native void MSTightAreaPatternData_setLength(long jarg1, MSTightAreaPatternData jarg1_, int jarg2);
	public final static native void MSTightAreaPatternData_setStillForming(long jarg1, MSTightAreaPatternData jarg1_, boolean jarg2);

	public final static native long new_MSTightAreaPatternData();
	public final static native void delete_MSTightAreaPatternData(long jarg1);
	/**
	 * Cup, ascending-base and double-bottom data each have a SmartPtrUpcast, which lets their
	 * wrappers be given where a base type is expected; MSTightAreaPatternData has none in this
	 * class.
	 */
	public final static native long MSCupPatternData_SWIGSmartPtrUpcast(long jarg1);

	public final static native void MSCupPatternData_setCupEndDt(long jarg1, MSCupPatternData jarg1_, long jarg2);
	public final static native void MSCupPatternData_setHandleStartDt(long jarg1, MSCupPatternData jarg1_, long jarg2);
	public final static native void MSCupPatternData_setHandleBottomDt(long jarg1, MSCupPatternData jarg1_, long jarg2);

	public final static native long new_MSCupPatternData();
	public final static native void delete_MSCupPatternData(long jarg1);
	public final static native long MSAscendingBasePatternData_SWIGSmartPtrUpcast(long jarg1);

	public final static native void MSAscendingBasePatternData_setFirstBottomDt(long jarg1, MSAscendingBasePatternData jarg1_, long jarg2);
	public final static native void MSAscendingBasePatternData_setSecondBottomDt(long jarg1, MSAscendingBasePatternData jarg1_, long jarg2);
	public final static native void MSAscendingBasePatternData_setSecondAscendingHighDt(long jarg1, MSAscendingBasePatternData jarg1_, long jarg2);
	public final static native void MSAscendingBasePatternData_setThirdBottomDt(long jarg1, MSAscendingBasePatternData jarg1_, long jarg2);
	public final static native void MSAscendingBasePatternData_setThirdAscendingHighDt(long jarg1, MSAscendingBasePatternData jarg1_, long jarg2);

	public final static native long new_MSAscendingBasePatternData();
	public final static native void delete_MSAscendingBasePatternData(long jarg1);

	public final static native long new_MSDoubleBottomPatternData();
	public final static native void delete_MSDoubleBottomPatternData(long jarg1);
	public final static native long MSDoubleBottomPatternData_SWIGSmartPtrUpcast(long jarg1);

	public final static native void MSDoubleBottomPatternData_setFirstBottomDt(long jarg1, MSDoubleBottomPatternData jarg1_, long jarg2);
	public final static native void MSDoubleBottomPatternData_setSecondBottomDt(long jarg1, MSDoubleBottomPatternData jarg1_, long jarg2);
	public final static native void MSDoubleBottomPatternData_setMiddlePeakDt(long jarg1, MSDoubleBottomPatternData jarg1_, long jarg2);
	/**
	 * MSBasePatternData setters cover the fields shared by base patterns: several Dt dates, an int
	 * base length, a String stage, and int status and pattern type codes. addInfos takes an int
	 * and String pair per call.
	 */
	public final static native void MSBasePatternData_setPivotDt(long jarg1, MSBasePatternData jarg1_, long jarg2);
	public final static native void MSBasePatternData_setPivotPriceDt(long jarg1, MSBasePatternData jarg1_, long jarg2);
	public final static native void MSBasePatternData_setBaseStartDt(long jarg1, MSBasePatternData jarg1_, long jarg2);
	public final static native void MSBasePatternData_setBaseBottomDt(long jarg1, MSBasePatternData jarg1_, long jarg2);
	public final static native void MSBasePatternData_setLeftSideHighDt(long jarg1, MSBasePatternData jarg1_, long jarg2);
	public final static native void MSBasePatternData_setBaseEndDt(long jarg1, MSBasePatternData jarg1_, long jarg2);
	public final static native void MSBasePatternData_setBaseLength(long jarg1, MSBasePatternData jarg1_, int jarg2);
	public final static native void MSBasePatternData_setBaseStage(long jarg1, MSBasePatternData jarg1_, String jarg2);
	public final static native void MSBasePatternData_setBaseStatus(long jarg1, MSBasePatternData jarg1_, int jarg2);
	public final static native void MSBasePatternData_setPatternType(long jarg1, MSBasePatternData jarg1_, int jarg2);
	public final static native void MSBasePatternData_addInfos(long jarg1, MSBasePatternData jarg1_, int jarg2, String jarg3);

	public final static native long new_MSBasePatternData();
	public final static native void delete_MSBasePatternData(long jarg1);

	/**
	 * MSEarningsData takes one next event and one EPS info event through setNextEvent and
	 * setEpsInfo, and further events through addHistory, all of type MSEarningsEvent. The filled
	 * object reaches the chart through ChartWidget_setEarningsData.
	 */
	public final static native long new_MSEarningsData();
	public final static native void delete_MSEarningsData(long jarg1);
	public final static native void MSEarningsData_setNextEvent(long jarg1, MSEarningsData jarg1_, long jarg2, MSEarningsEvent jarg2_);
	public final static native void MSEarningsData_setEpsInfo(long jarg1, MSEarningsData jarg1_, long jarg2, MSEarningsEvent jarg2_);
	public final static native void MSEarningsData_addHistory(long jarg1, MSEarningsData jarg1_, long jarg2, MSEarningsEvent jarg2_);
	/**
	 * Each MSEarningsEvent has a long date, an int percent change, an estimated flag and an int
	 * count of due days. The percent change crosses as an int, so only whole-number percentages
	 * can be set through this call.
	 */
	public final static native void MSEarningsEvent_setDateTime(long jarg1, MSEarningsEvent jarg1_, long jarg2);
	public final static native void MSEarningsEvent_setPercentChange(long jarg1, MSEarningsEvent jarg1_, int jarg2);
	public final static native void MSEarningsEvent_setEstimated(long jarg1, MSEarningsEvent jarg1_, boolean jarg2);
	public final static native void MSEarningsEvent_setDueDays(long jarg1, MSEarningsEvent jarg1_, int jarg2);

	public final static native long new_MSEarningsEvent();
	public final static native void delete_MSEarningsEvent(long jarg1);
	/**
	 * MSAnnotationData carries an int msid and a list of MSAnnotationEntryData added through
	 * addAnnotations. It is handed to the chart with ChartWidget_setAnnotationData.
	 */
	public final static native void MSAnnotationData_setMsid(long jarg1, MSAnnotationData jarg1_, int jarg2);
	public final static native void MSAnnotationData_addAnnotations(long jarg1, MSAnnotationData jarg1_, long jarg2, MSAnnotationEntryData jarg2_);
	/**
	 * Annotation entry dates go in as longs and begin and end prices as floats; pen colour, pen
	 * size, offsets, flags and the type fields are ints.
	 */
	public final static native void MSAnnotationEntryData_setRecordDate(long jarg1, MSAnnotationEntryData jarg1_, long jarg2);
	public final static native void MSAnnotationEntryData_setDateCreated(long jarg1, MSAnnotationEntryData jarg1_, long jarg2);
	public final static native void MSAnnotationEntryData_setDateUpdated(long jarg1, MSAnnotationEntryData jarg1_, long jarg2);
	public final static native void MSAnnotationEntryData_setGraphType(long jarg1, MSAnnotationEntryData jarg1_, int jarg2);
	public final static native void MSAnnotationEntryData_setNoteText(long jarg1, MSAnnotationEntryData jarg1_, String jarg2);
	public final static native void MSAnnotationEntryData_setFlags(long jarg1, MSAnnotationEntryData jarg1_, int jarg2);
	public final static native void MSAnnotationEntryData_setPenStyle(long jarg1, MSAnnotationEntryData jarg1_, int jarg2);
	public final static native void MSAnnotationEntryData_setDatePriceValidFor(long jarg1, MSAnnotationEntryData jarg1_, long jarg2);
	public final static native void MSAnnotationEntryData_setBeginPrice(long jarg1, MSAnnotationEntryData jarg1_, float jarg2);
	public final static native void MSAnnotationEntryData_setEndPrice(long jarg1, MSAnnotationEntryData jarg1_, float jarg2);
	public final static native void MSAnnotationEntryData_setOffsetX(long jarg1, MSAnnotationEntryData jarg1_, int jarg2);
	public final static native void MSAnnotationEntryData_setOffsetY(long jarg1, MSAnnotationEntryData jarg1_, int jarg2);
	public final static native void MSAnnotationEntryData_setCollectionID(long jarg1, MSAnnotationEntryData jarg1_, int jarg2);
	public final static native void MSAnnotationEntryData_setAnnotationID(long jarg1, MSAnnotationEntryData jarg1_, int jarg2);
	public final static native void MSAnnotationEntryData_setPenColor(long jarg1, MSAnnotationEntryData jarg1_, int jarg2);
	public final static native void MSAnnotationEntryData_setPenSize(long jarg1, MSAnnotationEntryData jarg1_, int jarg2);
	public final static native void MSAnnotationEntryData_setBeginDate(long jarg1, MSAnnotationEntryData jarg1_, long jarg2);
	public final static native void MSAnnotationEntryData_setEndDate(long jarg1, MSAnnotationEntryData jarg1_, long jarg2);
	public final static native void MSAnnotationEntryData_setNoteType(long jarg1, MSAnnotationEntryData jarg1_, int jarg2);
	public final static native void MSAnnotationEntryData_setLocationType(long jarg1, MSAnnotationEntryData jarg1_, int jarg2);

	public final static native long new_MSAnnotationData();
	public final static native void delete_MSAnnotationData(long jarg1);
	public final static native long new_MSAnnotationEntryData();
	public final static native void delete_MSAnnotationEntryData(long jarg1);
	/**
	 * Quarterly data takes sales as a double but EPS, dividend, PeHigh, PeLow and the percentages
	 * as floats. Instances go to MSInstrumentData or MSStockFundamentalsData through their
	 * addQuarterlySalesAndEarnings methods.
	 */
	public final static native void MSQuarterlySalesAndEarningsData_setFiscalQtrEndDate(long jarg1, MSQuarterlySalesAndEarningsData jarg1_, long jarg2);
	public final static native void MSQuarterlySalesAndEarningsData_setSales(long jarg1, MSQuarterlySalesAndEarningsData jarg1_, double jarg2);
	public final static native void MSQuarterlySalesAndEarningsData_setSalesChangePercent(long jarg1, MSQuarterlySalesAndEarningsData jarg1_, float jarg2);
	public final static native void MSQuarterlySalesAndEarningsData_setEps(long jarg1, MSQuarterlySalesAndEarningsData jarg1_, float jarg2);
	public final static native void MSQuarterlySalesAndEarningsData_setDividend(long jarg1, MSQuarterlySalesAndEarningsData jarg1_, float jarg2);
	public final static native void MSQuarterlySalesAndEarningsData_setPeHigh(long jarg1, MSQuarterlySalesAndEarningsData jarg1_, float jarg2);
	public final static native void MSQuarterlySalesAndEarningsData_setPeLow(long jarg1, MSQuarterlySalesAndEarningsData jarg1_, float jarg2);
	public final static native void MSQuarterlySalesAndEarningsData_setEpsChangePercent(long jarg1, MSQuarterlySalesAndEarningsData jarg1_, float jarg2);
	public final static native void MSQuarterlySalesAndEarningsData_setEpsNonRecurringFlag(long jarg1, MSQuarterlySalesAndEarningsData jarg1_, boolean jarg2);
	public final static native void MSQuarterlySalesAndEarningsData_setNegativeEPSComparisonFlag(long jarg1, MSQuarterlySalesAndEarningsData jarg1_, boolean jarg2);

	public final static native long new_MSQuarterlySalesAndEarningsData();
	public final static native void delete_MSQuarterlySalesAndEarningsData(long jarg1);
	/**
	 * MSInstrumentData gathers prices, one peripheral record, quarterly results and corporate
	 * events, and reaches the chart through ChartWidget_setInstrumentData.
	 */
	public final static native void MSInstrumentData_addPrices(long jarg1, MSInstrumentData jarg1_, long jarg2, MSPriceData jarg2_);
	public final static native void MSInstrumentData_setPeripheralData(long jarg1, MSInstrumentData jarg1_, long jarg2, MSPeripheralData jarg2_);
	public final static native void MSInstrumentData_addQuarterlySalesAndEarnings(long jarg1, MSInstrumentData jarg1_, long jarg2, MSQuarterlySalesAndEarningsData jarg2_);
	public final static native void MSInstrumentData_addCorpEvents(long jarg1, MSInstrumentData jarg1_, long jarg2, MSCorpEventData jarg2_);

	public final static native long new_MSInstrumentData();
	public final static native void delete_MSInstrumentData(long jarg1);
	/**
	 * Realtime data sets open, high, low and last as floats, trade size as an int and the price
	 * date as a long; it is passed to the chart with either setRealtimeData overload.
	 */
	public final static native void MSRealtimePriceData_setOpen(long jarg1, MSRealtimePriceData jarg1_, float jarg2);
	public final static native void MSRealtimePriceData_setHigh(long jarg1, MSRealtimePriceData jarg1_, float jarg2);
	public final static native void MSRealtimePriceData_setLow(long jarg1, MSRealtimePriceData jarg1_, float jarg2);
	public final static native void MSRealtimePriceData_setLast(long jarg1, MSRealtimePriceData jarg1_, float jarg2);
	public final static native void MSRealtimePriceData_setTradeSize(long jarg1, MSRealtimePriceData jarg1_, int jarg2);
	public final static native void MSRealtimePriceData_setPriceDate(long jarg1, MSRealtimePriceData jarg1_, long jarg2);

	public final static native long new_MSRealtimePriceData();
	public final static native void delete_MSRealtimePriceData(long jarg1);
	/**
	 * In corporate events, display value, unit symbol and scale are Strings, the date a long, the
	 * event type an int code and the price a float.
	 */
	public final static native void MSCorpEventData_setDisplayValue(long jarg1, MSCorpEventData jarg1_, String jarg2);
	public final static native void MSCorpEventData_setUnitSymbol(long jarg1, MSCorpEventData jarg1_, String jarg2);
	public final static native void MSCorpEventData_setScale(long jarg1, MSCorpEventData jarg1_, String jarg2);
	public final static native void MSCorpEventData_setEventDate(long jarg1, MSCorpEventData jarg1_, long jarg2);
	public final static native void MSCorpEventData_setEventType(long jarg1, MSCorpEventData jarg1_, int jarg2);
	public final static native void MSCorpEventData_setPrice(long jarg1, MSCorpEventData jarg1_, float jarg2);

	public final static native long new_MSCorpEventData();
	public final static native void delete_MSCorpEventData(long jarg1);
	/**
	 * Prices are floats while volume and insider volume are doubles, so large volume counts do not
	 * have to fit into an int.
	 */
	public final static native void MSPriceData_setBenchmarkClose(long jarg1, MSPriceData jarg1_, float jarg2);
	public final static native void MSPriceData_setPriceDate(long jarg1, MSPriceData jarg1_, long jarg2);
	public final static native void MSPriceData_setPriceDateType(long jarg1, MSPriceData jarg1_, int jarg2);
	public final static native void MSPriceData_setHigh(long jarg1, MSPriceData jarg1_, float jarg2);
	public final static native void MSPriceData_setLow(long jarg1, MSPriceData jarg1_, float jarg2);
	public final static native void MSPriceData_setClose(long jarg1, MSPriceData jarg1_, float jarg2);
	public final static native void MSPriceData_setVolume(long jarg1, MSPriceData jarg1_, double jarg2);
	public final static native void MSPriceData_setVolumeInsider(long jarg1, MSPriceData jarg1_, double jarg2);

	public final static native long new_MSPriceData();
	public final static native void delete_MSPriceData(long jarg1);
	/**
	 * Peripheral data mixes identifiers, Week52 highs and lows, volume figures, current and
	 * previous price and volume, EPS due dates and boolean flags. setPeriodicity takes an int, as
	 * MSPriceAlertCriteriaData_setPeriodicity does.
	 */
	public final static native void MSPeripheralData_setSymbol(long jarg1, MSPeripheralData jarg1_, String jarg2);
	public final static native void MSPeripheralData_setInstrumentId(long jarg1, MSPeripheralData jarg1_, int jarg2);
	public final static native void MSPeripheralData_setName(long jarg1, MSPeripheralData jarg1_, String jarg2);
	public final static native void MSPeripheralData_setInstrumentType(long jarg1, MSPeripheralData jarg1_, int jarg2);
	public final static native void MSPeripheralData_setRsRating(long jarg1, MSPeripheralData jarg1_, int jarg2);
	public final static native void MSPeripheralData_setAsOfDate(long jarg1, MSPeripheralData jarg1_, long jarg2);
	public final static native void MSPeripheralData_setWeek52High(long jarg1, MSPeripheralData jarg1_, float jarg2);
	public final static native void MSPeripheralData_setWeek52Low(long jarg1, MSPeripheralData jarg1_, float jarg2);
	public final static native void MSPeripheralData_setVol50ma(long jarg1, MSPeripheralData jarg1_, float jarg2);
	public final static native void MSPeripheralData_setCurrentPrice(long jarg1, MSPeripheralData jarg1_, float jarg2);
	public final static native void MSPeripheralData_setCurrentVolume(long jarg1, MSPeripheralData jarg1_, float jarg2);
	public final static native void MSPeripheralData_setPrevPrice(long jarg1, MSPeripheralData jarg1_, float jarg2);
	public final static native void MSPeripheralData_setPrevVolume(long jarg1, MSPeripheralData jarg1_, float jarg2);
	public final static native void MSPeripheralData_setVolumeSource(long jarg1, MSPeripheralData jarg1_, String jarg2);
	public final static native void MSPeripheralData_setEpsDueDate(long jarg1, MSPeripheralData jarg1_, long jarg2);
	public final static native void MSPeripheralData_setEstimatedEpsDueDate(long jarg1, MSPeripheralData jarg1_, long jarg2);
	public final static native void MSPeripheralData_setEtf(long jarg1, MSPeripheralData jarg1_, boolean jarg2);
	public final static native void MSPeripheralData_setFfo(long jarg1, MSPeripheralData jarg1_, boolean jarg2);
	public final static native void MSPeripheralData_setPeriodicity(long jarg1, MSPeripheralData jarg1_, int jarg2);

	public final static native long new_MSPeripheralData();
	public final static native void delete_MSPeripheralData(long jarg1);
	/**
	 * MSStockFundamentalsData is the input of FundamentalsWidget_setData. Growth, company, yield
	 * and ratings summaries and company info come in through set calls; top-in-group entries,
	 * yearly estimates, yearly history, quarterly results and fund holdings come in through add
	 * calls.
	 */
	public final static native long new_MSStockFundamentalsData();
	public final static native void delete_MSStockFundamentalsData(long jarg1);
	public final static native void MSStockFundamentalsData_setGrowthSummary(long jarg1, MSStockFundamentalsData jarg1_, long jarg2, MSStockGrowthSummaryData jarg2_);
	public final static native void MSStockFundamentalsData_setCompanySummary(long jarg1, MSStockFundamentalsData jarg1_, long jarg2, MSCompanySummaryData jarg2_);
	public final static native void MSStockFundamentalsData_setYieldSummary(long jarg1, MSStockFundamentalsData jarg1_, long jarg2, MSStockYieldSummaryData jarg2_);
	public final static native void MSStockFundamentalsData_setRatingsSummary(long jarg1, MSStockFundamentalsData jarg1_, long jarg2, MSStockRatingsSummaryData jarg2_);
	public final static native void MSStockFundamentalsData_addTopRsInGroupElements(long jarg1, MSStockFundamentalsData jarg1_, long jarg2, MSTopRsInGroupElementData jarg2_);
	public final static native void MSStockFundamentalsData_addYearlyEarningsEstimates(long jarg1, MSStockFundamentalsData jarg1_, long jarg2, MSStockYearlyEarningEstimateData jarg2_);
	public final static native void MSStockFundamentalsData_addYearlyEarningsHistory(long jarg1, MSStockFundamentalsData jarg1_, long jarg2, MSStockYearlyEarningHistoryData jarg2_);
	public final static native void MSStockFundamentalsData_addQuarterlySalesAndEarnings(long jarg1, MSStockFundamentalsData jarg1_, long jarg2, MSQuarterlySalesAndEarningsData jarg2_);
	public final static native void MSStockFundamentalsData_addFundHoldings(long jarg1, MSStockFundamentalsData jarg1_, long jarg2, MSFundHoldingsData jarg2_);
	public final static native void MSStockFundamentalsData_setEtf(long jarg1, MSStockFundamentalsData jarg1_, boolean jarg2);
	public final static native void MSStockFundamentalsData_setReit(long jarg1, MSStockFundamentalsData jarg1_, boolean jarg2);
	public final static native void MSStockFundamentalsData_setCompanyInfo(long jarg1, MSStockFundamentalsData jarg1_, long jarg2, MSCompanyInfoData jarg2_);
	public final static native void MSTopRsInGroupElementData_setName(long jarg1, MSTopRsInGroupElementData jarg1_, String jarg2);
	public final static native void MSTopRsInGroupElementData_setSymbol(long jarg1, MSTopRsInGroupElementData jarg1_, String jarg2);
	public final static native void MSTopRsInGroupElementData_setInstrumentId(long jarg1, MSTopRsInGroupElementData jarg1_, int jarg2);
	public final static native void MSTopRsInGroupElementData_setRsRating(long jarg1, MSTopRsInGroupElementData jarg1_, int jarg2);
	public final static native void MSTopRsInGroupElementData_setEpsRating(long jarg1, MSTopRsInGroupElementData jarg1_, int jarg2);
	/**
	 * Share counts cross as longs while market caps are doubles; addOptionsExchange takes one
	 * exchange name per call.
	 */
	public final static native void MSCompanyInfoData_setSharesOutstandingPrimary(long jarg1, MSCompanyInfoData jarg1_, long jarg2);
	public final static native void MSCompanyInfoData_setMktCapPrimary(long jarg1, MSCompanyInfoData jarg1_, double jarg2);
	public final static native void MSCompanyInfoData_setSharesOutstandingSecondary(long jarg1, MSCompanyInfoData jarg1_, long jarg2);
	public final static native void MSCompanyInfoData_setMktCapSecondary(long jarg1, MSCompanyInfoData jarg1_, double jarg2);
	public final static native void MSCompanyInfoData_setSharesInFloat(long jarg1, MSCompanyInfoData jarg1_, long jarg2);
	public final static native void MSCompanyInfoData_setShortInterestRatio(long jarg1, MSCompanyInfoData jarg1_, float jarg2);
	public final static native void MSCompanyInfoData_setShortInterestDays(long jarg1, MSCompanyInfoData jarg1_, float jarg2);
	public final static native void MSCompanyInfoData_addOptionsExchange(long jarg1, MSCompanyInfoData jarg1_, String jarg2);

	public final static native long new_MSTopRsInGroupElementData();
	public final static native void delete_MSTopRsInGroupElementData(long jarg1);
	public final static native long new_MSStockYearlyEarningEstimateData();
	public final static native void delete_MSStockYearlyEarningEstimateData(long jarg1);
	public final static native void MSStockYearlyEarningEstimateData_setYear(long jarg1, MSStockYearlyEarningEstimateData jarg1_, int jarg2);
	public final static native void MSStockYearlyEarningEstimateData_setChangeIndicatorType(long jarg1, MSStockYearlyEarningEstimateData jarg1_, int jarg2);
	public final static native void MSStockYearlyEarningEstimateData_setEpsPercentChange(long jarg1, MSStockYearlyEarningEstimateData jarg1_, float jarg2);
	public final static native void MSStockYearlyEarningEstimateData_setEpsEstimate(long jarg1, MSStockYearlyEarningEstimateData jarg1_, float jarg2);
	public final static native long new_MSStockYearlyEarningHistoryData();
	public final static native void delete_MSStockYearlyEarningHistoryData(long jarg1);
	public final static native void MSStockYearlyEarningHistoryData_setYear(long jarg1, MSStockYearlyEarningHistoryData jarg1_, int jarg2);
	public final static native void MSStockYearlyEarningHistoryData_setEps(long jarg1, MSStockYearlyEarningHistoryData jarg1_, float jarg2);
	public final static native void MSStockYearlyEarningHistoryData_setPriceHigh(long jarg1, MSStockYearlyEarningHistoryData jarg1_, float jarg2);
	public final static native void MSStockYearlyEarningHistoryData_setPriceLow(long jarg1, MSStockYearlyEarningHistoryData jarg1_, float jarg2);
	public final static native void MSStockYearlyEarningHistoryData_setEpsNonRecurringFlag(long jarg1, MSStockYearlyEarningHistoryData jarg1_, boolean jarg2);
	/**
	 * setSmrRating, setAccDisRating, setSponsorshipRating and setTimelinessRating take Strings,
	 * while the composite, group and EPS ratings and the quarter end month are ints.
	 */
	public final static native void MSStockRatingsSummaryData_setCompositeRating(long jarg1, MSStockRatingsSummaryData jarg1_, int jarg2);
	public final static native void MSStockRatingsSummaryData_setGroupRsRating(long jarg1, MSStockRatingsSummaryData jarg1_, int jarg2);
	public final static native void MSStockRatingsSummaryData_setEpsRating(long jarg1, MSStockRatingsSummaryData jarg1_, int jarg2);
	public final static native void MSStockRatingsSummaryData_setSmrRating(long jarg1, MSStockRatingsSummaryData jarg1_, String jarg2);
	public final static native void MSStockRatingsSummaryData_setAccDisRating(long jarg1, MSStockRatingsSummaryData jarg1_, String jarg2);
	public final static native void MSStockRatingsSummaryData_setSponsorshipRating(long jarg1, MSStockRatingsSummaryData jarg1_, String jarg2);
	public final static native void MSStockRatingsSummaryData_setTimelinessRating(long jarg1, MSStockRatingsSummaryData jarg1_, String jarg2);
	public final static native void MSStockRatingsSummaryData_setQuarterEndMonth(long jarg1, MSStockRatingsSummaryData jarg1_, int jarg2);
	public final static native void MSStockYieldSummaryData_setYield(long jarg1, MSStockYieldSummaryData jarg1_, float jarg2);
	public final static native void MSStockYieldSummaryData_setInventoryTurnOver(long jarg1, MSStockYieldSummaryData jarg1_, float jarg2);
	/**
	 * setNewCEODate and setExDivDate take long dates like the other date setters; the remaining
	 * yield summary fields are floats.
	 */
	public final static native void MSStockYieldSummaryData_setNewCEODate(long jarg1, MSStockYieldSummaryData jarg1_, long jarg2);
	public final static native void MSStockYieldSummaryData_setExDivDate(long jarg1, MSStockYieldSummaryData jarg1_, long jarg2);
	public final static native void MSStockYieldSummaryData_setUpDownVolRatio(long jarg1, MSStockYieldSummaryData jarg1_, float jarg2);
	public final static native void MSStockYieldSummaryData_setBookValue(long jarg1, MSStockYieldSummaryData jarg1_, float jarg2);
	/**
	 * Company summary fields are Strings, except setNewIssueDate, which takes a long date.
	 */
	public final static native void MSCompanySummaryData_setShortStoryDesc(long jarg1, MSCompanySummaryData jarg1_, String jarg2);
	public final static native void MSCompanySummaryData_setUrl(long jarg1, MSCompanySummaryData jarg1_, String jarg2);
	public final static native void MSCompanySummaryData_setPrimaryExchangeName(long jarg1, MSCompanySummaryData jarg1_, String jarg2);
	public final static native void MSCompanySummaryData_setIndustryGroupName(long jarg1, MSCompanySummaryData jarg1_, String jarg2);
	public final static native void MSCompanySummaryData_setNewIssueDate(long jarg1, MSCompanySummaryData jarg1_, long jarg2);
	public final static native void MSCompanySummaryData_setHeadQuarterLocation(long jarg1, MSCompanySummaryData jarg1_, String jarg2);
	public final static native void MSCompanySummaryData_setContactPhone(long jarg1, MSCompanySummaryData jarg1_, String jarg2);
	/**
	 * Growth summary values are floats, except setEarningsStability, an int, and
	 * setRelativePeLabel, a String.
	 */
	public final static native void MSStockGrowthSummaryData_setRoe(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setPeRatio(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setBeta(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setAlpha(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setRelativePeLabel(long jarg1, MSStockGrowthSummaryData jarg1_, String jarg2);
	public final static native void MSStockGrowthSummaryData_setRelativePeRatio(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setMgmtOwnershipPercent(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setFundsOwnershipPercent(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setBanksOwnershipPercent(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setCashFlow(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setEpsGrowthRate(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setDebtPercent(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setEarningsStability(long jarg1, MSStockGrowthSummaryData jarg1_, int jarg2);
	public final static native void MSStockGrowthSummaryData_setRndPercent(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setPe5YearLow(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);
	public final static native void MSStockGrowthSummaryData_setPe5YearHigh(long jarg1, MSStockGrowthSummaryData jarg1_, float jarg2);

	/**
	 * Constructors and destructors for the summary classes are listed apart from their setters but
	 * pair the same way: each new_ address should reach exactly one delete_ of the same type.
	 */
	public final static native long new_MSStockGrowthSummaryData();
	public final static native void delete_MSStockGrowthSummaryData(long jarg1);
	public final static native void delete_MSCompanyInfoData(long jarg1);
	public final static native void delete_MSStockRatingsSummaryData(long jarg1);
	public final static native void delete_MSStockYieldSummaryData(long jarg1);
	public final static native void delete_MSCompanySummaryData(long jarg1);

	public final static native long new_MSCompanyInfoData();
	public final static native long new_MSCompanySummaryData();
	public final static native long new_MSStockRatingsSummaryData();
	public final static native long new_MSStockYieldSummaryData();
	/**
	 * Fund holdings store the count as an int and the reported date as a String, unlike most dates
	 * in this class, which are longs.
	 */
	public final static native void MSFundHoldingsData_setNumFunds(long jarg1, MSFundHoldingsData jarg1_, int jarg2);
	public final static native void MSFundHoldingsData_setReportedDate(long jarg1, MSFundHoldingsData jarg1_, String jarg2);

	public final static native long new_MSFundHoldingsData();
	public final static native void delete_MSFundHoldingsData(long jarg1);
	/**
	 * Each MSPriceAlertData gets one criteria object, an int status and a long sub id. Alerts are
	 * collected in MSAlertsData, which reaches the chart through ChartWidget_setAlertsData.
	 */
	public final static native long new_MSAlertsData();
	public final static native void delete_MSAlertsData(long jarg1);
	public final static native void MSAlertsData_addPriceAlerts(long jarg1, MSAlertsData jarg1_, long jarg2, MSPriceAlertData jarg2_);
	public final static native void MSPriceAlertData_setCriteria(long jarg1, MSPriceAlertData jarg1_, long jarg2, MSPriceAlertCriteriaData jarg2_);
	public final static native void MSPriceAlertData_setStatus(long jarg1, MSPriceAlertData jarg1_, int jarg2);
	public final static native void MSPriceAlertData_setAlertSubId(long jarg1, MSPriceAlertData jarg1_, long jarg2);
	/**
	 * Criteria hold an int periodicity code and two price and date pairs, with prices as doubles
	 * and dates as longs.
	 */
	public final static native void MSPriceAlertCriteriaData_setPeriodicity(long jarg1, MSPriceAlertCriteriaData jarg1_, int jarg2);
	public final static native void MSPriceAlertCriteriaData_setOriginalPrice1(long jarg1, MSPriceAlertCriteriaData jarg1_, double jarg2);
	public final static native void MSPriceAlertCriteriaData_setOriginalDate1(long jarg1, MSPriceAlertCriteriaData jarg1_, long jarg2);
	public final static native void MSPriceAlertCriteriaData_setOriginalPrice2(long jarg1, MSPriceAlertCriteriaData jarg1_, double jarg2);
	public final static native void MSPriceAlertCriteriaData_setOriginalDate2(long jarg1, MSPriceAlertCriteriaData jarg1_, long jarg2);

	public final static native long new_MSPriceAlertData();
	public final static native void delete_MSPriceAlertData(long jarg1);
	public final static native long new_MSPriceAlertCriteriaData();
	public final static native void delete_MSPriceAlertCriteriaData(long jarg1);

	/**
	 * The top, left, bottom and right accessors each read one float, and EdgeInsets_set writes
	 * four at once; ChartWidget_setTrackToolInsets takes an EdgeInsets.
	 */
	public final static native float EdgeInsets_top(long jarg1, EdgeInsets jarg1_);
	public final static native float EdgeInsets_left(long jarg1, EdgeInsets jarg1_);
	public final static native float EdgeInsets_bottom(long jarg1, EdgeInsets jarg1_);
	public final static native float EdgeInsets_right(long jarg1, EdgeInsets jarg1_);
	public final static native void EdgeInsets_set(long jarg1, EdgeInsets jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);

	/**
	 * GuiHost has two constructors: __SWIG_0 takes an IPlatform and an IGuiHostDelegate, and
	 * __SWIG_1 takes only the IPlatform. With the second form no delegate is given at
	 * construction, so the SwigDirector_IGuiHostDelegate callbacks have no Java target from it.
	 */
	public final static native long new_GuiHost__SWIG_0(long jarg1, IPlatform jarg1_, long jarg2, IGuiHostDelegate jarg2_);
	public final static native long new_GuiHost__SWIG_1(long jarg1, IPlatform jarg1_);
	/**
	 * createHandle returns an int handle and widgetByHandle turns a handle back into a widget
	 * address; the delegate callbacks also identify widgets by an int handle.
	 */
	public final static native int GuiHost_createHandle(long jarg1, GuiHost jarg1_);
	public final static native long GuiHost_widgetByHandle(long jarg1, GuiHost jarg1_, int handle);
	/**
	 * A host is set up with a root widget, an int idiom and orientation, and two floats through
	 * setSize. Touch input then enters through dispatchEvent with a TouchEvent built by
	 * TouchEvent_Builder.
	 */
	public final static native void GuiHost_setRootWidget(long jarg1, GuiHost jarg1_, long jarg2, Widget jarg2_);
	public final static native void GuiHost_setUserInterfaceIdiom(long jarg1, GuiHost jarg1_, int idiom);
	public final static native void GuiHost_setUserInterfaceOrientation(long jarg1, GuiHost jarg1_, int orientation);
	public final static native void GuiHost_setSize(long jarg1, GuiHost jarg1_, float jarg2, float jarg3);
	public final static native void GuiHost_dispatchEvent(long jarg1, GuiHost jarg1_, long jarg2, TouchEvent jarg2_);
	public final static native void delete_GuiHost(long jarg1);
	/**
	 * These six call the delegate's methods through the virtual call, reaching a Java override
	 * when one is connected. The SwigExplicit forms below run the base implementation, so an
	 * override can reach its parent's behaviour without recursion.
	 */
	public final static native void IGuiHostDelegate_onWidgetHostingStarted(long jarg1, IGuiHostDelegate jarg1_, int widgetHandle);
	public final static native void IGuiHostDelegate_onWidgetHostingStopped(long jarg1, IGuiHostDelegate jarg1_, int widgetHandle);
	public final static native void IGuiHostDelegate_onWidgetNeedsDisplay(long jarg1, IGuiHostDelegate jarg1_, int widgetHandle);
	public final static native void IGuiHostDelegate_onWidgetNeedsLayout(long jarg1, IGuiHostDelegate jarg1_, int widgetHandle);
	public final static native void IGuiHostDelegate_onWidgetDidShow(long jarg1, IGuiHostDelegate jarg1_, int widgetHandle);
	public final static native void IGuiHostDelegate_onWidgetDidHide(long jarg1, IGuiHostDelegate jarg1_, int widgetHandle);
	public final static native void IGuiHostDelegate_onWidgetHostingStartedSwigExplicitIGuiHostDelegate(long jarg1, IGuiHostDelegate jarg1_, int widgetHandle);
	public final static native void IGuiHostDelegate_onWidgetHostingStoppedSwigExplicitIGuiHostDelegate(long jarg1, IGuiHostDelegate jarg1_, int widgetHandle);
	public final static native void IGuiHostDelegate_onWidgetNeedsDisplaySwigExplicitIGuiHostDelegate(long jarg1, IGuiHostDelegate jarg1_, int widgetHandle);
	public final static native void IGuiHostDelegate_onWidgetNeedsLayoutSwigExplicitIGuiHostDelegate(long jarg1, IGuiHostDelegate jarg1_, int widgetHandle);
	public final static native void IGuiHostDelegate_onWidgetDidShowSwigExplicitIGuiHostDelegate(long jarg1, IGuiHostDelegate jarg1_, int widgetHandle);
	public final static native void IGuiHostDelegate_onWidgetDidHideSwigExplicitIGuiHostDelegate(long jarg1, IGuiHostDelegate jarg1_, int widgetHandle);

	/**
	 * setData takes a filled MSStockFundamentalsData; hasDrawableContent returns a boolean, and
	 * SmartPtrUpcast gives the address used where a base type is expected, such as render.
	 */
	public final static native void FundamentalsWidget_setData(long jarg1, FundamentalsWidget jarg1_, long jarg2, MSStockFundamentalsData jarg2_);

	public final static native boolean FundamentalsWidget_hasDrawableContent(long jarg1, FundamentalsWidget jarg1_);
	public final static native long new_FundamentalsWidget();
	public final static native long FundamentalsWidget_SWIGSmartPtrUpcast(long jarg1);
	public final static native void delete_FundamentalsWidget(long jarg1);
	/**
	 * These IPreferences calls go through the virtual call, so for a wrapper connected with
	 * IPreferences_director_connect they come back into the matching SwigDirector_IPreferences
	 * method and the Java override. Calling one from inside that override would therefore loop.
	 */
	public final static native boolean IPreferences_hasKey(long jarg1, IPreferences jarg1_, String key);
	public final static native void IPreferences_remove(long jarg1, IPreferences jarg1_, String key);
	public final static native String IPreferences_getString(long jarg1, IPreferences jarg1_, String key);
	public final static native boolean IPreferences_getBool(long jarg1, IPreferences jarg1_, String key);
	public final static native int IPreferences_getLong(long jarg1, IPreferences jarg1_, String key);
	public final static native double IPreferences_getDouble(long jarg1, IPreferences jarg1_, String key);
	public final static native void IPreferences_setString(long jarg1, IPreferences jarg1_, String jarg2, String jarg3);
	public final static native void IPreferences_setLong(long jarg1, IPreferences jarg1_, String jarg2, int jarg3);
	public final static native void IPreferences_setBool(long jarg1, IPreferences jarg1_, String jarg2, boolean jarg3);
	public final static native void IPreferences_setDouble(long jarg1, IPreferences jarg1_, String jarg2, double jarg3);
	public final static native void IPreferences_synchronize(long jarg1, IPreferences jarg1_);
	/**
	 * The SwigExplicit versions skip any Java override and run the base implementation, which is
	 * how an override can defer to it without looping.
	 */
	public final static native boolean IPreferences_hasKeySwigExplicitIPreferences(long jarg1, IPreferences jarg1_, String key);
	public final static native void IPreferences_removeSwigExplicitIPreferences(long jarg1, IPreferences jarg1_, String key);
	public final static native String IPreferences_getStringSwigExplicitIPreferences(long jarg1, IPreferences jarg1_, String key);
	public final static native boolean IPreferences_getBoolSwigExplicitIPreferences(long jarg1, IPreferences jarg1_, String key);
	public final static native void IPreferences_setStringSwigExplicitIPreferences(long jarg1, IPreferences jarg1_, String jarg2, String jarg3);
	public final static native void IPreferences_setLongSwigExplicitIPreferences(long jarg1, IPreferences jarg1_, String jarg2, int jarg3);
	public final static native void IPreferences_setBoolSwigExplicitIPreferences(long jarg1, IPreferences jarg1_, String jarg2, boolean jarg3);
	public final static native void IPreferences_setDoubleSwigExplicitIPreferences(long jarg1, IPreferences jarg1_, String jarg2, double jarg3);
	public final static native void IPreferences_synchronizeSwigExplicitIPreferences(long jarg1, IPreferences jarg1_);
	/**
	 * Moving-average settings are addressed by an int slot: setEnabled, setType and
	 * setWindowLength change one slot, and isEnabled, type and windowLength read one back. reset
	 * takes no slot, and the window length is a long in both directions.
	 */
	public final static native void ChartSettings_IMovingAverageSettings_reset(long jarg1, ChartSettings.IMovingAverageSettings jarg1_);
	public final static native void ChartSettings_IMovingAverageSettings_setEnabled(long jarg1, ChartSettings.IMovingAverageSettings jarg1_, int jarg2, boolean enabled);
	public final static native void ChartSettings_IMovingAverageSettings_setType(long jarg1, ChartSettings.IMovingAverageSettings jarg1_, int jarg2, int ma);
	public final static native void ChartSettings_IMovingAverageSettings_setWindowLength(long jarg1, ChartSettings.IMovingAverageSettings jarg1_, int jarg2, long length);
	public final static native boolean ChartSettings_IMovingAverageSettings_isEnabled(long jarg1, ChartSettings.IMovingAverageSettings jarg1_, int i);
	public final static native int ChartSettings_IMovingAverageSettings_type(long jarg1, ChartSettings.IMovingAverageSettings jarg1_, int i);

	public final static native long ChartSettings_IMovingAverageSettings_windowLength(long jarg1, ChartSettings.IMovingAverageSettings jarg1_, int i);

	public final static native long new_ChartSettings_IMovingAverageSettings();
	public final static native void delete_ChartSettings_IMovingAverageSettings(long jarg1);
	/**
	 * TrackToolConfig exposes two int fields through _get and _set pairs, and
	 * ChartWidget_setTrackToolConfig passes the whole object to the chart.
	 */
	public final static native int TrackToolConfig_includedTopBubblesCount_get(long jarg1, TrackToolConfig jarg1_);
	public final static native void TrackToolConfig_includedTopBubblesCount_set(long jarg1, TrackToolConfig jarg1_, int jarg2);
	public final static native int TrackToolConfig_patternBubblePosition_get(long jarg1, TrackToolConfig jarg1_);
	public final static native void TrackToolConfig_patternBubblePosition_set(long jarg1, TrackToolConfig jarg1_, int jarg2);

	public final static native long new_TrackToolConfig();
	public final static native void delete_TrackToolConfig(long jarg1);
	/**
	 * SkPoint_Make returns the address of a new point built from x and y. fX and fY have get and
	 * set accessors, while x and y are read-only methods returning floats.
	 */
	public final static native long SkPoint_Make(float x, float y);
	public final static native float SkPoint_fX_get(long jarg1, SkPoint jarg1_);
	public final static native void SkPoint_fX_set(long jarg1, SkPoint jarg1_, float jarg2);
	public final static native float SkPoint_fY_get(long jarg1, SkPoint jarg1_);
	public final static native void SkPoint_fY_set(long jarg1, SkPoint jarg1_, float jarg2);
	public final static native float SkPoint_x(long jarg1, SkPoint jarg1_);
	public final static native float SkPoint_y(long jarg1, SkPoint jarg1_);

	public final static native void delete_SkPoint(long jarg1);
	/**
	 * Each _get below returns an int constant defined on the native side. Java code gets these
	 * codes by calling them rather than fixing numbers of its own, so a change of the native
	 * values needs no Java edit.
	 */
	public final static native int CurrentPrice_get();
	public final static native int PricePercentChange_get();
	public final static native int YTDReturn_get();
	public final static native int MarketCap_get();
	public final static native int Volume1000s_get();
	public final static native int IPODate_get();
	public final static native int PriceDollarChange_get();
	public final static native int Yield_Stock_get();
	public final static native int LastTriggered_get();
	public final static native int ChgVsAlert_get();
	public final static native int RSRating_get();
	public final static native int PercentToPivot_get();
	public final static native int IndustryMarketCap_get();
	public final static native int FiftyTwoWeekHigh_get();
	public final static native int FiftyTwoWeekLow_get();
	public final static native int PercentChange6Months_get();
	public final static native int NumberOfStocks_get();
	public final static native int ThreeYearReturn_get();
	public final static native int FiveYearATReturn_get();
	public final static native int TenYearReturn_get();
	public final static native int VolumePercentChangeVsAverage_get();
	public final static native int PercentOffHigh_get();
	public final static native int PercentChange8Weeks_get();
	public final static native int PercentFromPivot_get();
	public final static native int GroupRank3MonthsAgo_get();
	public final static native int GroupRank6MonthsAgo_get();
	public final static native int PercentChange4Weeks_get();
	public final static native int EPSPercentChangeLastQtr_get();
	public final static native int ADRating_get();
	public final static native int AnnualSales_get();
	public final static native int IndustryGroup_get();
	public final static native int RankVsAllFunds_get();
	public final static native int SalesPercentChangeLastQtr_get();
	public final static native int MutualFundProfile_get();
	public final static native int NewLowStocks_get();
	public final static native int NewHighStocks_get();
	public final static native int GenericPercentChange_get();
	public final static native int GroupRankLastWeek_get();
	public final static native int IndustryGroupRank_get();
	public final static native int NAV_get();
	public final static native int RankInCategory_get();
	public final static native int EPSPercentGrowth5Year_get();
	public final static native int SMRRating_get();
	public final static native int Sector_get();
	public final static native int TimelinessRating_get();
	public final static native int PercentChangeYTD_get();
	public final static native int PercentChange52Weeks_get();
	public final static native int PercentChange26Weeks_get();
	public final static native int ROE_get();
	public final static native int EPSRating_get();
	public final static native int NAVChange_get();
	public final static native int NAVPercentChange_get();
	public final static native int Objective_get();
	public final static native int NetAssets_get();
	public final static native int PercentChange13Weeks_get();
	public final static native int PercentChange3Months_get();
	public final static native int PercentChange5Days_get();
	public final static native int PE_get();
	public final static native int PercentChange1Month_get();
	public final static native int ExpenseRatio_get();
	public final static native int IndustryGroupRS_get();
	public final static native int FiftyDayAverageVolume1000s_get();
	public final static native int Turnover_get();
	public final static native int CompositeRating_get();
	public final static native int Yield_MutualFunds_get();
	public final static native int ToUpSide_get();
	public final static native int PreTaxMargins_get();
	public final static native int ToDownSide_get();
	public final static native int Debt_get();
	public final static native int FuturesCurrentPrice_get();
	public final static native int FuturesLow_get();
	public final static native int FuturesHigh_get();
	public final static native int FuturesExpires_get();
	public final static native int FuturesOpenInterest_get();
	public final static native int FuturesVolume_get();
	public final static native int OptionsCurrentPrice_get();
	public final static native int OptionsCallPrice_get();
	public final static native int OptionsDividentAmount_get();
	public final static native int OptionsPutVolume_get();
	public final static native int OptionsCallVolume_get();
	public final static native int OptionsROIA_get();
	public final static native int OptionsVolumeChange_get();
	public final static native int OptionsAverageVolume_get();
	public final static native int OptionsStrikePrice_get();
	public final static native int OptionsPutVolumeChange_get();
	public final static native int OptionsCallVolumeChange_get();
	public final static native int OptionsExpiratonDate_get();
	/**
	 * Widget calls cover building the tree with addSubview and removeSubview, geometry with
	 * setPosition, setSize and their float getters, and visibility. globalPosition returns an
	 * address rather than a pair of floats, and description returns a String.
	 */
	public final static native long new_Widget();
	public final static native void delete_Widget(long jarg1);
	public final static native void Widget_addSubview(long jarg1, Widget jarg1_, long jarg2, Widget jarg2_);
	public final static native void Widget_removeSubview(long jarg1, Widget jarg1_, long jarg2, Widget jarg2_);
	public final static native void Widget_setPosition(long jarg1, Widget jarg1_, float jarg2, float jarg3);
	public final static native void Widget_setSize(long jarg1, Widget jarg1_, float jarg2, float jarg3);
	public final static native boolean Widget_hasDrawableContent(long jarg1, Widget jarg1_);
	public final static native boolean Widget_isVisible(long jarg1, Widget jarg1_);
	public final static native void Widget_setVisible(long jarg1, Widget jarg1_, boolean jarg2);
	public final static native float Widget_height(long jarg1, Widget jarg1_);
	public final static native float Widget_width(long jarg1, Widget jarg1_);
	public final static native float Widget_positionX(long jarg1, Widget jarg1_);
	public final static native float Widget_positionY(long jarg1, Widget jarg1_);
	public final static native long Widget_globalPosition(long jarg1, Widget jarg1_);
	public final static native String Widget_description(long jarg1, Widget jarg1_);

	/**
	 * Touch fields are plain get and set pairs for x, y, touchID and phase on a native Touch, and
	 * new_Touch and delete_Touch manage standalone instances.
	 */
	public final static native float Touch_x_get(long jarg1, Touch jarg1_);
	public final static native void Touch_x_set(long jarg1, Touch jarg1_, float jarg2);
	public final static native float Touch_y_get(long jarg1, Touch jarg1_);
	public final static native void Touch_y_set(long jarg1, Touch jarg1_, float jarg2);
	public final static native int Touch_touchID_get(long jarg1, Touch jarg1_);
	public final static native void Touch_touchID_set(long jarg1, Touch jarg1_, int jarg2);
	public final static native int Touch_phase_get(long jarg1, Touch jarg1_);
	public final static native void Touch_phase_set(long jarg1, Touch jarg1_, int jarg2);

	public final static native long new_Touch();
	public final static native void delete_Touch(long jarg1);
}
