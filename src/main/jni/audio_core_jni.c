/* The probe's decoder behind com.project.audiosend.AudioCore: each recorded buffer yields the
 * highest sample (the object temperature x100) and the lowest (the room temperature x100). */
#include <jni.h>
#include <math.h>

JNIEXPORT jshortArray JNICALL
Java_com_project_audiosend_AudioCore_getSineData(JNIEnv *env, jclass cls, jint frequency, jint sampleRate)
{
	jshortArray out = (*env)->NewShortArray(env, sampleRate);
	if (out == NULL) {
		return NULL;
	}
	jshort *data = (*env)->GetShortArrayElements(env, out, NULL);
	for (jint i = 0; i < sampleRate; i++) {
		data[i] = (jshort) (32767 * sin(2 * M_PI * frequency * (double) i / sampleRate));
	}
	(*env)->ReleaseShortArrayElements(env, out, data, 0);
	return out;
}

JNIEXPORT void JNICALL
Java_com_project_audiosend_AudioCore_processData(JNIEnv *env, jclass cls, jshortArray sample)
{
	jsize length = (*env)->GetArrayLength(env, sample);
	if (length == 0) {
		return;
	}
	jshort *data = (*env)->GetShortArrayElements(env, sample, NULL);
	jshort high = data[0], low = data[0];
	for (jsize i = 1; i < length; i++) {
		if (data[i] > high) high = data[i];
		if (data[i] < low) low = data[i];
	}
	(*env)->ReleaseShortArrayElements(env, sample, data, JNI_ABORT);
	jmethodID onComplete = (*env)->GetStaticMethodID(env, cls, "onComplete", "(SS)V");
	if (onComplete != NULL) {
		(*env)->CallStaticVoidMethod(env, cls, onComplete, high, low);
	}
}
