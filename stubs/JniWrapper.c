/* Stand-in for the native library libJniWrapper, whose device protocol this repository
 * does not hold. It keeps the last download request and hands data back through
 * JniWrapper's callbacks NDKSendData, NDKSendHeader and NDKSendRaw. */
#include <jni.h>
#include <string.h>

static jint request[3];

static void callBack(JNIEnv *env, jclass cls, const char *name, const char *sig, jobject array)
{
	jobject wrapper = (*env)->AllocObject(env, cls);
	(*env)->CallVoidMethod(env, wrapper, (*env)->GetMethodID(env, cls, name, sig), array);
}

JNIEXPORT jstring JNICALL Java_com_fenvania_app_mdcontroller_JniWrapper_initPath(JNIEnv *env, jclass cls, jstring str)
{
	return str;
}

JNIEXPORT jintArray JNICALL Java_com_fenvania_app_mdcontroller_JniWrapper_NDKToBLE(JNIEnv *env, jclass cls)
{
	jintArray data = (*env)->NewIntArray(env, 3);
	(*env)->SetIntArrayRegion(env, data, 0, 3, request);
	return data;
}

JNIEXPORT jstring JNICALL Java_com_fenvania_app_mdcontroller_JniWrapper_downloadData(JNIEnv *env, jclass cls, jint part, jint freq)
{
	request[0] = 2;
	request[1] = part;
	request[2] = freq;
	callBack(env, cls, "NDKSendData", "([I)V", Java_com_fenvania_app_mdcontroller_JniWrapper_NDKToBLE(env, cls));
	return (*env)->NewStringUTF(env, "download sent");
}

JNIEXPORT jstring JNICALL Java_com_fenvania_app_mdcontroller_JniWrapper_BLEToNDK(JNIEnv *env, jclass cls, jintArray data)
{
	jsize length = (*env)->GetArrayLength(env, data);
	jint *values = (*env)->GetIntArrayElements(env, data, NULL);
	jshortArray raw = (*env)->NewShortArray(env, length);
	jshort *shorts = (*env)->GetShortArrayElements(env, raw, NULL);
	for (jsize i = 0; i < length; i++)
		shorts[i] = (jshort)values[i];
	(*env)->ReleaseShortArrayElements(env, raw, shorts, 0);
	(*env)->ReleaseIntArrayElements(env, data, values, JNI_ABORT);
	callBack(env, cls, "NDKSendHeader", "([I)V", data);
	callBack(env, cls, "NDKSendRaw", "([S)V", raw);
	return (*env)->NewStringUTF(env, "data received");
}

JNIEXPORT jstring JNICALL Java_com_fenvania_app_mdcontroller_JniWrapper_resetJni(JNIEnv *env, jclass cls)
{
	memset(request, 0, sizeof request);
	return (*env)->NewStringUTF(env, "reset");
}
