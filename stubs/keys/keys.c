/*
 * Stand-in for the app's native library "keys" (not in the source): a small JNI library whose
 * ten getters return local values from settings (environment variables) for local runs and
 * tests. The server URL points at this machine; none of these are the app's real values.
 *
 *   STUDENTKITS_PORT       port of the server stand-in on 127.0.0.1 (default 8089)
 *   STUDENTKITS_URL        the whole base URL (default http://127.0.0.1:<port>/)
 *   STUDENTKITS_VERSION    app version sent to the server (default 1.0)
 *   STUDENTKITS_SIGNATURE  expected signing certificate digest (default: none)
 *   STUDENTKITS_AES_KEY    AES key, 32 characters;  STUDENTKITS_AES_IV  AES IV, 16 characters
 *   STUDENTKITS_FIREBASE_* API_KEY, STORAGE_BUCKET, PROJECT_ID, APP_ID, PROJECT_NUMBER
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value != NULL && *value != '\0' ? value : fallback);
}

static jstring url(JNIEnv *env) {
    const char *value = getenv("STUDENTKITS_URL");
    if (value != NULL && *value != '\0') return (*env)->NewStringUTF(env, value);
    const char *port = getenv("STUDENTKITS_PORT");
    char buffer[64];
    snprintf(buffer, sizeof buffer, "http://127.0.0.1:%s/", port != NULL && *port != '\0' ? port : "8089");
    return (*env)->NewStringUTF(env, buffer);
}

JNIEXPORT jstring JNICALL Java_com_ap_studentkits_suplier_SplashActivity_getNativeKey1(JNIEnv *env, jobject self) {
    return url(env);
}
JNIEXPORT jstring JNICALL Java_com_ap_studentkits_suplier_SplashActivity_getNativeKey2(JNIEnv *env, jobject self) {
    return setting(env, "STUDENTKITS_VERSION", "1.0");
}
JNIEXPORT jstring JNICALL Java_com_ap_studentkits_suplier_SplashActivity_getNativeKey3(JNIEnv *env, jobject self) {
    return setting(env, "STUDENTKITS_SIGNATURE", "none");
}
JNIEXPORT jstring JNICALL Java_com_ap_studentkits_suplier_BaseApp_getApiCurrentKey(JNIEnv *env, jobject self) {
    return setting(env, "STUDENTKITS_FIREBASE_API_KEY", "local-api-key");
}
JNIEXPORT jstring JNICALL Java_com_ap_studentkits_suplier_BaseApp_getStorageBucket(JNIEnv *env, jobject self) {
    return setting(env, "STUDENTKITS_FIREBASE_STORAGE_BUCKET", "local-bucket");
}
JNIEXPORT jstring JNICALL Java_com_ap_studentkits_suplier_BaseApp_getProjectId(JNIEnv *env, jobject self) {
    return setting(env, "STUDENTKITS_FIREBASE_PROJECT_ID", "local-project");
}
JNIEXPORT jstring JNICALL Java_com_ap_studentkits_suplier_BaseApp_getMobileSdkAppId(JNIEnv *env, jobject self) {
    return setting(env, "STUDENTKITS_FIREBASE_APP_ID", "1:000000000000:android:0000000000000000");
}
JNIEXPORT jstring JNICALL Java_com_ap_studentkits_suplier_BaseApp_getProjectNumber(JNIEnv *env, jobject self) {
    return setting(env, "STUDENTKITS_FIREBASE_PROJECT_NUMBER", "000000000000");
}
JNIEXPORT jstring JNICALL Java_com_ap_studentkits_utils_AES_getAesPrivateKey(JNIEnv *env, jclass type) {
    return setting(env, "STUDENTKITS_AES_KEY", "local-test-key-0123456789abcdefg");
}
JNIEXPORT jstring JNICALL Java_com_ap_studentkits_utils_AES_getAesIvKey(JNIEnv *env, jclass type) {
    return setting(env, "STUDENTKITS_AES_IV", "local-test-iv-01");
}
