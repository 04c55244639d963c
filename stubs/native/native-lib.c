/*
 * Stand-in for the app's native library native-lib. The real build hides the maker's server
 * addresses; this one returns the addresses of the stand-in app-list server (stubs/java/stubserver),
 * read at call time from the Java system property "applist.server" or, when that is unset, the
 * environment variable APPLIST_SERVER (for example http://127.0.0.1:8080). With neither set it
 * returns an empty address, so nothing is fetched.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring server_address(JNIEnv *env, const char *path) {
    char base[512] = "";
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "applist.server"));
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(base, sizeof base, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    } else if (getenv("APPLIST_SERVER") != NULL) {
        snprintf(base, sizeof base, "%s", getenv("APPLIST_SERVER"));
    }
    if (base[0] == '\0') {
        return (*env)->NewStringUTF(env, "");
    }
    char address[600];
    snprintf(address, sizeof address, "%s%s", base, path);
    return (*env)->NewStringUTF(env, address);
}

JNIEXPORT jstring JNICALL
Java_photo_music_video_dslrtripple_camera_callerid_ActivitySplash_PhotoCallerTopPopular(JNIEnv *env, jclass cls) {
    return server_address(env, "/apps");
}

JNIEXPORT jstring JNICALL
Java_photo_music_video_dslrtripple_camera_callerid_ActivitySplash_PhotoCallerPrivacy(JNIEnv *env, jclass cls) {
    return server_address(env, "/privacy");
}
