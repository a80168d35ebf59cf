/* Stand-in for the native chart engine behind com.peldavex.charts.jni: it keeps what the app hands
 * it and draws nothing. rt.c: objects, reference counts, handles and the record slot helpers. */
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "rt.h"

typedef struct box { obj *o; } box;

static void *xmalloc(size_t n) {
    void *p = calloc(1, n);
    if (!p) abort();
    return p;
}

static char *xstrdup(const char *s) {
    char *d = xmalloc(strlen(s) + 1);
    return strcpy(d, s);
}

obj *obj_new(const type *t) {
    size_t n = t->kinds ? strlen(t->kinds) : 0;
    obj *o = xmalloc(sizeof(obj) + n * sizeof(slot));
    o->t = t;
    atomic_init(&o->refs, 1);
    for (size_t i = 0; i < n; i++) o->s[i].kind = t->kinds[i];
    return o;
}

obj *obj_retain(obj *o) {
    if (o) atomic_fetch_add(&o->refs, 1);
    return o;
}

static void slot_clear(slot *s) {
    switch (s->kind) {
    case 'S': free(s->v.s); break;
    case 'O': obj_release(s->v.o); break;
    case 'L': case 'K':
        for (int i = 0; i < s->v.l.n; i++) {
            if (s->kind == 'L') obj_release(s->v.l.at[i].p);
            else free(s->v.l.at[i].p);
        }
        free(s->v.l.at);
        break;
    }
    char kind = s->kind;
    memset(s, 0, sizeof *s);
    s->kind = kind;
}

void obj_release(obj *o) {
    if (!o || atomic_fetch_sub(&o->refs, 1) != 1) return;
    if (o->t->drop) o->t->drop(o);
    size_t n = o->t->kinds ? strlen(o->t->kinds) : 0;
    for (size_t i = 0; i < n; i++) slot_clear(&o->s[i]);
    free(o);
}

/* A record copy: lists are new, children are shared (stored records never change). */
obj *rec_copy(obj *src) {
    obj *o = obj_new(src->t);
    size_t n = strlen(src->t->kinds);
    for (size_t i = 0; i < n; i++) {
        slot *d = &o->s[i];
        *d = src->s[i];
        if (d->kind == 'S' && d->v.s) d->v.s = xstrdup(d->v.s);
        if (d->kind == 'O') obj_retain(d->v.o);
        if ((d->kind == 'L' || d->kind == 'K') && d->v.l.n) {
            d->v.l.at = xmalloc(d->v.l.n * sizeof(entry));
            d->v.l.cap = d->v.l.n;
            for (int k = 0; k < d->v.l.n; k++) {
                d->v.l.at[k] = src->s[i].v.l.at[k];
                void *p = d->v.l.at[k].p;
                d->v.l.at[k].p = d->kind == 'L' ? (void *)obj_retain(p) : (void *)xstrdup(p);
            }
        } else if (d->kind == 'L' || d->kind == 'K') {
            d->v.l.at = NULL;
            d->v.l.cap = 0;
        }
    }
    return o;
}

int is_a(const type *t, const type *want) {
    for (; t; t = t->base)
        if (t == want) return 1;
    return 0;
}

jlong box_new(obj *o) {
    if (!o) return 0;
    box *b = xmalloc(sizeof *b);
    b->o = o;
    return (jlong)(intptr_t)b;
}

jlong box_share(jlong h) {
    return h ? box_new(obj_retain(((box *)(intptr_t)h)->o)) : 0;
}

void box_delete(jlong h) {
    if (!h) return;
    box *b = (box *)(intptr_t)h;
    obj_release(b->o);
    free(b);
}

void throw_(JNIEnv *e, const char *cls, const char *msg) {
    if ((*e)->ExceptionCheck(e)) return;
    jclass k = (*e)->FindClass(e, cls);
    if (k) (*e)->ThrowNew(e, k, msg);
}

obj *H0(JNIEnv *e, jlong h, const type *t) {
    if (!h) return NULL;
    obj *o = ((box *)(intptr_t)h)->o;
    if (is_a(o->t, t)) return o;
    char msg[160];
    snprintf(msg, sizeof msg, "%s handle given where %s is expected", o->t->name, t->name);
    throw_(e, "java/lang/IllegalStateException", msg);
    return NULL;
}

obj *H(JNIEnv *e, jlong h, const type *t) {
    if (h) return H0(e, h, t);
    char msg[160];
    snprintf(msg, sizeof msg, "Attempt to dereference null %s", t->name);
    throw_(e, "java/lang/NullPointerException", msg);
    return NULL;
}

slot *S(JNIEnv *e, jlong h, const type *t, int i) {
    obj *o = H(e, h, t);
    return o ? &o->s[i] : NULL;
}

static char *jstr(JNIEnv *e, jstring v) {
    if (!v) return NULL;
    const char *c = (*e)->GetStringUTFChars(e, v, NULL);
    if (!c) return NULL;
    char *d = xstrdup(c);
    (*e)->ReleaseStringUTFChars(e, v, c);
    return d;
}

/* A null String leaves the field unset. */
void set_s(JNIEnv *e, slot *s, jstring v) {
    slot_clear(s);
    s->v.s = jstr(e, v);
    s->set = s->v.s != NULL;
}

/* A 0 handle clears the field. */
void set_o(JNIEnv *e, slot *s, jlong h, const type *t) {
    obj *c = H0(e, h, t);
    if ((*e)->ExceptionCheck(e)) return;
    slot_clear(s);
    s->v.o = c ? rec_copy(c) : NULL;
    s->set = c != NULL;
}

static void push(slot *s, jint key, void *p) {
    if (s->v.l.n == s->v.l.cap) {
        s->v.l.cap = s->v.l.cap ? 2 * s->v.l.cap : 8;
        s->v.l.at = realloc(s->v.l.at, s->v.l.cap * sizeof(entry));
        if (!s->v.l.at) abort();
    }
    s->v.l.at[s->v.l.n++] = (entry){key, p};
    s->set = 1;
}

void add_o(JNIEnv *e, slot *s, jlong h, const type *t) {
    obj *c = H(e, h, t);
    if (c) push(s, 0, rec_copy(c));
}

void add_kv(JNIEnv *e, slot *s, jint key, jstring v) {
    if (!v) {
        throw_(e, "java/lang/NullPointerException", "null string");
        return;
    }
    char *d = jstr(e, v);
    if (d) push(s, key, d);
}

double num(const obj *o, int i) {
    if (!o || !o->s[i].set) return 0;
    const slot *s = &o->s[i];
    switch (s->kind) {
    case 'I': return s->v.i;
    case 'J': return (double)s->v.j;
    case 'F': return s->v.f;
    case 'D': return s->v.d;
    case 'Z': return s->v.z;
    }
    return 0;
}
