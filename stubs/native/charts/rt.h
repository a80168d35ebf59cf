/* Stand-in for the native chart engine behind com.peldavex.charts.jni: it keeps what the app hands
 * it and draws nothing. rt.h: the object runtime shared by the other files.
 *
 * Every Java handle (jlong) is the address of a box; a box holds one reference to an obj. Copies of
 * a handle (upcasts, widgetByHandle, globalPosition) are new boxes on the same obj, so each proxy
 * frees its own box and the obj goes with the last reference (atomic: finalizers run on their own
 * thread). Records are objs made of slots; setters and adders store a copy of what they are given,
 * and a stored record is never changed afterwards, so copies may share it. */
#ifndef CHARTS_RT_H
#define CHARTS_RT_H

#include <jni.h>
#include <stdatomic.h>

#pragma GCC visibility push(hidden) /* only the JNIEXPORT entry points leave the library */

typedef struct obj obj;

typedef struct entry { jint key; void *p; } entry; /* list element: obj * or (key, text) */

typedef struct slot {
    char kind, set; /* set tells a stored 0 from a field never set */
    union {
        jint i; jlong j; jfloat f; jdouble d; jboolean z; char *s; obj *o;
        struct { int n, cap; entry *at; } l;
    } v;
} slot;

typedef struct type {
    const char *name;
    const struct type *base; /* a derived record starts with the slots of its base */
    const char *kinds;       /* one char a slot: I J F D Z S, O child, L list of children, K key/text list */
    void (*drop)(obj *);     /* frees ext, for the hand-written types */
} type;

struct obj {
    const type *t;
    atomic_int refs;
    void *ext;
    slot s[];
};

obj *obj_new(const type *t);
obj *rec_copy(obj *o); /* a record copy: new lists, shared (unchanging) children */
obj *obj_retain(obj *o);
void obj_release(obj *o);
int is_a(const type *t, const type *want);

jlong box_new(obj *o); /* takes over the caller's reference; 0 for NULL */
jlong box_share(jlong h);
void box_delete(jlong h);

void throw_(JNIEnv *e, const char *cls, const char *msg);
obj *H(JNIEnv *e, jlong h, const type *t);  /* NullPointerException on 0, IllegalStateException on a wrong type */
obj *H0(JNIEnv *e, jlong h, const type *t); /* as H, but 0 gives NULL without exception */
slot *S(JNIEnv *e, jlong h, const type *t, int i);
void set_s(JNIEnv *e, slot *s, jstring v);
void set_o(JNIEnv *e, slot *s, jlong h, const type *t);
void add_o(JNIEnv *e, slot *s, jlong h, const type *t);
void add_kv(JNIEnv *e, slot *s, jint key, jstring v);
double num(const obj *o, int i); /* numeric slot as double, 0 when unset or o is NULL */

#define JNAME(n) Java_com_peldavex_charts_jni_ChartsModuleJNI_##n
#define JFN(ret, n, ...) JNIEXPORT ret JNICALL JNAME(n)(JNIEnv *e, jclass c, ##__VA_ARGS__)

/* one-line record wrappers, used by the generated records.c */
#define R_NEW(n, T) JFN(jlong, n) { return box_new(obj_new(&T_##T)); }
#define R_DEL(n) JFN(void, n, jlong h) { box_delete(h); }
#define R_UP(n) JFN(jlong, n, jlong h) { return box_share(h); }
#define R_SET(n, T, f, jt, k) JFN(void, n, jlong h, jobject p, jt v) { slot *s = S(e, h, &T_##T, T##_##f); if (s) { s->v.k = v; s->set = 1; } }
#define R_GET(n, T, f, jt, k) JFN(jt, n, jlong h, jobject p) { slot *s = S(e, h, &T_##T, T##_##f); return s ? s->v.k : 0; }
#define R_STR(n, T, f) JFN(void, n, jlong h, jobject p, jstring v) { slot *s = S(e, h, &T_##T, T##_##f); if (s) set_s(e, s, v); }
#define R_SETO(n, T, f, C) JFN(void, n, jlong h, jobject p, jlong ch, jobject cp) { slot *s = S(e, h, &T_##T, T##_##f); if (s) set_o(e, s, ch, &T_##C); }
#define R_ADDO(n, T, f, C) JFN(void, n, jlong h, jobject p, jlong ch, jobject cp) { slot *s = S(e, h, &T_##T, T##_##f); if (s) add_o(e, s, ch, &T_##C); }
#define R_ADDK(n, T, f) JFN(void, n, jlong h, jobject p, jint k, jstring v) { slot *s = S(e, h, &T_##T, T##_##f); if (s) add_kv(e, s, k, v); }

#endif
