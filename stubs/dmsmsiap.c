/*
 * Stand-in for the SMS pay SDK's native library dmsmsiap (libdmsmsiap.so), the vendor's, which
 * sms.purchasesdk.cartoon.fingerprint.IdentifyApp loads and which is not available here. The build
 * compiles it for this machine into target/native. Plain: init and checkSMS check nothing,
 * getLastError is 0, base64encode and md5 (lower-case hex) do the real work through the JDK, the
 * id and SMS text functions and saveSMS join their arguments as given with '#', and decryptPapaya
 * decrypts nothing: it gives its argument back unchanged.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdlib.h>
#include <string.h>

#define FN(name) JNICALL Java_sms_purchasesdk_cartoon_fingerprint_IdentifyApp_##name

static jstring join(JNIEnv *env, int n, ...) {
    va_list args;
    size_t size = n + 1;
    va_start(args, n);
    for (int i = 0; i < n; i++) {
        jstring s = va_arg(args, jstring);
        if (s != NULL)
            size += (*env)->GetStringUTFLength(env, s);
    }
    va_end(args);
    char *text = calloc(size, 1);
    va_start(args, n);
    for (int i = 0; i < n; i++) {
        jstring s = va_arg(args, jstring);
        if (i > 0)
            strcat(text, "#");
        if (s != NULL) {
            const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
            strcat(text, chars);
            (*env)->ReleaseStringUTFChars(env, s, chars);
        }
    }
    va_end(args);
    jstring result = (*env)->NewStringUTF(env, text);
    free(text);
    return result;
}

JNIEXPORT jboolean FN(init)(JNIEnv *env, jclass cls, jobject context, jstring cputype) {
    return JNI_TRUE;
}

JNIEXPORT jint FN(getLastError)(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jint FN(checkSMS)(JNIEnv *env, jclass cls, jstring imei, jstring imsi, jstring appid,
        jstring pcsk, jstring version) {
    return 0;
}

JNIEXPORT jstring FN(generateTransactionID)(JNIEnv *env, jclass cls, jstring type, jstring imei,
        jstring imsi, jstring appid, jstring gameid, jstring psource_id, jstring packagename) {
    return join(env, 7, type, imei, imsi, appid, gameid, psource_id, packagename);
}

JNIEXPORT jstring FN(generateTransactionSNID)(JNIEnv *env, jclass cls, jstring type, jstring imei,
        jstring imsi, jstring appid, jstring gameid, jstring psource_id, jstring packagename,
        jstring transationID) {
    return join(env, 8, type, imei, imsi, appid, gameid, psource_id, packagename, transationID);
}

JNIEXPORT jstring FN(SMSContent)(JNIEnv *env, jclass cls, jstring kv, jstring imei, jstring imsi,
        jstring appid, jstring swarea, jstring appname, jstring topic, jstring payitem,
        jstring transcationsnid, jstring sn) {
    return join(env, 10, kv, imei, imsi, appid, swarea, appname, topic, payitem, transcationsnid, sn);
}

JNIEXPORT jstring FN(SMSOrderContent)(JNIEnv *env, jclass cls, jstring kv, jstring imei,
        jstring imsi, jstring appid, jstring gameid, jstring swarea, jstring actionid,
        jstring appname, jstring payitem, jstring otherconsorid, jstring spno,
        jstring transcationsnid, jstring sn) {
    return join(env, 13, kv, imei, imsi, appid, gameid, swarea, actionid, appname, payitem,
            otherconsorid, spno, transcationsnid, sn);
}

JNIEXPORT jstring FN(SMSTeleOrderContent)(JNIEnv *env, jclass cls, jstring kv, jstring imei,
        jstring imsi, jstring sn, jstring payitem, jstring uuid, jstring error, jstring spno,
        jstring transcationid) {
    return join(env, 9, kv, imei, imsi, sn, payitem, uuid, error, spno, transcationid);
}

JNIEXPORT jstring FN(saveSMS)(JNIEnv *env, jclass cls, jstring sms, jstring port, jstring time,
        jstring suffix, jstring version) {
    return join(env, 5, sms, port, time, suffix, version);
}

JNIEXPORT jstring FN(base64encode)(JNIEnv *env, jclass cls, jbyteArray b) {
    jclass base64 = (*env)->FindClass(env, "java/util/Base64");
    jobject encoder = (*env)->CallStaticObjectMethod(env, base64,
            (*env)->GetStaticMethodID(env, base64, "getEncoder", "()Ljava/util/Base64$Encoder;"));
    jclass encoderClass = (*env)->GetObjectClass(env, encoder);
    return (*env)->CallObjectMethod(env, encoder,
            (*env)->GetMethodID(env, encoderClass, "encodeToString", "([B)Ljava/lang/String;"), b);
}

JNIEXPORT jstring FN(md5)(JNIEnv *env, jclass cls, jbyteArray b) {
    jclass digestClass = (*env)->FindClass(env, "java/security/MessageDigest");
    jobject digest = (*env)->CallStaticObjectMethod(env, digestClass,
            (*env)->GetStaticMethodID(env, digestClass, "getInstance",
                    "(Ljava/lang/String;)Ljava/security/MessageDigest;"),
            (*env)->NewStringUTF(env, "MD5"));
    jbyteArray sum = (*env)->CallObjectMethod(env, digest,
            (*env)->GetMethodID(env, digestClass, "digest", "([B)[B"), b);
    jbyte bytes[16];
    char hex[33];
    (*env)->GetByteArrayRegion(env, sum, 0, 16, bytes);
    for (int i = 0; i < 16; i++) {
        hex[2 * i] = "0123456789abcdef"[(bytes[i] >> 4) & 15];
        hex[2 * i + 1] = "0123456789abcdef"[bytes[i] & 15];
    }
    hex[32] = 0;
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring FN(decryptPapaya)(JNIEnv *env, jclass cls, jstring data) {
    return data;
}
