/*
 * Stand-in for the vendor's native SDK library libvojni_svmobile (the real engine is not
 * available here). It implements the JNI functions of com.cisco.svm.media.NativePlayer as a
 * player with no device would: every call succeeds, handles are 1, stats are empty, no media,
 * data or files ever arrive, and every channel counts as supported.
 */
#include <jni.h>

#define F(name) Java_com_cisco_svm_media_NativePlayer_native_1##name
#define OK 0

static const char *components[] = { "PLAYER", "SVSR", "FEC", "DRM", "DECODER", "STATS", "PLATFORM", "UTILS", "JNI", "APP" };
static const char *levels[] = { "NONE", "ERROR", "INFO", "DEBUG", "TRACE" };

static jobjectArray strings(JNIEnv *env, const char **list, int n)
{
	jobjectArray arr = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
	for (int i = 0; i < n; i++)
		(*env)->SetObjectArrayElement(env, arr, i, (*env)->NewStringUTF(env, list[i]));
	return arr;
}

JNIEXPORT void JNICALL F(init)(JNIEnv *env, jobject o) { }
JNIEXPORT jstring JNICALL F(get_1version)(JNIEnv *env, jobject o) { return (*env)->NewStringUTF(env, "0.0.0-standin"); }

JNIEXPORT jint JNICALL F(video_1player_1create)(JNIEnv *env, jobject o) { return 1; }
JNIEXPORT jint JNICALL F(video_1player_1open)(JNIEnv *env, jobject o, jint h, jstring uri, jint bw) { return OK; }
JNIEXPORT jint JNICALL F(video_1player_1play)(JNIEnv *env, jobject o, jint h) { return OK; }
JNIEXPORT jint JNICALL F(video_1player_1pause)(JNIEnv *env, jobject o, jint h) { return OK; }
JNIEXPORT jint JNICALL F(video_1player_1stop)(JNIEnv *env, jobject o, jint h) { return OK; }
JNIEXPORT jint JNICALL F(video_1player_1seek_1relative)(JNIEnv *env, jobject o, jint h, jlong ms) { return OK; }
JNIEXPORT jint JNICALL F(video_1player_1seek_1absolute)(JNIEnv *env, jobject o, jint h, jlong ms) { return OK; }
JNIEXPORT jint JNICALL F(video_1player_1close)(JNIEnv *env, jobject o, jint h) { return OK; }
JNIEXPORT jint JNICALL F(video_1player_1destroy)(JNIEnv *env, jobject o, jint h) { return OK; }
JNIEXPORT jint JNICALL F(video_1player_1get_1callback_1function_1address)(JNIEnv *env, jobject o) { return 0; }

JNIEXPORT jstring JNICALL F(get_1stats_1string)(JNIEnv *env, jobject o, jint c) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jobjectArray JNICALL F(get_1component_1list)(JNIEnv *env, jobject o) { return strings(env, components, 10); }
JNIEXPORT jobjectArray JNICALL F(get_1log_1level_1list)(JNIEnv *env, jobject o) { return strings(env, levels, 5); }
JNIEXPORT jint JNICALL F(set_1log_1level)(JNIEnv *env, jobject o, jint l) { return OK; }
JNIEXPORT jint JNICALL F(set_1component_1log_1level)(JNIEnv *env, jobject o, jint c, jint l) { return OK; }
JNIEXPORT jint JNICALL F(check_1channel)(JNIEnv *env, jobject o, jstring body) { return OK; }
JNIEXPORT jint JNICALL F(set_1option)(JNIEnv *env, jobject o, jstring name, jint v) { return OK; }
JNIEXPORT jint JNICALL F(get_1option)(JNIEnv *env, jobject o, jstring name) { return 0; }
JNIEXPORT jstring JNICALL F(get_1ip_1address)(JNIEnv *env, jobject o) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jint JNICALL F(data_1service_1create)(JNIEnv *env, jobject o) { return 1; }
JNIEXPORT jint JNICALL F(data_1service_1open)(JNIEnv *env, jobject o, jint h, jstring uri) { return OK; }
JNIEXPORT jint JNICALL F(data_1service_1close)(JNIEnv *env, jobject o, jint h, jstring uri) { return OK; }
JNIEXPORT jint JNICALL F(data_1service_1destroy)(JNIEnv *env, jobject o, jint h) { return OK; }
JNIEXPORT jstring JNICALL F(data_1service_1get_1stats_1string)(JNIEnv *env, jobject o, jstring s, jint cb) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jint JNICALL F(file_1service_1create)(JNIEnv *env, jobject o) { return 1; }
JNIEXPORT jint JNICALL F(file_1service_1open)(JNIEnv *env, jobject o, jint h, jstring uri) { return OK; }
JNIEXPORT jint JNICALL F(file_1service_1close)(JNIEnv *env, jobject o, jint h, jstring uri) { return OK; }
JNIEXPORT jint JNICALL F(file_1service_1destroy)(JNIEnv *env, jobject o, jint h) { return OK; }
JNIEXPORT jstring JNICALL F(file_1service_1get_1stats_1string)(JNIEnv *env, jobject o, jstring s, jint cb) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jint JNICALL F(file_1service_1handle_1background)(JNIEnv *env, jobject o, jint h, jint bg) { return OK; }
JNIEXPORT jint JNICALL F(file_1service_1set_1rxfile_1path)(JNIEnv *env, jobject o, jint h, jstring path) { return OK; }
/* no file has arrived: no distribution table, no local file, unknown status */
JNIEXPORT jstring JNICALL F(file_1service_1get_1fdt_1filename)(JNIEnv *env, jobject o, jint h, jstring uri) { return NULL; }
JNIEXPORT jstring JNICALL F(file_1service_1get_1local_1filename)(JNIEnv *env, jobject o, jint h, jstring uri, jstring url) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jint JNICALL F(file_1service_1getfilestatus_1filename)(JNIEnv *env, jobject o, jint h, jstring uri, jstring url) { return -1; }

JNIEXPORT jint JNICALL F(quality_1monitor_1create)(JNIEnv *env, jobject o) { return 1; }
JNIEXPORT jint JNICALL F(quality_1monitor_1open)(JNIEnv *env, jobject o, jint h, jstring ch, jint q) { return OK; }
JNIEXPORT jint JNICALL F(quality_1monitor_1close)(JNIEnv *env, jobject o, jint h, jstring ch) { return OK; }
JNIEXPORT jint JNICALL F(quality_1monitor_1destroy)(JNIEnv *env, jobject o, jint h) { return OK; }
