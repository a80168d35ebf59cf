/* Stand-in for the native chart engine behind com.peldavex.charts.jni: it keeps what the app hands
 * it and draws nothing. core.c: module init, the Java directors (delegate, preferences, platform),
 * the host and its chart widget, chart settings, touches and render. render fills the bitmap with
 * one plain colour; the price and volume figures are computed from the data the app set. */
#define _GNU_SOURCE
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "records.h"

#define PKG "com/peldavex/charts/jni/"

static JavaVM *vm;
static jclass module; /* ChartsModuleJNI: holds the static SwigDirector_* upcalls */
static jclass base_delegate, base_prefs, base_platform;
enum { STARTED, STOPPED, DISPLAY, LAYOUT, N_UP };
static jmethodID gui_up[N_UP], pref_has, pref_get, pref_set, pref_sync, pref_get_int, pref_set_int;

/* One lock for the host/widget graph: delete_GuiHost may run on the finalizer thread. Recursive,
 * as delegate callbacks come back in (widgetByHandle inside onWidgetHostingStarted). */
static pthread_mutex_t lock = PTHREAD_RECURSIVE_MUTEX_INITIALIZER_NP;
#define LOCK pthread_mutex_lock(&lock)
#define UNLOCK pthread_mutex_unlock(&lock)

static void *zalloc(size_t n) {
    void *p = calloc(1, n);
    if (!p) abort();
    return p;
}

static void free_ext(obj *o) { free(o->ext); }

static obj *with_ext(const type *t, size_t n) {
    obj *o = obj_new(t);
    o->ext = zalloc(n);
    return o;
}

JFN(void, swig_1module_1init) {
    (*e)->GetJavaVM(e, &vm);
    module = (*e)->NewGlobalRef(e, c);
    static const char *gui[N_UP] = {"onWidgetHostingStarted", "onWidgetHostingStopped",
                                    "onWidgetNeedsDisplay", "onWidgetNeedsLayout"};
    char name[80];
    for (int i = 0; i < N_UP; i++) {
        snprintf(name, sizeof name, "SwigDirector_IGuiHostDelegate_%s", gui[i]);
        gui_up[i] = (*e)->GetStaticMethodID(e, c, name, "(L" PKG "IGuiHostDelegate;I)V");
        if (!gui_up[i]) return;
    }
#define PREF(m, n, sig) \
    if (!(m = (*e)->GetStaticMethodID(e, c, "SwigDirector_IPreferences_" n, "(L" PKG "IPreferences;" sig))) return
    PREF(pref_has, "hasKey", "Ljava/lang/String;)Z");
    PREF(pref_get, "getBool", "Ljava/lang/String;)Z");
    PREF(pref_set, "setBool", "Ljava/lang/String;Z)V");
    PREF(pref_sync, "synchronize", ")V");
    PREF(pref_get_int, "getLong", "Ljava/lang/String;)I"); /* "Long" carries a Java int */
    PREF(pref_set_int, "setLong", "Ljava/lang/String;I)V");
    jclass k;
#define BASE(v, n) \
    if (!(k = (*e)->FindClass(e, PKG n))) return; \
    v = (*e)->NewGlobalRef(e, k); \
    (*e)->DeleteLocalRef(e, k)
    BASE(base_delegate, "IGuiHostDelegate");
    BASE(base_prefs, "IPreferences");
    BASE(base_platform, "IPlatform");
}

/* ---- directors: a native object standing for a Java IGuiHostDelegate / IPreferences / IPlatform ---- */

typedef struct director {
    jobject ref;
    jboolean weak, java; /* java: a subclass, whose methods the upcalls reach */
} director;

static void director_drop(obj *o) {
    director *d = o->ext;
    JNIEnv *e;
    if (d->ref && vm && (*vm)->GetEnv(vm, (void **)&e, JNI_VERSION_1_6) == JNI_OK) {
        if (d->weak) (*e)->DeleteWeakGlobalRef(e, d->ref);
        else (*e)->DeleteGlobalRef(e, d->ref);
    }
    free(d);
}

static const type T_IGuiHostDelegate = {"IGuiHostDelegate", 0, 0, director_drop};
static const type T_IPreferences = {"IPreferences", 0, 0, director_drop};
static const type T_IPlatform = {"IPlatform", 0, 0, director_drop};

static jlong director_new(const type *t) { return box_new(with_ext(t, sizeof(director))); }

/* mem_own says who deletes the native object; with reference counts either side may, so it is unused. */
static void connect(JNIEnv *e, jobject self, jlong h, jboolean weak, const type *t, jclass base) {
    obj *o = H(e, h, t);
    if (!o) return;
    director *d = o->ext;
    if (d->ref) {
        if (d->weak) (*e)->DeleteWeakGlobalRef(e, d->ref);
        else (*e)->DeleteGlobalRef(e, d->ref);
    }
    d->weak = weak;
    d->ref = weak ? (*e)->NewWeakGlobalRef(e, self) : (*e)->NewGlobalRef(e, self);
    jclass k = (*e)->GetObjectClass(e, self);
    d->java = !(*e)->IsSameObject(e, k, base);
    (*e)->DeleteLocalRef(e, k);
}

/* The Java object behind a director as a local ref, or NULL (none, collected, or an exception pending). */
static jobject self_of(JNIEnv *e, obj *o) {
    if (!o || (*e)->ExceptionCheck(e)) return NULL;
    director *d = o->ext;
    return d->java && d->ref ? (*e)->NewLocalRef(e, d->ref) : NULL;
}

JFN(jlong, new_1IGuiHostDelegate) { return director_new(&T_IGuiHostDelegate); }
JFN(jlong, new_1IPreferences) { return director_new(&T_IPreferences); }
JFN(jlong, new_1IPlatform) { return director_new(&T_IPlatform); }
JFN(void, delete_1IGuiHostDelegate, jlong h) { box_delete(h); }
JFN(void, delete_1IPreferences, jlong h) { box_delete(h); }
JFN(void, delete_1IPlatform, jlong h) { box_delete(h); }

JFN(void, IGuiHostDelegate_1director_1connect, jobject self, jlong h, jboolean own, jboolean weak) {
    connect(e, self, h, weak, &T_IGuiHostDelegate, base_delegate);
}

JFN(void, IPreferences_1director_1connect, jobject self, jlong h, jboolean own, jboolean weak) {
    connect(e, self, h, weak, &T_IPreferences, base_prefs);
}

JFN(void, IPlatform_1director_1connect, jobject self, jlong h, jboolean own, jboolean weak) {
    connect(e, self, h, weak, &T_IPlatform, base_platform);
}

/* A runnable is native work handed to IPlatform.post. This stand-in never posts any, so no handle
 * of this type is ever made; run and onCompleted still do what they say for one that were. */
typedef struct runnable { void (*run)(void *); void *arg; } runnable;
static const type T_IRunnable = {"IRunnable", 0, 0, free_ext};

JFN(void, IRunnable_1run, jlong h, jobject p) {
    obj *o = H(e, h, &T_IRunnable);
    runnable *r = o ? o->ext : NULL;
    if (r && r->run) r->run(r->arg);
}

/* The platform reports a posted runnable done: the reference the poster kept is given up. */
JFN(void, IPlatform_1onCompleted, jlong h, jobject p, jlong rh, jobject rp) {
    if (H(e, h, &T_IPlatform) && H(e, rh, &T_IRunnable)) box_delete(rh);
}

/* ---- chart settings, kept through the IPreferences director ---- */

/* Moving averages: ChartSettings keeps one set a periodicity (daily, weekly, monthly), each of four
 * lines (MovingAverageID Red 0, Black 1, Green 2, Purple 3) with on/off, type (MovingAverageType
 * SMA 0, EMA 1) and a window length in bars. Kept through the preferences like the flags below,
 * under "chart.ma.<period>.<line>.<enabled|type|window>"; a set lives as long as any handle to it. */
enum { MA_DAILY, MA_WEEKLY, MA_MONTHLY, MA_PERIODS };
enum { MA_LINES = 4 };
enum { MA_ENABLED, MA_TYPE, MA_WINDOW, MA_FIELDS };
static const char *const MA_PERIOD[MA_PERIODS] = {"daily", "weekly", "monthly"};
static const char *const MA_LINE[MA_LINES] = {"red", "black", "green", "purple"};
static const char *const MA_FIELD[MA_FIELDS] = {"enabled", "type", "window"};
static const jint MA_DEFAULT_WINDOW[MA_PERIODS][MA_LINES] = {{10, 21, 50, 200}, {10, 20, 30, 40}, {3, 6, 12, 24}};

typedef struct ma_settings {
    obj *prefs; /* NULL: kept in memory only */
    int period;
    jint value[MA_LINES][MA_FIELDS]; /* the value while the preferences hold no key for it */
} ma_settings;

static void ma_drop(obj *o) {
    obj_release(((ma_settings *)o->ext)->prefs);
    free(o->ext);
}

static const type T_MovingAverageSettings = {"ChartSettings::IMovingAverageSettings", 0, 0, ma_drop};

static int ma_valid(int field, jlong v) {
    return field == MA_WINDOW ? v >= 1 && v <= 0x7fffffff : v == 0 || v == 1;
}

static jstring ma_key(JNIEnv *e, const ma_settings *m, int line, int field) {
    char key[64];
    snprintf(key, sizeof key, "chart.ma.%s.%s.%s", MA_PERIOD[m->period], MA_LINE[line], MA_FIELD[field]);
    return (*e)->NewStringUTF(e, key);
}

/* A value the preferences hold is taken unless it is out of range. */
static jint ma_get(JNIEnv *e, ma_settings *m, int line, int field) {
    jobject self = self_of(e, m->prefs);
    if (self) {
        jstring key = ma_key(e, m, line, field);
        if (key && (*e)->CallStaticBooleanMethod(e, module, pref_has, self, key) && !(*e)->ExceptionCheck(e)) {
            jint v = field == MA_ENABLED ? (*e)->CallStaticBooleanMethod(e, module, pref_get, self, key)
                                         : (*e)->CallStaticIntMethod(e, module, pref_get_int, self, key);
            if (!(*e)->ExceptionCheck(e) && ma_valid(field, v)) m->value[line][field] = v;
        }
        (*e)->DeleteLocalRef(e, key);
        (*e)->DeleteLocalRef(e, self);
    }
    return m->value[line][field];
}

static void ma_put(JNIEnv *e, ma_settings *m, int line, int field, jint v, int sync) {
    m->value[line][field] = v;
    jobject self = self_of(e, m->prefs);
    if (!self) return;
    jstring key = ma_key(e, m, line, field);
    if (key && field == MA_ENABLED) (*e)->CallStaticVoidMethod(e, module, pref_set, self, key, (jboolean)v);
    else if (key) (*e)->CallStaticVoidMethod(e, module, pref_set_int, self, key, v);
    if (sync && !(*e)->ExceptionCheck(e)) (*e)->CallStaticVoidMethod(e, module, pref_sync, self);
    (*e)->DeleteLocalRef(e, key);
    (*e)->DeleteLocalRef(e, self);
}

/* Every line on, SMA, at the period's default window. */
static void ma_defaults(ma_settings *m) {
    for (int i = 0; i < MA_LINES; i++) {
        m->value[i][MA_ENABLED] = 1;
        m->value[i][MA_TYPE] = 0;
        m->value[i][MA_WINDOW] = MA_DEFAULT_WINDOW[m->period][i];
    }
}

static obj *ma_new(obj *prefs, int period) {
    obj *o = with_ext(&T_MovingAverageSettings, sizeof(ma_settings));
    ma_settings *m = o->ext;
    m->prefs = obj_retain(prefs);
    m->period = period;
    ma_defaults(m);
    return o;
}

/* The set behind h, after checking the line id (IllegalArgumentException when out of range). */
static ma_settings *MA(JNIEnv *e, jlong h, jint id) {
    obj *o = H(e, h, &T_MovingAverageSettings);
    if (!o) return NULL;
    if (id >= 0 && id < MA_LINES) return o->ext;
    throw_(e, "java/lang/IllegalArgumentException", "no such MovingAverageID");
    return NULL;
}

JFN(void, delete_1ChartSettings_1IMovingAverageSettings, jlong h) { box_delete(h); }

JFN(jboolean, ChartSettings_1IMovingAverageSettings_1isEnabled, jlong h, jobject p, jint id) {
    ma_settings *m = MA(e, h, id);
    return m ? (jboolean)ma_get(e, m, id, MA_ENABLED) : JNI_FALSE;
}

JFN(jint, ChartSettings_1IMovingAverageSettings_1type, jlong h, jobject p, jint id) {
    ma_settings *m = MA(e, h, id);
    return m ? ma_get(e, m, id, MA_TYPE) : 0;
}

JFN(jlong, ChartSettings_1IMovingAverageSettings_1windowLength, jlong h, jobject p, jint id) {
    ma_settings *m = MA(e, h, id);
    return m ? ma_get(e, m, id, MA_WINDOW) : 0;
}

JFN(void, ChartSettings_1IMovingAverageSettings_1setEnabled, jlong h, jobject p, jint id, jboolean v) {
    ma_settings *m = MA(e, h, id);
    if (m) ma_put(e, m, id, MA_ENABLED, v != JNI_FALSE, 1);
}

JFN(void, ChartSettings_1IMovingAverageSettings_1setType, jlong h, jobject p, jint id, jint v) {
    ma_settings *m = MA(e, h, id);
    if (m && !ma_valid(MA_TYPE, v)) throw_(e, "java/lang/IllegalArgumentException", "no such MovingAverageType");
    else if (m) ma_put(e, m, id, MA_TYPE, v, 1);
}

/* The preferences keep an int, so a window runs from 1 to 2^31-1; others are refused. */
JFN(void, ChartSettings_1IMovingAverageSettings_1setWindowLength, jlong h, jobject p, jint id, jlong v) {
    ma_settings *m = MA(e, h, id);
    if (m && !ma_valid(MA_WINDOW, v)) throw_(e, "java/lang/IllegalArgumentException", "window length out of range");
    else if (m) ma_put(e, m, id, MA_WINDOW, (jint)v, 1);
}

/* Back to the defaults, written through to the preferences. */
JFN(void, ChartSettings_1IMovingAverageSettings_1reset, jlong h, jobject p) {
    obj *o = H(e, h, &T_MovingAverageSettings);
    if (!o) return;
    ma_settings *m = o->ext;
    ma_defaults(m);
    for (int i = 0; i < MA_LINES; i++)
        for (int f = 0; f < MA_FIELDS; f++) ma_put(e, m, i, f, m->value[i][f], 0);
    jobject self = self_of(e, m->prefs);
    if (!self) return;
    (*e)->CallStaticVoidMethod(e, module, pref_sync, self);
    (*e)->DeleteLocalRef(e, self);
}

enum { SHOW_PATTERNS, SHOW_TIGHT_AREAS, SHOW_KEY_PRICE_RANGES, SHOW_PRICE_ALERTS, SHOW_ANNOTATIONS,
       SHOW_EARNINGS, BATS_CLIENT, N_SETTINGS };
static const char *const KEYS[N_SETTINGS] = {
    "chart.showPatterns", "chart.showTightAreaPatterns", "chart.showKeyPriceRanges",
    "chart.showPriceAlerts", "chart.showAnnotations", "chart.showEarnings", "chart.batsClientEnabled"};

typedef struct settings {
    obj *prefs;                   /* NULL: kept in memory only */
    jboolean value[N_SETTINGS];   /* the value while the preferences hold no key for it */
    obj *ma[MA_PERIODS];          /* moving averages: each handed out as a new handle per call */
} settings;

static void settings_drop(obj *o) {
    obj_release(((settings *)o->ext)->prefs);
    for (int i = 0; i < MA_PERIODS; i++) obj_release(((settings *)o->ext)->ma[i]);
    free(o->ext);
}

static const type T_ChartSettings = {"ChartSettings", 0, 0, settings_drop};

JFN(jlong, new_1ChartSettings, jlong ph, jobject pp) {
    obj *prefs = H0(e, ph, &T_IPreferences);
    if ((*e)->ExceptionCheck(e)) return 0;
    obj *o = with_ext(&T_ChartSettings, sizeof(settings));
    settings *s = o->ext;
    s->prefs = obj_retain(prefs);
    for (int i = 0; i < N_SETTINGS; i++) s->value[i] = i != BATS_CLIENT; /* shown unless turned off */
    for (int i = 0; i < MA_PERIODS; i++) s->ma[i] = ma_new(prefs, i);
    return box_new(o);
}

JFN(void, delete_1ChartSettings, jlong h) { box_delete(h); }

static jboolean setting(JNIEnv *e, jlong h, int k) {
    obj *o = H(e, h, &T_ChartSettings);
    if (!o) return JNI_FALSE;
    settings *s = o->ext;
    jobject self = self_of(e, s->prefs);
    if (self) {
        jstring key = (*e)->NewStringUTF(e, KEYS[k]);
        if (key && (*e)->CallStaticBooleanMethod(e, module, pref_has, self, key) && !(*e)->ExceptionCheck(e)) {
            jboolean v = (*e)->CallStaticBooleanMethod(e, module, pref_get, self, key);
            if (!(*e)->ExceptionCheck(e)) s->value[k] = v;
        }
        (*e)->DeleteLocalRef(e, key);
        (*e)->DeleteLocalRef(e, self);
    }
    return s->value[k];
}

static void set_setting(JNIEnv *e, jlong h, int k, jboolean v) {
    obj *o = H(e, h, &T_ChartSettings);
    if (!o) return;
    settings *s = o->ext;
    s->value[k] = v;
    jobject self = self_of(e, s->prefs);
    if (!self) return;
    jstring key = (*e)->NewStringUTF(e, KEYS[k]);
    if (key) (*e)->CallStaticVoidMethod(e, module, pref_set, self, key, v);
    if (!(*e)->ExceptionCheck(e)) (*e)->CallStaticVoidMethod(e, module, pref_sync, self);
    (*e)->DeleteLocalRef(e, key);
    (*e)->DeleteLocalRef(e, self);
}

#define SETTING(get, set, k) \
    JFN(jboolean, ChartSettings_1##get, jlong h, jobject p) { return setting(e, h, k); } \
    JFN(void, ChartSettings_1##set, jlong h, jobject p, jboolean v) { set_setting(e, h, k, v); }
SETTING(showPatterns, setShowPatterns, SHOW_PATTERNS)
SETTING(showTightAreaPatterns, setShowTightAreaPatterns, SHOW_TIGHT_AREAS)
SETTING(showKeyPriceRanges, setShowKeyPriceRanges, SHOW_KEY_PRICE_RANGES)
SETTING(showPriceAlerts, setShowPriceAlerts, SHOW_PRICE_ALERTS)
SETTING(showAnnotations, setShowAnnotations, SHOW_ANNOTATIONS)
SETTING(showEarnings, setShowEarnings, SHOW_EARNINGS)

JFN(void, ChartSettings_1setBATSClientEnabled, jlong h, jobject p, jboolean v) { set_setting(e, h, BATS_CLIENT, v); }

/* A new owning handle on the same set each call: every proxy deletes its own. */
static jlong ma_of(JNIEnv *e, jlong h, int period) {
    obj *o = H(e, h, &T_ChartSettings);
    return o ? box_new(obj_retain(((settings *)o->ext)->ma[period])) : 0;
}

JFN(jlong, ChartSettings_1dailyMA, jlong h, jobject p) { return ma_of(e, h, MA_DAILY); }
JFN(jlong, ChartSettings_1weeklyMA, jlong h, jobject p) { return ma_of(e, h, MA_WEEKLY); }
JFN(jlong, ChartSettings_1monthlyMA, jlong h, jobject p) { return ma_of(e, h, MA_MONTHLY); }

/* ---- widgets and the host ---- */

enum { D_INSTRUMENT, D_PATTERNS, D_ANNOTATIONS, D_EARNINGS, D_ALERTS, D_REALTIME, D_TRACK_CONFIG,
       D_TRACK_INSETS, N_DATA };

typedef struct host host;

typedef struct widget {
    host *host;      /* the host showing it, or NULL */
    int handle;      /* its handle in that host */
    float x, y, w, h;
    jboolean visible, tracking; /* tracking: a touch is down on it */
    float touch_x, touch_y;
    int renders;
    obj *settings;   /* shared with the builder and the app, not copied */
    int mode, periodicity, realtime_periodicity, price_change_state;
    obj *data[N_DATA]; /* copies of what the app set */
} widget;

#define W(o) ((widget *)(o)->ext)

static void widget_drop(obj *o) {
    widget *w = o->ext;
    obj_release(w->settings);
    for (int i = 0; i < N_DATA; i++) obj_release(w->data[i]);
    free(w);
}

static const type T_Widget = {"Widget", 0, 0, 0};
static const type T_ChartWidget = {"ChartWidget", &T_Widget, 0, widget_drop};

struct host {
    obj *delegate, *platform;
    float w, h;
    int idiom, orientation, last_handle;
    obj *root;    /* the hosted widget */
    obj *leaving; /* the widget being stopped, still found by its handle meanwhile */
};

/* Tell the delegate; nothing more is said once a Java exception is pending. */
static void up(JNIEnv *e, host *hs, int what, obj *o) {
    jobject self = hs ? self_of(e, hs->delegate) : NULL;
    if (!self) return;
    (*e)->CallStaticVoidMethod(e, module, gui_up[what], self, (jint)W(o)->handle);
    (*e)->DeleteLocalRef(e, self);
}

static void redisplay(JNIEnv *e, obj *o) {
    if (W(o)->host) up(e, W(o)->host, DISPLAY, o);
}

/* Takes old off hs: stopped is sent while its handle still resolves, then the host lets it go. */
static void finish_stop(JNIEnv *e, host *hs, obj *old) {
    hs->leaving = old;
    up(e, hs, STOPPED, old);
    hs->leaving = NULL;
    W(old)->host = NULL;
    W(old)->handle = 0;
    obj_release(old);
}

static void host_drop(obj *o) {
    host *hs = o->ext;
    LOCK;
    if (hs->root) { /* no callbacks: the Java side of this host is gone */
        W(hs->root)->host = NULL;
        W(hs->root)->handle = 0;
        obj_release(hs->root);
    }
    UNLOCK;
    obj_release(hs->delegate);
    obj_release(hs->platform);
    free(hs);
}

static const type T_GuiHost = {"GuiHost", 0, 0, host_drop};

JFN(jlong, new_1GuiHost_1_1SWIG_10, jlong ph, jobject pp, jlong dh, jobject dp) {
    obj *platform = H0(e, ph, &T_IPlatform), *delegate = H0(e, dh, &T_IGuiHostDelegate);
    if ((*e)->ExceptionCheck(e)) return 0;
    obj *o = with_ext(&T_GuiHost, sizeof(host));
    host *hs = o->ext;
    hs->platform = obj_retain(platform);
    hs->delegate = obj_retain(delegate);
    return box_new(o);
}

JFN(void, delete_1GuiHost, jlong h) { box_delete(h); }

/* The new root is started (and sized to the host) before the old one is stopped; a widget shown
 * by another host is stopped there first. A 0 handle clears the root. */
JFN(void, GuiHost_1setRootWidget, jlong h, jobject p, jlong wh, jobject wp) {
    LOCK;
    obj *ho = H(e, h, &T_GuiHost), *o = H0(e, wh, &T_Widget);
    host *hs = ho ? ho->ext : NULL;
    obj *old = hs ? hs->root : NULL;
    if (!hs || (*e)->ExceptionCheck(e) || o == old) goto out;
    hs->root = NULL;
    if (o) {
        widget *w = W(o);
        if (w->host) { /* the caller's handle keeps o alive through this */
            w->host->root = NULL;
            finish_stop(e, w->host, o);
        }
        w->host = hs;
        w->handle = ++hs->last_handle;
        w->x = w->y = 0;
        w->w = hs->w;
        w->h = hs->h;
        hs->root = obj_retain(o);
        hs->leaving = old;
        up(e, hs, STARTED, o);
        up(e, hs, LAYOUT, o);
        up(e, hs, DISPLAY, o);
    }
    if (old) finish_stop(e, hs, old);
out:
    UNLOCK;
}

JFN(jlong, GuiHost_1widgetByHandle, jlong h, jobject p, jint handle) {
    jlong r = 0;
    LOCK;
    obj *ho = H(e, h, &T_GuiHost);
    if (ho) {
        host *hs = ho->ext;
        if (hs->root && W(hs->root)->handle == handle) r = box_new(obj_retain(hs->root));
        else if (hs->leaving && W(hs->leaving)->handle == handle) r = box_new(obj_retain(hs->leaving));
    }
    UNLOCK;
    return r;
}

static void relayout(JNIEnv *e, host *hs) {
    if (!hs->root) return;
    up(e, hs, LAYOUT, hs->root);
    up(e, hs, DISPLAY, hs->root);
}

/* The root fills the host. */
JFN(void, GuiHost_1setSize, jlong h, jobject p, jfloat width, jfloat height) {
    LOCK;
    obj *ho = H(e, h, &T_GuiHost);
    host *hs = ho ? ho->ext : NULL;
    if (hs && (hs->w != width || hs->h != height)) {
        hs->w = width;
        hs->h = height;
        if (hs->root) {
            W(hs->root)->w = width;
            W(hs->root)->h = height;
        }
        relayout(e, hs);
    }
    UNLOCK;
}

JFN(void, GuiHost_1setUserInterfaceIdiom, jlong h, jobject p, jint v) {
    LOCK;
    obj *ho = H(e, h, &T_GuiHost);
    host *hs = ho ? ho->ext : NULL;
    if (hs && hs->idiom != v) {
        hs->idiom = v;
        relayout(e, hs);
    }
    UNLOCK;
}

JFN(void, GuiHost_1setUserInterfaceOrientation, jlong h, jobject p, jint v) {
    LOCK;
    obj *ho = H(e, h, &T_GuiHost);
    host *hs = ho ? ho->ext : NULL;
    if (hs && hs->orientation != v) {
        hs->orientation = v;
        relayout(e, hs);
    }
    UNLOCK;
}

/* ---- touches ---- */

enum { PHASE_BEGAN, PHASE_MOVED, PHASE_STATIONARY, PHASE_ENDED, PHASE_CANCELLED }; /* Touch.Phase */
#define MAX_TOUCHES 16

typedef struct touches {
    int n;
    struct { jint id, phase; jfloat x, y; } t[MAX_TOUCHES];
} touches;

static const type T_TouchEvent_Builder = {"TouchEvent::Builder", 0, 0, free_ext};
static const type T_TouchEvent = {"TouchEvent", 0, 0, free_ext};

JFN(jlong, new_1TouchEvent_1Builder) { return box_new(with_ext(&T_TouchEvent_Builder, sizeof(touches))); }
JFN(void, delete_1TouchEvent_1Builder, jlong h) { box_delete(h); }
JFN(void, delete_1TouchEvent, jlong h) { box_delete(h); }

/* One entry a touch id; a later call for the same id replaces it. */
JFN(void, TouchEvent_1Builder_1setupTouch, jlong h, jobject p, jint id, jint phase, jfloat x, jfloat y) {
    obj *o = H(e, h, &T_TouchEvent_Builder);
    if (!o) return;
    touches *b = o->ext;
    int i = 0;
    while (i < b->n && b->t[i].id != id) i++;
    if (i == MAX_TOUCHES) {
        throw_(e, "java/lang/IllegalStateException", "too many touches in one event");
        return;
    }
    if (i == b->n) b->n++;
    b->t[i].id = id;
    b->t[i].phase = phase;
    b->t[i].x = x;
    b->t[i].y = y;
}

JFN(jlong, TouchEvent_1Builder_1build, jlong h, jobject p) {
    obj *o = H(e, h, &T_TouchEvent_Builder);
    if (!o) return 0;
    obj *ev = with_ext(&T_TouchEvent, sizeof(touches));
    memcpy(ev->ext, o->ext, sizeof(touches));
    return box_new(ev);
}

/* A touch on the chart moves its track tool: on while down, off when ended or cancelled. */
JFN(void, GuiHost_1dispatchEvent, jlong h, jobject p, jlong eh, jobject ep) {
    LOCK;
    obj *ho = H(e, h, &T_GuiHost), *ev = ho ? H(e, eh, &T_TouchEvent) : NULL;
    obj *o = ev ? ((host *)ho->ext)->root : NULL;
    if (o) {
        widget *w = W(o);
        touches *t = ev->ext;
        int hit = 0;
        for (int i = 0; i < t->n; i++) {
            float x = t->t[i].x - w->x, y = t->t[i].y - w->y;
            if (x < 0 || y < 0 || x >= w->w || y >= w->h) continue;
            hit = 1;
            w->tracking = t->t[i].phase != PHASE_ENDED && t->t[i].phase != PHASE_CANCELLED;
            w->touch_x = x;
            w->touch_y = y;
        }
        if (hit) redisplay(e, o);
    }
    UNLOCK;
}

/* ---- widget ---- */

static int price_count(const widget *w) {
    obj *in = w->data[D_INSTRUMENT];
    return in ? in->s[MSInstrumentData_prices].v.l.n : 0;
}

JFN(void, delete_1Widget, jlong h) { box_delete(h); }

JFN(jfloat, Widget_1width, jlong h, jobject p) {
    obj *o = H(e, h, &T_Widget);
    return o ? W(o)->w : 0;
}

JFN(jfloat, Widget_1height, jlong h, jobject p) {
    obj *o = H(e, h, &T_Widget);
    return o ? W(o)->h : 0;
}

JFN(jboolean, Widget_1isVisible, jlong h, jobject p) {
    obj *o = H(e, h, &T_Widget);
    return o ? W(o)->visible : JNI_FALSE;
}

JFN(jboolean, Widget_1hasDrawableContent, jlong h, jobject p) {
    obj *o = H(e, h, &T_Widget);
    return o && price_count(W(o)) > 0;
}

/* Position within the host; the root sits at the origin. */
JFN(jlong, Widget_1globalPosition, jlong h, jobject p) {
    obj *o = H(e, h, &T_Widget);
    if (!o) return 0;
    obj *pt = obj_new(&T_SkPoint);
    pt->s[SkPoint_fX].v.f = W(o)->x;
    pt->s[SkPoint_fY].v.f = W(o)->y;
    pt->s[SkPoint_fX].set = pt->s[SkPoint_fY].set = 1;
    return box_new(pt);
}

JFN(jstring, Widget_1description, jlong h, jobject p) {
    LOCK;
    obj *o = H(e, h, &T_Widget);
    char text[160] = "";
    if (o) {
        widget *w = W(o);
        snprintf(text, sizeof text, "%s#%d %gx%g prices=%d renders=%d%s", o->t->name, w->handle, w->w,
                 w->h, price_count(w), w->renders, w->tracking ? " tracking" : "");
    }
    UNLOCK;
    return o ? (*e)->NewStringUTF(e, text) : NULL;
}

/* Draws no chart: the whole bitmap takes one plain colour (opaque white). */
JFN(void, render_1_1SWIG_10, jlong h, jobject p, jobject bitmap, jfloat scale) {
    obj *o = H(e, h, &T_Widget);
    if (!o) return;
    if (!bitmap) {
        throw_(e, "java/lang/NullPointerException", "null bitmap");
        return;
    }
    jclass k = (*e)->GetObjectClass(e, bitmap);
    jmethodID erase = (*e)->GetMethodID(e, k, "eraseColor", "(I)V");
    (*e)->DeleteLocalRef(e, k);
    if (!erase) return;
    (*e)->CallVoidMethod(e, bitmap, erase, (jint)0xFFFFFFFF);
    LOCK;
    W(o)->renders++;
    UNLOCK;
}

/* ---- chart widget: builder, data, computed figures ---- */

typedef struct builder { obj *settings; int mode; } builder;

static void builder_drop(obj *o) {
    obj_release(((builder *)o->ext)->settings);
    free(o->ext);
}

static const type T_Internal = {"Internal", 0, 0, 0};
static const type T_ChartWidget_Builder = {"ChartWidget::Builder", &T_Internal, 0, builder_drop};

JFN(jlong, ChartWidget_1Builder_1MakeDefault) { return box_new(with_ext(&T_ChartWidget_Builder, sizeof(builder))); }
JFN(jlong, ChartWidget_1Builder_1SWIGSmartPtrUpcast, jlong h) { return box_share(h); }
JFN(void, delete_1ChartWidget_1Builder, jlong h) { box_delete(h); }
JFN(void, delete_1Internal, jlong h) { box_delete(h); }

JFN(void, ChartWidget_1Builder_1setSettings, jlong h, jobject p, jlong sh, jobject sp) {
    obj *o = H(e, h, &T_ChartWidget_Builder), *s = o ? H0(e, sh, &T_ChartSettings) : NULL;
    if (!o || (*e)->ExceptionCheck(e)) return;
    builder *b = o->ext;
    obj_retain(s);
    obj_release(b->settings);
    b->settings = s;
}

JFN(void, ChartWidget_1Builder_1setMode, jlong h, jobject p, jint mode) {
    obj *o = H(e, h, &T_ChartWidget_Builder);
    if (o) ((builder *)o->ext)->mode = mode;
}

JFN(jlong, ChartWidget_1Builder_1build, jlong h, jobject p) {
    obj *o = H(e, h, &T_ChartWidget_Builder);
    if (!o) return 0;
    builder *b = o->ext;
    obj *cw = with_ext(&T_ChartWidget, sizeof(widget));
    W(cw)->settings = obj_retain(b->settings);
    W(cw)->mode = b->mode;
    W(cw)->visible = JNI_TRUE;
    return box_new(cw);
}

JFN(jlong, ChartWidget_1SWIGSmartPtrUpcast, jlong h) { return box_share(h); }
JFN(void, delete_1ChartWidget, jlong h) { box_delete(h); }

JFN(jlong, EdgeInsets_1MakeTLBR, jfloat top, jfloat left, jfloat bottom, jfloat right) {
    obj *o = obj_new(&T_EdgeInsets);
    float v[4] = {top, left, bottom, right};
    for (int i = 0; i < 4; i++) {
        o->s[i].v.f = v[i];
        o->s[i].set = 1;
    }
    return box_new(o);
}

/* Keeps a copy of the record (a 0 handle clears it) and asks for a redisplay. */
static void keep(JNIEnv *e, jlong h, jlong dh, const type *t, int which) {
    LOCK;
    obj *o = H(e, h, &T_ChartWidget), *d = o ? H0(e, dh, t) : NULL;
    if (o && !(*e)->ExceptionCheck(e)) {
        obj_release(W(o)->data[which]);
        W(o)->data[which] = d ? rec_copy(d) : NULL;
        redisplay(e, o);
    }
    UNLOCK;
}

#define KEEP(n, T, which) \
    JFN(void, ChartWidget_1##n, jlong h, jobject p, jlong dh, jobject dp) { keep(e, h, dh, &T_##T, which); }
KEEP(setInstrumentData, MSInstrumentData, D_INSTRUMENT)
KEEP(setPatternsData, MSPatternsData, D_PATTERNS)
KEEP(setAnnotationData, MSAnnotationData, D_ANNOTATIONS)
KEEP(setEarningsData, MSEarningsData, D_EARNINGS)
KEEP(setAlertsData, MSAlertsData, D_ALERTS)
KEEP(setTrackToolConfig, TrackToolConfig, D_TRACK_CONFIG)
KEEP(setTrackToolInsets, EdgeInsets, D_TRACK_INSETS)

/* The int is stored as given (the app passes an instrument id there). */
JFN(void, ChartWidget_1setRealtimeData_1_1SWIG_11, jlong h, jobject p, jlong dh, jobject dp, jint periodicity) {
    keep(e, h, dh, &T_MSRealtimePriceData, D_REALTIME);
    LOCK;
    obj *o = (*e)->ExceptionCheck(e) ? NULL : H(e, h, &T_ChartWidget);
    if (o) W(o)->realtime_periodicity = periodicity;
    UNLOCK;
}

/* Drops all data and starts over at the given periodicity. */
JFN(void, ChartWidget_1reset, jlong h, jobject p, jint periodicity) {
    LOCK;
    obj *o = H(e, h, &T_ChartWidget);
    if (o) {
        widget *w = W(o);
        for (int i = D_INSTRUMENT; i <= D_REALTIME; i++) {
            obj_release(w->data[i]);
            w->data[i] = NULL;
        }
        w->periodicity = periodicity;
        w->tracking = JNI_FALSE;
        redisplay(e, o);
    }
    UNLOCK;
}

JFN(void, ChartWidget_1setPriceChangeState, jlong h, jobject p, jint state) {
    LOCK;
    obj *o = H(e, h, &T_ChartWidget);
    if (o) {
        W(o)->price_change_state = state;
        redisplay(e, o);
    }
    UNLOCK;
}

/* The figures behind the getters. Bars are the prices of the instrument data, newest first by
 * priceDate (the order they were added in is not relied on); holiday and hidden dates are no
 * trading bars (ChartPriceDateType 1 and 3). "a, else b" picks the first value above 0. */
typedef struct figures {
    double price, base;          /* current price and the previous close it is compared with */
    double bar_price, bar_base;  /* the same by periodicity: newest bar against the one before */
    double volume, average;      /* current volume and its 50-day average */
    double bar_volume, bar_average; /* newest bar volume and the mean of up to 50 bars before it */
    double high;                 /* 52-week high */
} figures;

static int newer_first(const void *a, const void *b) {
    jlong x = (*(obj *const *)a)->s[MSPriceData_priceDate].v.j;
    jlong y = (*(obj *const *)b)->s[MSPriceData_priceDate].v.j;
    return x < y ? 1 : x > y ? -1 : 0;
}

static double either(double a, double b) { return a > 0 ? a : b; }

static double mean_volume(obj **bars, int from, int to) {
    double sum = 0;
    int n = 0;
    for (int i = from; i < to; i++, n++) sum += num(bars[i], MSPriceData_volume);
    return n ? sum / n : 0;
}

static int compute(JNIEnv *e, jlong h, figures *f) {
    memset(f, 0, sizeof *f);
    LOCK;
    obj *o = H(e, h, &T_ChartWidget);
    if (!o) {
        UNLOCK;
        return 0;
    }
    obj *in = W(o)->data[D_INSTRUMENT], *rt = W(o)->data[D_REALTIME];
    obj *per = in ? in->s[MSInstrumentData_peripheralData].v.o : NULL;
    int total = price_count(W(o)), n = 0;
    obj **bars = malloc((total ? total : 1) * sizeof(obj *));
    if (!bars) abort();
    double max_high = 0;
    for (int i = 0; i < total; i++) {
        obj *b = in->s[MSInstrumentData_prices].v.l.at[i].p;
        int kind = (int)num(b, MSPriceData_priceDateType);
        if (kind == 1 || kind == 3) continue;
        bars[n++] = b;
        if (num(b, MSPriceData_high) > max_high) max_high = num(b, MSPriceData_high);
    }
    qsort(bars, n, sizeof(obj *), newer_first);
    double last = num(rt, MSRealtimePriceData_last);
    double close0 = n > 0 ? num(bars[0], MSPriceData_close) : 0;
    double close1 = n > 1 ? num(bars[1], MSPriceData_close) : 0;
    f->price = either(last, either(num(per, MSPeripheralData_currentPrice), close0));
    f->base = either(num(per, MSPeripheralData_prevPrice), close1);
    f->bar_price = either(last, either(close0, num(per, MSPeripheralData_currentPrice)));
    f->bar_base = either(close1, num(per, MSPeripheralData_prevPrice));
    f->bar_volume = n > 0 ? num(bars[0], MSPriceData_volume) : 0;
    f->bar_average = mean_volume(bars, 1, n < 51 ? n : 51);
    f->volume = either(num(per, MSPeripheralData_currentVolume), f->bar_volume);
    f->average = either(num(per, MSPeripheralData_vol50ma), mean_volume(bars, 0, n < 50 ? n : 50));
    f->high = either(num(per, MSPeripheralData_week52High), max_high);
    free(bars);
    UNLOCK;
    return 1;
}

static double change(double v, double base) { return v > 0 && base > 0 ? v - base : 0; }
static double percent(double v, double base) { return v > 0 && base > 0 ? (v - base) / base * 100 : 0; }

#define FIGURE(n, expr) \
    JFN(jdouble, ChartWidget_1##n, jlong h, jobject p) { figures f; return compute(e, h, &f) ? (expr) : 0; }
FIGURE(currentPrice, f.price)
FIGURE(priceDollarChange, change(f.price, f.base))
FIGURE(pricePercentChange, percent(f.price, f.base))
FIGURE(currentPriceByPeriodicity, f.bar_price)
FIGURE(priceDollarChangeForChartHeader, change(f.bar_price, f.bar_base))
FIGURE(pricePercentChangeForChartHeader, percent(f.bar_price, f.bar_base))
FIGURE(currentVolumeForChartHeader, f.bar_volume / 1000)
FIGURE(volumeInThousands, f.volume / 1000)
FIGURE(fiftyDayAverageVolumeIn1000s, f.average / 1000)
FIGURE(volumePercentChangeVsAverage, percent(f.volume, f.average))
FIGURE(volumeRateByPeriodicity, percent(f.bar_volume, f.bar_average))
FIGURE(percentOffHigh, percent(f.price, f.high))
