/*
 * Stand-in for the native font library fntmangr, which can't be had here. initMobile only reports
 * how many bytes it got and the type.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_renvaren_app_lib_common_nativeloader_NativeLoader_initMobile(
        JNIEnv *env, jclass clazz, jbyteArray data, jint type) {
    fprintf(stderr, "fntmangr: %d bytes, type %d\n",
            (int) (*env)->GetArrayLength(env, data), (int) type);
    fflush(stderr);
}
