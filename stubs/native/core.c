/*
 * Stand-in for the app's native library "core" (libcore.so), which can't be had here.
 * CPU.getClock(Context, byte[], int) returns a signature of the bytes: their 64-bit FNV-1a
 * digest as 16 lower-case hex digits. The flag and the context are not used.
 */
#include <jni.h>
#include <stdio.h>
#include <stdint.h>

JNIEXPORT jstring JNICALL
Java_com_drasavik_allvideovpn_CPU_getClock(JNIEnv *env, jclass cls, jobject context, jbyteArray data, jint flag) {
    jsize n = (*env)->GetArrayLength(env, data);
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    uint64_t h = 1469598103934665603ULL;
    for (jsize i = 0; i < n; i++) {
        h ^= (uint8_t) bytes[i];
        h *= 1099511628211ULL;
    }
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    char out[17];
    snprintf(out, sizeof out, "%016llx", (unsigned long long) h);
    return (*env)->NewStringUTF(env, out);
}
