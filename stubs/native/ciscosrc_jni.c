/*
 * Stand-in for the vendor's native source library libvojni_ciscoSrc (the real engine is not
 * available here): com.telvinex.vome.voCiscoSource.getCiscoFuncAddr answers 0, no source function.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_telvinex_vome_voCiscoSource_getCiscoFuncAddr(JNIEnv *env, jobject o) { return 0; }
