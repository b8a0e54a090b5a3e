/* Stand-in for the native library "ytdecipher" (libytdecipher.so, not to be had) behind
   com.syvotor.ytdecipher.YTDecipher: its native methods, which decode and sign nothing. Play URLs are
   returned as they are, no play info is found (so no play report is made), ids and signs are empty. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_syvotor_ytdecipher_YTDecipher_decrypt(JNIEnv *env, jclass cls, jstring data) {
    return data;
}

JNIEXPORT jstring JNICALL Java_com_syvotor_ytdecipher_YTDecipher_getDeviceId(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_syvotor_ytdecipher_YTDecipher_initConfig(JNIEnv *env, jclass cls,
        jstring appc, jstring devtype, jstring appVn) {
}

JNIEXPORT jstring JNICALL Java_com_syvotor_ytdecipher_YTDecipher_getPlayInfo(JNIEnv *env, jclass cls, jstring liveAddress) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_syvotor_ytdecipher_YTDecipher_getChannelId(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_syvotor_ytdecipher_YTDecipher_createSign(JNIEnv *env, jclass cls, jstring str) {
    return (*env)->NewStringUTF(env, "");
}
