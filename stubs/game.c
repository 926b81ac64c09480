/*
 * Stand-in for the native game library libgame, an engine that is not rebuilt here. Each native
 * method that the Java layer declares writes its call and arguments to android.util.Log under the
 * tag "game", so that a run or a test reads what reached native code.
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *message)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_com_seltafen_lib_MogaControllerHandler_onNativeKeyEvent(JNIEnv *env, jclass cls, jint keyCode, jint buttonDown)
{
	char message[64];
	snprintf(message, sizeof message, "onNativeKeyEvent %d %d", keyCode, buttonDown);
	logCall(env, message);
}

JNIEXPORT void JNICALL Java_com_seltafen_lib_MogaControllerHandler_onNativeMotionEvent(JNIEnv *env, jclass cls, jfloat x, jfloat y)
{
	char message[64];
	snprintf(message, sizeof message, "onNativeMotionEvent %g %g", x, y);
	logCall(env, message);
}

JNIEXPORT void JNICALL Java_com_seltafen_lib_OnlineHandlerGooglePlayServices_onNativeSignInSucceeded(JNIEnv *env, jclass cls)
{
	logCall(env, "onNativeSignInSucceeded");
}

JNIEXPORT void JNICALL Java_com_seltafen_lib_OnlineHandlerGooglePlayServices_onNativeSignInFailed(JNIEnv *env, jclass cls)
{
	logCall(env, "onNativeSignInFailed");
}
