/*
 * Stand-in for the VPN engine's native library "vpn" that valvinex.vpn.core.VpnHandlers loads.
 * sendPing times real TCP connects to the given hosts and ports; connect, disconnect and getStat
 * keep the session state and its byte counters without a tunnel (no packets are moved here).
 */
#include <jni.h>
#include <arpa/inet.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

static volatile int connected;
static volatile jlong sent, received;

static long now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return tv.tv_sec * 1000L + tv.tv_usec / 1000;
}

/* Milliseconds a TCP connect to host:port takes, or -1 when it fails within timeout seconds. */
static int connect_time(const char *host, int port, int timeout) {
    struct addrinfo hints = {0}, *res;
    char service[8];
    snprintf(service, sizeof service, "%d", port);
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, service, &hints, &res) != 0) return -1;
    int fd = socket(res->ai_family, SOCK_STREAM, 0), ms = -1;
    if (fd >= 0) {
        fcntl(fd, F_SETFL, O_NONBLOCK);
        long start = now_ms();
        int rc = connect(fd, res->ai_addr, res->ai_addrlen);
        if (rc != 0 && errno == EINPROGRESS) {
            struct pollfd p = {fd, POLLOUT, 0};
            int err = 0;
            socklen_t len = sizeof err;
            if (poll(&p, 1, timeout * 1000) == 1 && getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &len) == 0 && err == 0) rc = 0;
        }
        if (rc == 0) ms = (int) (now_ms() - start);
        close(fd);
    }
    freeaddrinfo(res);
    return ms;
}

JNIEXPORT void JNICALL Java_valvinex_vpn_core_VpnHandlers_sendPing(JNIEnv *env, jobject self, jint timeout,
        jobjectArray hosts, jobjectArray probeUrls, jintArray ports, jintArray scores) {
    jsize n = (*env)->GetArrayLength(env, hosts), np = (*env)->GetArrayLength(env, ports);
    jint *port = (*env)->GetIntArrayElements(env, ports, NULL);
    jint *score = (*env)->GetIntArrayElements(env, scores, NULL);
    for (jsize i = 0; i < n; i++) {
        jstring jhost = (jstring) (*env)->GetObjectArrayElement(env, hosts, i);
        score[i] = -1;
        if (jhost == NULL) continue;
        const char *host = (*env)->GetStringUTFChars(env, jhost, NULL);
        for (jsize j = 0; j < np; j++) {
            int ms = connect_time(host, port[j], timeout);
            if (ms >= 0 && (score[i] < 0 || ms < score[i])) score[i] = ms;
        }
        (*env)->ReleaseStringUTFChars(env, jhost, host);
    }
    (*env)->ReleaseIntArrayElements(env, ports, port, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, scores, score, 0);
}

JNIEXPORT void JNICALL Java_valvinex_vpn_core_VpnHandlers_connect(JNIEnv *env, jobject self, jint fd, jstring local,
        jintArray addresses, jintArray masks, jlong start, jlong limit, jstring config, jboolean flag, jint mode) {
    sent = 0;
    received = 0;
    connected = 1;
}

JNIEXPORT void JNICALL Java_valvinex_vpn_core_VpnHandlers_disconnect(JNIEnv *env, jobject self) {
    connected = 0;
}

/* {bytes sent, bytes received, 1 while a session is up} */
JNIEXPORT jlongArray JNICALL Java_valvinex_vpn_core_VpnHandlers_getStat(JNIEnv *env, jobject self) {
    jlong stat[3] = {sent, received, connected};
    jlongArray result = (*env)->NewLongArray(env, 3);
    (*env)->SetLongArrayRegion(env, result, 0, 3, stat);
    return result;
}
