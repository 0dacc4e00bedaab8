/*
 * unscheduledandroidproxy.c - plain stand-in for the native library "unscheduledandroidproxy".
 *
 * It replaces both the app's native ENet proxy core and the licence server, for builds and tests
 * on a desktop JVM. It opens no socket, talks to no server and holds no answer of the real core:
 *
 *  - hosts and peers are plain counters; connect() queues a CONNECT event for its host and
 *    hostService() hands out queued events as [4-byte big-endian type][payload], or null after
 *    waiting (on a condition variable) up to timeoutMs;
 *  - the licence server stand-in ALWAYS refuses: every Register / CheckLicense packet given to
 *    peerSend() is answered with a RECEIVE event carrying a Protocol packet with the AuthFail id
 *    and the reason "licence server stand-in: licence for <user> refused";
 *  - action ids are this file's own mapping (FNV-1a 32-bit of the action name, never 0);
 *  - requestServerDataNative() returns "ip|port|local-stand-in" from PROXY_GAME_SERVER
 *    ("ip:port", default "127.0.0.1:17091");
 *  - the send* calls, and peerSend for any other message, only print one line each through
 *    Java's System.out.
 *
 * Plain C11, JNI and pthread only.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <errno.h>
#include <stdarg.h>

#define EV_CONNECT 1
#define EV_RECEIVE 3

/* ------------------------------------------------------------------ state */

typedef struct event {
    jlong host;
    unsigned char *data; /* [type BE][payload] */
    size_t len;
    struct event *next;
} event;

typedef struct {
    jlong peer;
    jlong host;
} peer_entry;

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t g_cond;
static pthread_once_t g_once = PTHREAD_ONCE_INIT;
static jlong g_next_handle = 1;
static event *g_head, *g_tail;
static peer_entry *g_peers;
static size_t g_npeers, g_cappeers;

static void init_cond(void) {
    pthread_condattr_t a;
    pthread_condattr_init(&a);
    pthread_condattr_setclock(&a, CLOCK_MONOTONIC);
    pthread_cond_init(&g_cond, &a);
    pthread_condattr_destroy(&a);
}

/* callers hold g_lock */
static jlong new_handle(void) {
    jlong h = g_next_handle++;
    while (h >= 1001 && h <= 1004) h = g_next_handle++; /* keep clear of the fixed handles */
    return h;
}

/* callers hold g_lock; copies payload */
static void push_event(jlong host, int type, const unsigned char *payload, size_t plen) {
    event *e = calloc(1, sizeof *e);
    if (!e) return;
    e->data = malloc(4 + plen);
    if (!e->data) { free(e); return; }
    e->data[0] = (unsigned char)((uint32_t)type >> 24);
    e->data[1] = (unsigned char)((uint32_t)type >> 16);
    e->data[2] = (unsigned char)((uint32_t)type >> 8);
    e->data[3] = (unsigned char)type;
    if (plen) memcpy(e->data + 4, payload, plen);
    e->len = 4 + plen;
    e->host = host;
    if (g_tail) g_tail->next = e; else g_head = e;
    g_tail = e;
    pthread_cond_broadcast(&g_cond);
}

/* callers hold g_lock; unlinks and returns the first event of host, or NULL */
static event *pop_event(jlong host) {
    event *prev = NULL;
    for (event *e = g_head; e; prev = e, e = e->next) {
        if (e->host != host) continue;
        if (prev) prev->next = e->next; else g_head = e->next;
        if (g_tail == e) g_tail = prev;
        e->next = NULL;
        return e;
    }
    return NULL;
}

/* ---------------------------------------------------------------- helpers */

static uint32_t action_id(const unsigned char *s, size_t n) {
    uint32_t h = 2166136261u; /* FNV-1a 32-bit */
    for (size_t i = 0; i < n; i++) { h ^= s[i]; h *= 16777619u; }
    return h ? h : 1u;
}

static uint32_t action_id_str(const char *s) {
    return action_id((const unsigned char *)s, strlen(s));
}

/* standard UTF-8 bytes of a Java string (String.getBytes("UTF-8")); NULL string -> empty */
static unsigned char *utf8_bytes(JNIEnv *env, jstring s, size_t *len) {
    *len = 0;
    if (!s) return calloc(1, 1);
    jclass cls = (*env)->GetObjectClass(env, s);
    jmethodID mid = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jstring cs = (*env)->NewStringUTF(env, "UTF-8");
    jbyteArray arr = mid && cs ? (jbyteArray)(*env)->CallObjectMethod(env, s, mid, cs) : NULL;
    if ((*env)->ExceptionCheck(env) || !arr) {
        (*env)->ExceptionClear(env);
        return calloc(1, 1);
    }
    jsize n = (*env)->GetArrayLength(env, arr);
    unsigned char *buf = malloc((size_t)n + 1);
    if (!buf) return NULL;
    (*env)->GetByteArrayRegion(env, arr, 0, n, (jbyte *)buf);
    buf[n] = 0;
    *len = (size_t)n;
    (*env)->DeleteLocalRef(env, arr);
    (*env)->DeleteLocalRef(env, cs);
    (*env)->DeleteLocalRef(env, cls);
    return buf;
}

static jbyteArray to_jbytes(JNIEnv *env, const unsigned char *data, size_t len) {
    jbyteArray arr = (*env)->NewByteArray(env, (jsize)len);
    if (arr && len) (*env)->SetByteArrayRegion(env, arr, 0, (jsize)len, (const jbyte *)data);
    return arr;
}

static void put_le32(unsigned char *p, uint32_t v) {
    p[0] = (unsigned char)v; p[1] = (unsigned char)(v >> 8);
    p[2] = (unsigned char)(v >> 16); p[3] = (unsigned char)(v >> 24);
}

static uint32_t get_le32(const unsigned char *p) {
    return (uint32_t)p[0] | (uint32_t)p[1] << 8 | (uint32_t)p[2] << 16 | (uint32_t)p[3] << 24;
}

/* Protocol packet [actionId LE][payloadSize LE][payload]; caller frees */
static unsigned char *make_packet(uint32_t id, const unsigned char *payload, size_t plen, size_t *out) {
    unsigned char *p = malloc(8 + plen);
    if (!p) return NULL;
    put_le32(p, id);
    put_le32(p + 4, (uint32_t)plen);
    if (plen) memcpy(p + 8, payload, plen);
    *out = 8 + plen;
    return p;
}

/* growable text buffer for the printed lines */
typedef struct { char *s; size_t len, cap; } sbuf;

static void sb_put(sbuf *b, const char *s, size_t n) {
    if (b->len + n + 1 > b->cap) {
        size_t cap = (b->cap ? b->cap : 128);
        while (cap < b->len + n + 1) cap *= 2;
        char *ns = realloc(b->s, cap);
        if (!ns) return;
        b->s = ns; b->cap = cap;
    }
    memcpy(b->s + b->len, s, n);
    b->len += n;
    b->s[b->len] = 0;
}

static void sb_printf(sbuf *b, const char *fmt, ...) __attribute__((format(printf, 2, 3)));
static void sb_printf(sbuf *b, const char *fmt, ...) {
    char tmp[512];
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(tmp, sizeof tmp, fmt, ap);
    va_end(ap);
    if (n > 0) sb_put(b, tmp, (size_t)n < sizeof tmp ? (size_t)n : sizeof tmp - 1);
}

/* printable ASCII as is, every other byte as '.' */
static void sb_readable(sbuf *b, const unsigned char *d, size_t n) {
    for (size_t i = 0; i < n; i++) {
        char c = (d[i] >= 0x20 && d[i] < 0x7f) ? (char)d[i] : '.';
        sb_put(b, &c, 1);
    }
}

/* one line through Java's System.out.println(String) */
static void java_println(JNIEnv *env, sbuf *b) {
    const char *line = b->s ? b->s : "";
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    if (!sys) goto out;
    jfieldID fid = (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;");
    jobject out = fid ? (*env)->GetStaticObjectField(env, sys, fid) : NULL;
    if (out) {
        jclass ps = (*env)->GetObjectClass(env, out);
        jmethodID println = (*env)->GetMethodID(env, ps, "println", "(Ljava/lang/String;)V");
        jstring js = (*env)->NewStringUTF(env, line); /* line is pure ASCII */
        if (println && js) (*env)->CallVoidMethod(env, out, println, js);
        if (js) (*env)->DeleteLocalRef(env, js);
        (*env)->DeleteLocalRef(env, ps);
        (*env)->DeleteLocalRef(env, out);
    }
    (*env)->DeleteLocalRef(env, sys);
out:
    free(b->s);
    b->s = NULL; b->len = b->cap = 0;
}

static const char *tf(jboolean v) { return v ? "true" : "false"; }

/* --------------------------------------------------------------- NativeENet */

#define NE(name) Java_com_example_unscheduledandroidproxy_NativeENet_##name

JNIEXPORT jint JNICALL NE(initialize)(JNIEnv *env, jclass cls) {
    (void)env; (void)cls;
    pthread_once(&g_once, init_cond);
    return 0;
}

JNIEXPORT jlong JNICALL NE(createHost)(JNIEnv *env, jclass cls) {
    (void)env; (void)cls;
    pthread_once(&g_once, init_cond);
    pthread_mutex_lock(&g_lock);
    jlong h = new_handle();
    pthread_mutex_unlock(&g_lock);
    return h;
}

JNIEXPORT jlong JNICALL NE(connect)(JNIEnv *env, jclass cls, jlong host, jstring ip, jint port,
                                    jint channels, jint data) {
    (void)env; (void)cls; (void)ip; (void)port; (void)channels; (void)data;
    if (host == 0) return 0;
    pthread_once(&g_once, init_cond);
    pthread_mutex_lock(&g_lock);
    if (g_npeers == g_cappeers) {
        size_t cap = g_cappeers ? g_cappeers * 2 : 16;
        peer_entry *np = realloc(g_peers, cap * sizeof *np);
        if (!np) { pthread_mutex_unlock(&g_lock); return 0; }
        g_peers = np; g_cappeers = cap;
    }
    jlong peer = new_handle();
    g_peers[g_npeers].peer = peer;
    g_peers[g_npeers].host = host;
    g_npeers++;
    push_event(host, EV_CONNECT, NULL, 0);
    pthread_mutex_unlock(&g_lock);
    return peer;
}

JNIEXPORT void JNICALL NE(hostFlush)(JNIEnv *env, jclass cls, jlong host) {
    (void)env; (void)cls; (void)host;
}

JNIEXPORT jbyteArray JNICALL NE(hostService)(JNIEnv *env, jclass cls, jlong host, jint timeoutMs) {
    (void)cls;
    pthread_once(&g_once, init_cond);
    struct timespec dl;
    clock_gettime(CLOCK_MONOTONIC, &dl);
    long ms = timeoutMs > 0 ? timeoutMs : 0;
    dl.tv_sec += ms / 1000;
    dl.tv_nsec += (ms % 1000) * 1000000L;
    if (dl.tv_nsec >= 1000000000L) { dl.tv_sec++; dl.tv_nsec -= 1000000000L; }

    pthread_mutex_lock(&g_lock);
    event *e;
    while ((e = pop_event(host)) == NULL) {
        if (pthread_cond_timedwait(&g_cond, &g_lock, &dl) == ETIMEDOUT) {
            e = pop_event(host);
            break;
        }
    }
    pthread_mutex_unlock(&g_lock);
    if (!e) return NULL;
    jbyteArray arr = to_jbytes(env, e->data, e->len);
    free(e->data);
    free(e);
    return arr;
}

JNIEXPORT void JNICALL NE(peerSend)(JNIEnv *env, jclass cls, jlong peer, jbyteArray data, jint channel) {
    (void)cls;
    if (!data) return;
    jsize n = (*env)->GetArrayLength(env, data);
    if (n < 8) return;
    unsigned char *buf = malloc((size_t)n);
    if (!buf) return;
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *)buf);

    uint32_t id = get_le32(buf);
    if (id != action_id_str("Register") && id != action_id_str("CheckLicense")) {
        /* any other message to the licence server is only shown, like the send* calls */
        sbuf b = {0};
        sb_printf(&b, "[native] peerSend peer=%lld channel=%d data=", (long long)peer, (int)channel);
        sb_readable(&b, buf, (size_t)n);
        java_println(env, &b);
        free(buf);
        return;
    }
    size_t plen = get_le32(buf + 4);
    if (plen > (size_t)n - 8) plen = (size_t)n - 8;
    const unsigned char *pl = buf + 8;
    size_t ulen = 0;
    while (ulen < plen && pl[ulen] != '\n') ulen++;

    static const char pre[] = "licence server stand-in: licence for ";
    static const char post[] = " refused";
    size_t rlen = sizeof pre - 1 + ulen + sizeof post - 1;
    unsigned char *reason = malloc(rlen);
    if (!reason) { free(buf); return; }
    memcpy(reason, pre, sizeof pre - 1);
    memcpy(reason + sizeof pre - 1, pl, ulen);
    memcpy(reason + sizeof pre - 1 + ulen, post, sizeof post - 1);
    size_t pktlen;
    unsigned char *pkt = make_packet(action_id_str("AuthFail"), reason, rlen, &pktlen);
    free(reason);
    free(buf);
    if (!pkt) return;

    pthread_once(&g_once, init_cond);
    pthread_mutex_lock(&g_lock);
    for (size_t i = 0; i < g_npeers; i++) {
        if (g_peers[i].peer == peer) { push_event(g_peers[i].host, EV_RECEIVE, pkt, pktlen); break; }
    }
    pthread_mutex_unlock(&g_lock);
    free(pkt);
}

JNIEXPORT void JNICALL NE(destroyHost)(JNIEnv *env, jclass cls, jlong host) {
    (void)env; (void)cls;
    if (host == 0) return;
    pthread_mutex_lock(&g_lock);
    event *e;
    while ((e = pop_event(host)) != NULL) { free(e->data); free(e); }
    size_t j = 0;
    for (size_t i = 0; i < g_npeers; i++)
        if (g_peers[i].host != host) g_peers[j++] = g_peers[i];
    g_npeers = j;
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT void JNICALL NE(deinitialize)(JNIEnv *env, jclass cls) {
    (void)env; (void)cls;
}

static jbyteArray auth_packet(JNIEnv *env, const char *action, jstring user, jstring licence, jstring deviceId) {
    size_t lu, ll, ld;
    unsigned char *u = utf8_bytes(env, user, &lu);
    unsigned char *l = utf8_bytes(env, licence, &ll);
    unsigned char *d = utf8_bytes(env, deviceId, &ld);
    jbyteArray arr = NULL;
    size_t plen = lu + 1 + ll + 1 + ld;
    unsigned char *payload = (u && l && d) ? malloc(plen) : NULL;
    if (payload) {
        memcpy(payload, u, lu);
        payload[lu] = '\n';
        memcpy(payload + lu + 1, l, ll);
        payload[lu + 1 + ll] = '\n';
        memcpy(payload + lu + 2 + ll, d, ld);
        size_t pktlen;
        unsigned char *pkt = make_packet(action_id_str(action), payload, plen, &pktlen);
        if (pkt) arr = to_jbytes(env, pkt, pktlen);
        free(pkt);
    }
    free(payload); free(u); free(l); free(d);
    return arr;
}

JNIEXPORT jbyteArray JNICALL NE(createAuthRegisterPacket)(JNIEnv *env, jclass cls, jstring user,
                                                          jstring licence, jstring deviceId) {
    (void)cls;
    return auth_packet(env, "Register", user, licence, deviceId);
}

JNIEXPORT jbyteArray JNICALL NE(createAuthCheckLicensePacket)(JNIEnv *env, jclass cls, jstring user,
                                                              jstring licence, jstring deviceId) {
    (void)cls;
    return auth_packet(env, "CheckLicense", user, licence, deviceId);
}

JNIEXPORT jlong JNICALL NE(getProxyPeer)(JNIEnv *env, jclass cls) { (void)env; (void)cls; return 1001; }
JNIEXPORT jlong JNICALL NE(getProxyServer)(JNIEnv *env, jclass cls) { (void)env; (void)cls; return 1002; }
JNIEXPORT jlong JNICALL NE(getGameServerPeer)(JNIEnv *env, jclass cls) { (void)env; (void)cls; return 1003; }
JNIEXPORT jlong JNICALL NE(getGameServerHost)(JNIEnv *env, jclass cls) { (void)env; (void)cls; return 1004; }
JNIEXPORT jboolean JNICALL NE(isInWorld)(JNIEnv *env, jclass cls) { (void)env; (void)cls; return JNI_TRUE; }

JNIEXPORT jint JNICALL NE(getRoundTripTime)(JNIEnv *env, jclass cls, jlong peer) {
    (void)env; (void)cls; (void)peer;
    return 42;
}

JNIEXPORT jint JNICALL NE(getNetID)(JNIEnv *env, jclass cls, jstring name) {
    (void)env; (void)cls; (void)name;
    return 1;
}

/* drops each backtick and the character after it */
JNIEXPORT jstring JNICALL NE(removeBackticks)(JNIEnv *env, jclass cls, jstring text) {
    (void)cls;
    if (!text) return NULL;
    jsize n = (*env)->GetStringLength(env, text);
    jchar *in = malloc(((size_t)n + 1) * sizeof *in);
    jchar *out = malloc(((size_t)n + 1) * sizeof *out);
    jstring res = NULL;
    if (in && out) {
        (*env)->GetStringRegion(env, text, 0, n, in);
        jsize j = 0;
        for (jsize i = 0; i < n; i++) {
            if (in[i] == '`') { i++; continue; }
            out[j++] = in[i];
        }
        res = (*env)->NewString(env, out, j);
    }
    free(in); free(out);
    return res;
}

JNIEXPORT void JNICALL NE(sendTextPacket)(JNIEnv *env, jclass cls, jboolean toClient, jint type, jstring text) {
    (void)cls;
    size_t n;
    unsigned char *t = utf8_bytes(env, text, &n);
    sbuf b = {0};
    sb_printf(&b, "[native] sendTextPacket toClient=%s type=%d text=", tf(toClient), (int)type);
    if (t) sb_readable(&b, t, n);
    free(t);
    java_println(env, &b);
}

JNIEXPORT void JNICALL NE(sendVariantListPacket)(JNIEnv *env, jclass cls, jlong peer, jlong host,
                                                 jbyteArray data, jint netId, jint delay) {
    (void)cls;
    sbuf b = {0};
    sb_printf(&b, "[native] sendVariantListPacket peer=%lld host=%lld netId=%d delay=%d data=",
              (long long)peer, (long long)host, (int)netId, (int)delay);
    if (data) {
        jsize n = (*env)->GetArrayLength(env, data);
        unsigned char *d = malloc((size_t)n + 1);
        if (d) {
            (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *)d);
            sb_readable(&b, d, (size_t)n);
            free(d);
        }
    }
    java_println(env, &b);
}

JNIEXPORT void JNICALL NE(sendGameUpdatePacket)(JNIEnv *env, jclass cls, jboolean reliable, jbyte type,
                                                jbyte netId, jbyte jump, jbyte count, jint playerFlags,
                                                jint item, jint packetFlags, jfloat structFlags, jint intData,
                                                jfloat vecX, jfloat vecY, jfloat vec2X, jfloat vec2Y,
                                                jfloat particleTime, jlong intX, jlong intY, jlong dataSize,
                                                jlong data) {
    (void)cls;
    sbuf b = {0};
    sb_printf(&b, "[native] sendGameUpdatePacket reliable=%s type=%d netId=%d jump=%d count=%d "
                  "playerFlags=%d item=%d packetFlags=%d structFlags=%g intData=%d ",
              tf(reliable), (int)type, (int)netId, (int)jump, (int)count, (int)playerFlags, (int)item,
              (int)packetFlags, (double)structFlags, (int)intData);
    sb_printf(&b, "vecX=%g vecY=%g vec2X=%g vec2Y=%g particleTime=%g intX=%lld intY=%lld dataSize=%lld data=%lld",
              (double)vecX, (double)vecY, (double)vec2X, (double)vec2Y, (double)particleTime,
              (long long)intX, (long long)intY, (long long)dataSize, (long long)data);
    java_println(env, &b);
}

JNIEXPORT void JNICALL NE(sendState)(JNIEnv *env, jclass cls, jint netId, jfloat accelX, jfloat accelY,
                                     jfloat speed, jfloat gravity, jboolean visualMod, jboolean superSupporter,
                                     jboolean findPathing, jint buildRange, jint punchRange, jint punchEffect) {
    (void)cls;
    sbuf b = {0};
    sb_printf(&b, "[native] sendState netId=%d accelX=%g accelY=%g speed=%g gravity=%g visualMod=%s "
                  "superSupporter=%s findPathing=%s buildRange=%d punchRange=%d punchEffect=%d",
              (int)netId, (double)accelX, (double)accelY, (double)speed, (double)gravity, tf(visualMod),
              tf(superSupporter), tf(findPathing), (int)buildRange, (int)punchRange, (int)punchEffect);
    java_println(env, &b);
}

/* ----------------------------------------------------------------- Protocol */

JNIEXPORT jint JNICALL Java_com_example_unscheduledandroidproxy_Protocol_nativeGenerateSecureActionId(
        JNIEnv *env, jclass cls, jstring name) {
    (void)cls;
    size_t n;
    unsigned char *s = utf8_bytes(env, name, &n);
    uint32_t id = s ? action_id(s, n) : 1u;
    free(s);
    return (jint)id;
}

/* ------------------------------------------------------------- MyHttpServer */

JNIEXPORT jstring JNICALL Java_com_example_unscheduledandroidproxy_MyHttpServer_requestServerDataNative(
        JNIEnv *env, jclass cls) {
    (void)cls;
    const char *def = "127.0.0.1:17091";
    const char *v = getenv("PROXY_GAME_SERVER");
    const char *colon = v ? strrchr(v, ':') : NULL;
    if (!v || !colon || colon == v || colon[1] == 0 || strlen(v) > 255) {
        v = def;
        colon = strrchr(v, ':');
    }
    char out[300];
    snprintf(out, sizeof out, "%.*s|%s|local-stand-in", (int)(colon - v), v, colon + 1);
    return (*env)->NewStringUTF(env, out);
}
