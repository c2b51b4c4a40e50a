/*
 * Stand-in for the game's native engine, libgl2jni: not the engine. It holds every native of
 * dGameAppAndroidLib, renders and plays nothing, and logs what each call got through
 * android.util.Log with tag "gl2jni", so a run can see what the Java side hands the engine.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void logi(JNIEnv *env, const char *fmt, ...)
{
    char buf[1024];
    va_list args;
    va_start(args, fmt);
    vsnprintf(buf, sizeof buf, fmt, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "gl2jni"), (*env)->NewStringUTF(env, buf));
}

/* Copies a Java string into buf, "null" for none. */
static const char *text(JNIEnv *env, jstring s, char *buf, size_t size)
{
    if (s == NULL)
        return "null";
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return buf;
}

static const char *class_name(JNIEnv *env, jobject obj, char *buf, size_t size)
{
    if (obj == NULL)
        return "null";
    jclass cls = (*env)->GetObjectClass(env, obj);
    jclass class_class = (*env)->FindClass(env, "java/lang/Class");
    jmethodID get_name = (*env)->GetMethodID(env, class_class, "getName", "()Ljava/lang/String;");
    return text(env, (jstring)(*env)->CallObjectMethod(env, cls, get_name), buf, size);
}

JNIEXPORT void JNICALL Java_com_jaldaria_dgame_dGameAppAndroidCore_dGameAppAndroidLib_init(JNIEnv *env, jclass cls, jint width, jint height)
{
    logi(env, "init %d %d", width, height);
}

JNIEXPORT void JNICALL Java_com_jaldaria_dgame_dGameAppAndroidCore_dGameAppAndroidLib_step(JNIEnv *env, jclass cls, jint a, jint b, jfloat c, jfloat d)
{
    logi(env, "step %d %d %.1f %.1f", a, b, c, d);
}

JNIEXPORT void JNICALL Java_com_jaldaria_dgame_dGameAppAndroidCore_dGameAppAndroidLib_sendEvent(JNIEnv *env, jclass cls, jint type, jint value, jfloat x, jfloat y, jstring editBoxEvent, jstring editBoxText)
{
    char event[256], edit[256];
    logi(env, "sendEvent %d %d %.1f %.1f %s %s", type, value, x, y,
         text(env, editBoxEvent, event, sizeof event), text(env, editBoxText, edit, sizeof edit));
}

JNIEXPORT void JNICALL Java_com_jaldaria_dgame_dGameAppAndroidCore_dGameAppAndroidLib_nativeSetAssetManager(JNIEnv *env, jclass cls, jobject assetMgr, jstring externalFilesDir)
{
    char type[256], dir[512];
    logi(env, "nativeSetAssetManager %s %s", class_name(env, assetMgr, type, sizeof type),
         text(env, externalFilesDir, dir, sizeof dir));
}

JNIEXPORT void JNICALL Java_com_jaldaria_dgame_dGameAppAndroidCore_dGameAppAndroidLib_nativeSetPackageName(JNIEnv *env, jclass cls, jstring packageName, jobject context)
{
    char name[256], type[256];
    logi(env, "nativeSetPackageName %s %s", text(env, packageName, name, sizeof name),
         class_name(env, context, type, sizeof type));
}

JNIEXPORT void JNICALL Java_com_jaldaria_dgame_dGameAppAndroidCore_dGameAppAndroidLib_nativeWriteSoundRecordData(JNIEnv *env, jclass cls, jbyteArray data, jint size)
{
    logi(env, "nativeWriteSoundRecordData %d", size);
}
