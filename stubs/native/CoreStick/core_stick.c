/*
 * Stand-in for the native library "CoreStick" (loaded by com.garbevo.stick.Jni), the core that drives
 * the wired audio-jack stick through the phone's audio and predicts the temperature. Neither the
 * core nor a stick can be had here, so this library simulates a V1 stick and answers through the
 * same static callbacks of com.garbevo.stick.JniHandler that the core uses, with the codes of
 * SdkMessage, SdkError and PredictorEvent.
 *
 * The simulated stick is set by Java system properties, read when the core needs them:
 *   garbevo.stick.jack              what a plugged headset with a mic is: "stick" (default) or
 *                                   "headset" (plain headphones, no stick is detected)
 *   garbevo.stick.compatible        "false": the phone's audio can't drive the stick (detected as
 *                                   not usable, calibration fails with AUDIORESOLUTION_TOO_LOW)
 *   garbevo.stick.temperature       temperature of the body site the stick is held on (37.0 C)
 *   garbevo.stick.startTemperature  temperature of the stick when the first reading starts (24.0 C)
 *   garbevo.stick.contact           "held" (default), "removed" (taken off half way), "none"
 *   garbevo.stick.sampleMs          real milliseconds between samples (71: the core's 14 per second)
 *   garbevo.stick.adapter           setup adapter during calibration: "as-told" (on for the first
 *                                   half, off for the second; default), "never", "kept"
 *   garbevo.stick.gain / .silence / .left / .right   what calibration measures (0.62, 0.0021, 0.41, 0.39)
 *
 * Headset, calibration and volume events are sent synchronously from the call that causes them.
 * A reading streams its samples from a thread of its own, as the core's audio thread does, since
 * the screens hand the reading on from one to the next while it runs. That thread is paced by
 * garbevo.stick.sampleMs and sends each event only once the app's main message queue has nothing
 * due (the app has handled the one before), so the order of events and screens is always the same.
 * Calibration parameters persist in core_stick_calibration.txt in the folder given to initSdk.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

/* message codes (SdkMessage), sub-codes of CALIBRATION_EVENT, SdkError and PredictorEvent */
enum { MSG_ERROR = -1, MSG_DETECTED = 1, MSG_CONNECTED = 2, MSG_DISCONNECTED = 3, MSG_CALIBRATION = 7, MSG_PREDICTOR = 10 };
enum { CAL_NEED_ADAPTER = 11, CAL_NEED_NO_ADAPTER = 15, CAL_COMPLETE = 17 };
enum { ERR_VOLUME_DOWN = 1, ERR_V1_INIT = 101, ERR_CHECKHW_LEFT = 103, ERR_CHECKHW_RIGHT = 104,
       ERR_AUDIORESOLUTION = 105, ERR_NO_BODY_TIMEOUT = 300, ERR_REMOVED = 301, ERR_DND = 500 };
enum { EV_TISSUE_CONTACT = 1, EV_TOO_WARM = 4 };
enum { PREDICTOR = 2, PREDICTOR_PN = 3 };

#define RATE 14.0f              /* samples per simulated second */
#define ROOM 24.0f              /* the stick cools toward this */
#define TOO_WARM 33.33f         /* a stick above this can't predict (TooWarmFragment's target) */
#define TAU_BODY 6.0f           /* seconds: the stick warming on the body */
#define TAU_AIR 20.0f           /* seconds: the stick cooling in the air */
#define NO_BODY_SECONDS 120     /* no contact for this long ends the reading */

static const char *PARAM_KEYS[] = {"gain", "silent", "LtoR", "leftChannel", "rightChannel", "refAmplitude",
                                   "linearBottom", "linearTop", "RmsMax", "RmsOptimal"};
enum { P_GAIN, P_SILENT, P_LTOR, P_LEFT, P_RIGHT, P_REF, P_LIN_BOTTOM, P_LIN_TOP, P_RMS_MAX, P_RMS_OPT, P_COUNT };

static JavaVM *vm;
static jclass handlerClass, systemClass, stringClass, looperClass;
static jmethodID sendMessageId, sendTemperatureId, sendPredictionId, sendIntermediateId, sendRmsId, getPropertyId;
static jmethodID getMainLooperId, getQueueId, isIdleId;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char folder[4096];
static float params[P_COUNT];
static float stepBack = 1.0f;
static int device;              /* ConnectedDevice code: 0 none, 1 V1 */
static int logLevel = 9, cacheOral = 1, cacheRectal = 1, cacheUnderarm = 1;
static float stickTemp = NAN;   /* the stick's own temperature, known once a reading ran */
static FILE *logFile, *inFile, *outFile;
static char logPath[4096], inPath[4096], outPath[4096];

struct reading { int model, predictor, sampleMs, contact; float body; };
enum { CONTACT_HELD, CONTACT_REMOVED, CONTACT_NONE };
static pthread_t worker;
static int workerStarted;
static volatile int running;
static struct reading current;

/* ---- Java side ---- */

static void clearException(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static void sendMessage(JNIEnv *env, int what, int arg1, int arg2) {
    jvalue a[4];
    a[0].i = what; a[1].i = arg1; a[2].i = arg2; a[3].l = NULL;
    (*env)->CallStaticVoidMethodA(env, handlerClass, sendMessageId, a);
    clearException(env);
}

static void sendFloats(JNIEnv *env, jmethodID method, float x, float y, float z) {
    jvalue a[3];
    a[0].f = x; a[1].f = y; a[2].f = z;
    (*env)->CallStaticVoidMethodA(env, handlerClass, method, a);
    clearException(env);
}

/* copies the property into buf; returns 0 when it is not set */
static int property(JNIEnv *env, const char *key, char *buf, size_t size) {
    jstring jkey = (*env)->NewStringUTF(env, key);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, systemClass, getPropertyId, jkey);
    clearException(env);
    (*env)->DeleteLocalRef(env, jkey);
    if (value == NULL) return 0;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(buf, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    (*env)->DeleteLocalRef(env, value);
    return 1;
}

static float propertyFloat(JNIEnv *env, const char *key, float fallback) {
    char buf[64];
    return property(env, key, buf, sizeof buf) ? strtof(buf, NULL) : fallback;
}

static int propertyIs(JNIEnv *env, const char *key, const char *value) {
    char buf[64];
    return property(env, key, buf, sizeof buf) && strcmp(buf, value) == 0;
}

static void logLine(int level, const char *fmt, ...) __attribute__((format(printf, 2, 3)));
static void logLine(int level, const char *fmt, ...) {
    pthread_mutex_lock(&lock);
    if (logFile != NULL && level >= logLevel) {
        va_list args;
        va_start(args, fmt);
        vfprintf(logFile, fmt, args);
        va_end(args);
        fputc('\n', logFile);
    }
    pthread_mutex_unlock(&lock);
}

/* ---- calibration store ---- */

static int calibrated(void) {
    return params[P_GAIN] != 0 && params[P_SILENT] != 0 && params[P_LTOR] != 0;
}

static int paramIndex(const char *key) {
    for (int i = 0; i < P_COUNT; i++) {
        if (strcmp(PARAM_KEYS[i], key) == 0) return i;
    }
    return -1;
}

static void storePath(char *path, size_t size) {
    snprintf(path, size, "%s/core_stick_calibration.txt", folder);
}

static void loadParams(void) {
    char path[4200], key[64];
    float value;
    storePath(path, sizeof path);
    FILE *f = fopen(path, "r");
    if (f == NULL) return;
    while (fscanf(f, "%63s %f", key, &value) == 2) {
        int i = paramIndex(key);
        if (i >= 0) params[i] = value;
    }
    fclose(f);
}

static void saveParams(void) {
    char path[4200];
    storePath(path, sizeof path);
    FILE *f = fopen(path, "w");
    if (f == NULL) return;
    for (int i = 0; i < P_COUNT; i++) fprintf(f, "%s %.6f\n", PARAM_KEYS[i], params[i]);
    fclose(f);
}

/* ---- the simulated stick ---- */

/* amplitude the thermistor gives back at temperature t: an NTC (10k at 25 C, B 3950) against a 10k reference */
static float thermistorAmplitude(float t) {
    float r = 10000.0f * expf(3950.0f * (1.0f / (t + 273.15f) - 1.0f / 298.15f));
    return params[P_REF] * 10000.0f / (10000.0f + r);
}

static void sample(JNIEnv *env, int seq, float temp, float time, float progress) {
    float therm = thermistorAmplitude(temp);
    jvalue a[8];
    a[0].i = seq; a[1].f = temp; a[2].f = time; a[3].f = progress;
    a[4].f = params[P_LTOR]; a[5].f = 10000.0f; a[6].f = params[P_REF]; a[7].f = therm;
    (*env)->CallStaticVoidMethodA(env, handlerClass, sendTemperatureId, a);
    clearException(env);
    pthread_mutex_lock(&lock);
    stickTemp = temp;
    if (inFile != NULL) fwrite(&therm, sizeof therm, 1, inFile);
    if (outFile != NULL) fwrite(&params[P_REF], sizeof(float), 1, outFile);
    pthread_mutex_unlock(&lock);
    logLine(1, "sample %d t=%.2fs %.3fC progress %.2f", seq, time, temp, progress);
}

/* the app's main message queue, or NULL */
static jobject mainQueue(JNIEnv *env) {
    if (looperClass == NULL) return NULL;
    jobject looper = (*env)->CallStaticObjectMethod(env, looperClass, getMainLooperId);
    clearException(env);
    if (looper == NULL) return NULL;
    jobject queue = (*env)->CallObjectMethod(env, looper, getQueueId);
    clearException(env);
    return queue;
}

/* sleeps one sample period, then waits until the app has handled what was sent before;
   returns 0 when the reading was stopped meanwhile */
static int tick(JNIEnv *env, jobject queue, int sampleMs) {
    for (int waited = 0; waited < sampleMs && running; waited++) usleep(1000);
    while (running && queue != NULL && !(*env)->CallBooleanMethod(env, queue, isIdleId)) {
        clearException(env);
        usleep(500);
    }
    return running;
}

static void end(JNIEnv *env, int error) {
    if (error != 0) {
        logLine(9, "reading error %d", error);
        sendMessage(env, MSG_ERROR, error, 0);
    }
    running = 0;
}

static void *readingThread(void *arg) {
    struct reading r = *(struct reading *) arg;
    JNIEnv *env;
    if ((*vm)->AttachCurrentThread(vm, (void **) &env, NULL) != JNI_OK) return NULL;

    jobject queue = mainQueue(env);
    float dt = 1.0f / RATE, t = 0, temp;
    int seq = 0;
    pthread_mutex_lock(&lock);
    temp = stickTemp;
    pthread_mutex_unlock(&lock);

    /* the stick in the air: first samples at its own temperature; the core tells with each
       sample that the stick is too warm, for as long as it is */
    sample(env, seq++, temp, t, 0);
    if (temp >= TOO_WARM) {
        logLine(5, "too warm: %.2fC", temp);
        sendMessage(env, MSG_PREDICTOR, EV_TOO_WARM, 0);
    }
    int airSamples = (temp >= TOO_WARM || r.contact == CONTACT_NONE) ? (int) (NO_BODY_SECONDS * RATE) : (int) RATE;
    for (int i = 1; i < airSamples; i++) {
        if (!tick(env, queue, r.sampleMs)) goto done;
        t += dt;
        temp = ROOM + (temp - ROOM) * expf(-dt / TAU_AIR);
        sample(env, seq++, temp, t, 0);
        if (temp >= TOO_WARM) sendMessage(env, MSG_PREDICTOR, EV_TOO_WARM, 0);
    }
    if (temp >= TOO_WARM || r.contact == CONTACT_NONE) {
        end(env, ERR_NO_BODY_TIMEOUT);
        goto done;
    }

    /* on the body: the stick warms toward the site's temperature */
    logLine(5, "tissue contact");
    sendMessage(env, MSG_PREDICTOR, EV_TISSUE_CONTACT, 0);
    int predictive = r.predictor == PREDICTOR || r.predictor == PREDICTOR_PN;
    int window = (int) ((predictive ? 8 : 30) * RATE), spacing = (int) (2 * RATE);
    float start = temp, contactTime = t, peak = temp, history[3] = {0, 0, 0};
    for (int i = 1; i <= window; i++) {
        if (!tick(env, queue, r.sampleMs)) goto done;
        t += dt;
        if (r.contact == CONTACT_REMOVED && i > window / 2) {
            temp = ROOM + (temp - ROOM) * expf(-dt / 2.0f);   /* off the body: cools fast */
        } else {
            temp = r.body - (r.body - start) * expf(-(t - contactTime) / TAU_BODY);
        }
        peak = fmaxf(peak, temp);
        sample(env, seq++, temp, t, (float) i / window);
        if (peak - temp > 0.5f) {
            end(env, ERR_REMOVED);
            goto done;
        }
        if (i == window - 2 * spacing) history[0] = temp;
        if (i == window - spacing) history[1] = temp;
    }
    history[2] = temp;

    /* a predictive reading extrapolates the warming curve to where it levels off; the others report what they reached */
    float result = temp;
    float denominator = history[0] + history[2] - 2 * history[1];
    if (predictive && fabsf(denominator) > 1e-6f) {
        result = (history[0] * history[2] - history[1] * history[1]) / denominator;
    }
    logLine(5, "prediction %.3fC after %.2fs (model %d, predictor %d)", result, t, r.model, r.predictor);
    jvalue a[7];
    a[0].i = seq; a[1].f = result; a[2].f = t; a[3].i = r.model; a[4].i = r.predictor;
    a[5].f = params[P_LEFT]; a[6].f = params[P_RIGHT];
    (*env)->CallStaticVoidMethodA(env, handlerClass, sendPredictionId, a);
    clearException(env);
    running = 0;

done:
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static void stopWorker(void) {
    running = 0;
    if (workerStarted && !pthread_equal(worker, pthread_self())) {
        pthread_join(worker, NULL);
        workerStarted = 0;
    }
}

/* ---- Jni natives ---- */

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *javaVm, void *reserved) {
    JNIEnv *env;
    vm = javaVm;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    handlerClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/garbevo/stick/JniHandler"));
    systemClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/System"));
    stringClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/String"));
    if (handlerClass == NULL || systemClass == NULL || stringClass == NULL) return JNI_ERR;
    sendMessageId = (*env)->GetStaticMethodID(env, handlerClass, "sendMessage", "(IIILjava/lang/Object;)V");
    sendTemperatureId = (*env)->GetStaticMethodID(env, handlerClass, "sendTemperature", "(IFFFFFFF)V");
    sendPredictionId = (*env)->GetStaticMethodID(env, handlerClass, "sendPrediction", "(IFFIIFF)V");
    sendIntermediateId = (*env)->GetStaticMethodID(env, handlerClass, "sendItermediateCalibrationParams", "(FFF)V");
    sendRmsId = (*env)->GetStaticMethodID(env, handlerClass, "sendAudioRmsParams", "(FFF)V");
    getPropertyId = (*env)->GetStaticMethodID(env, systemClass, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jclass looper = (*env)->FindClass(env, "android/os/Looper");
    jclass queue = (*env)->FindClass(env, "android/os/MessageQueue");
    clearException(env);
    if (looper != NULL && queue != NULL) {
        looperClass = (*env)->NewGlobalRef(env, looper);
        getMainLooperId = (*env)->GetStaticMethodID(env, looper, "getMainLooper", "()Landroid/os/Looper;");
        getQueueId = (*env)->GetMethodID(env, looper, "getQueue", "()Landroid/os/MessageQueue;");
        isIdleId = (*env)->GetMethodID(env, queue, "isIdle", "()Z");
    }
    return JNI_VERSION_1_6;
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_initSdk(JNIEnv *env, jclass c, jstring path) {
    stopWorker();
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    snprintf(folder, sizeof folder, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, path, chars);
    memset(params, 0, sizeof params);
    stepBack = 1.0f;
    device = 0;
    stickTemp = NAN;
    loadParams();
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_destroySdk(JNIEnv *env, jclass c) {
    stopWorker();
    device = 0;
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_setPlatformSpecificParam(JNIEnv *env, jclass c, jstring key, jfloat value) {
    const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
    if (strcmp(chars, "v1_calibration_step_back") == 0) stepBack = value;
    (*env)->ReleaseStringUTFChars(env, key, chars);
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_startReading(JNIEnv *env, jclass c, jint model, jint predictor) {
    stopWorker();
    if (device == 0) return;
    char contact[32] = "held";
    property(env, "garbevo.stick.contact", contact, sizeof contact);
    current.model = model;
    current.predictor = predictor;
    current.body = propertyFloat(env, "garbevo.stick.temperature", 37.0f);
    current.sampleMs = (int) propertyFloat(env, "garbevo.stick.sampleMs", 71);
    current.contact = strcmp(contact, "removed") == 0 ? CONTACT_REMOVED : strcmp(contact, "none") == 0 ? CONTACT_NONE : CONTACT_HELD;
    pthread_mutex_lock(&lock);
    if (isnan(stickTemp)) stickTemp = propertyFloat(env, "garbevo.stick.startTemperature", ROOM);
    pthread_mutex_unlock(&lock);
    logLine(5, "start reading: model %d, predictor %d", model, predictor);
    running = 1;
    workerStarted = pthread_create(&worker, NULL, readingThread, &current) == 0;
    if (!workerStarted) running = 0;
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_stopReading(JNIEnv *env, jclass c) {
    stopWorker();
}

JNIEXPORT jint JNICALL Java_com_garbevo_stick_Jni_getConnectedDevice(JNIEnv *env, jclass c) {
    return device;
}

JNIEXPORT jboolean JNICALL Java_com_garbevo_stick_Jni_isDeviceCalibrated(JNIEnv *env, jclass c) {
    return calibrated() ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_garbevo_stick_Jni_getVersion(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "1.0.0-standin");
}

JNIEXPORT jstring JNICALL Java_com_garbevo_stick_Jni_getPredictorsVersion(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "exp3-standin");
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_saveData(JNIEnv *env, jclass c) {
    saveParams();
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_setPredictionCacheEnabled(JNIEnv *env, jclass c, jboolean oral, jboolean rectal, jboolean underarm) {
    /* kept for the log: this stand-in predicts every reading afresh */
    cacheOral = oral; cacheRectal = rectal; cacheUnderarm = underarm;
    logLine(5, "prediction cache oral %d rectal %d underarm %d", cacheOral, cacheRectal, cacheUnderarm);
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_migrateCalibrationParam(JNIEnv *env, jclass c, jstring key, jfloat value) {
    const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
    int i = paramIndex(chars);
    if (i >= 0) params[i] = value;
    (*env)->ReleaseStringUTFChars(env, key, chars);
}

/* StickSdk passes (gain, silent, left): zeros start the first half, the first half's results the second */
JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_calibrateStickV1(JNIEnv *env, jclass c, jfloat gain, jfloat silent, jfloat left) {
    stopWorker();
    if (device == 0) {
        sendMessage(env, MSG_ERROR, ERR_V1_INIT, 0);
        return;
    }
    if (propertyIs(env, "garbevo.stick.compatible", "false")) {
        sendMessage(env, MSG_ERROR, ERR_AUDIORESOLUTION, 0);
        return;
    }
    float silence = propertyFloat(env, "garbevo.stick.silence", 0.0021f);
    if (gain == 0 && silent == 0 && left == 0) {
        if (propertyIs(env, "garbevo.stick.adapter", "never")) {
            sendMessage(env, MSG_CALIBRATION, CAL_NEED_ADAPTER, 0);
            return;
        }
        float g = propertyFloat(env, "garbevo.stick.gain", 0.62f) * stepBack;
        float l = propertyFloat(env, "garbevo.stick.left", 0.41f);
        float rms = l * g / sqrtf(2.0f);
        sendFloats(env, sendRmsId, sqrtf(rms * rms + silence * silence), rms, rms + silence);
        logLine(5, "calibration first half: gain %.4f silence %.5f left %.4f", g, silence, l);
        sendFloats(env, sendIntermediateId, g, silence, l);
        return;
    }
    if (propertyIs(env, "garbevo.stick.adapter", "kept")) {
        sendMessage(env, MSG_CALIBRATION, CAL_NEED_NO_ADAPTER, 0);
        return;
    }
    float right = propertyFloat(env, "garbevo.stick.right", 0.39f);
    params[P_GAIN] = gain;
    params[P_SILENT] = silent;
    params[P_LEFT] = left;
    params[P_RIGHT] = right;
    params[P_LTOR] = left / right;
    params[P_REF] = right * gain;
    params[P_LIN_BOTTOM] = silent * 4;
    params[P_LIN_TOP] = gain;
    params[P_RMS_MAX] = 1.0f / sqrtf(2.0f);
    params[P_RMS_OPT] = left * gain / sqrtf(2.0f);
    float rms = right * gain / sqrtf(2.0f);
    sendFloats(env, sendRmsId, sqrtf(rms * rms + silent * silent), rms, rms + silent);
    logLine(5, "calibration complete: LtoR %.4f refAmplitude %.4f", params[P_LTOR], params[P_REF]);
    sendMessage(env, MSG_CALIBRATION, CAL_COMPLETE, 0);
}

JNIEXPORT jfloat JNICALL Java_com_garbevo_stick_Jni_getCalibrationParam(JNIEnv *env, jclass c, jstring key) {
    const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
    int i = paramIndex(chars);
    (*env)->ReleaseStringUTFChars(env, key, chars);
    return i >= 0 ? params[i] : 0;
}

/* plays on one channel (0 left, 1 right) and checks that it comes back above the noise floor */
JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_manufactureTestV1(JNIEnv *env, jclass c, jint phase) {
    float level = phase == 0 ? propertyFloat(env, "garbevo.stick.left", 0.41f) : propertyFloat(env, "garbevo.stick.right", 0.39f);
    if (device == 0 || level <= propertyFloat(env, "garbevo.stick.silence", 0.0021f) * 10) {
        sendMessage(env, MSG_ERROR, phase == 0 ? ERR_CHECKHW_LEFT : ERR_CHECKHW_RIGHT, 0);
    }
}

/* audioBlocked: the app could not take the audio path (Do Not Disturb) */
JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_onHeadsetConnected(JNIEnv *env, jclass c, jboolean audioBlocked) {
    if (audioBlocked) {
        sendMessage(env, MSG_ERROR, ERR_DND, 0);
        return;
    }
    if (propertyIs(env, "garbevo.stick.jack", "headset")) return;
    device = 1;
    int usable = calibrated() && !propertyIs(env, "garbevo.stick.compatible", "false");
    logLine(5, "stick detected, usable %d", usable);
    sendMessage(env, MSG_CONNECTED, 0, 0);
    sendMessage(env, MSG_DETECTED, device, usable);
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_onHeadsetDisconnected(JNIEnv *env, jclass c) {
    stopWorker();
    if (device == 0) return;
    device = 0;
    logLine(5, "stick disconnected");
    sendMessage(env, MSG_DISCONNECTED, 0, 0);
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_onVolumeChangedDown(JNIEnv *env, jclass c) {
    if (!running) return;
    stopWorker();
    sendMessage(env, MSG_ERROR, ERR_VOLUME_DOWN, 0);
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_setNativeLogLevel(JNIEnv *env, jclass c, jint level) {
    logLevel = level;
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_openLoggerWriter(JNIEnv *env, jclass c, jstring path) {
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    pthread_mutex_lock(&lock);
    if (logFile != NULL) fclose(logFile);
    snprintf(logPath, sizeof logPath, "%s", chars);
    logFile = fopen(logPath, "w");
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, path, chars);
}

JNIEXPORT jstring JNICALL Java_com_garbevo_stick_Jni_closeLoggerWriter(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    int open = logFile != NULL;
    if (open) fclose(logFile);
    logFile = NULL;
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, open ? logPath : "");
}

JNIEXPORT void JNICALL Java_com_garbevo_stick_Jni_openAudioWriters(JNIEnv *env, jclass c, jstring input, jstring output) {
    const char *in = (*env)->GetStringUTFChars(env, input, NULL);
    const char *out = (*env)->GetStringUTFChars(env, output, NULL);
    pthread_mutex_lock(&lock);
    if (inFile != NULL) fclose(inFile);
    if (outFile != NULL) fclose(outFile);
    snprintf(inPath, sizeof inPath, "%s", in);
    snprintf(outPath, sizeof outPath, "%s", out);
    inFile = fopen(inPath, "wb");
    outFile = fopen(outPath, "wb");
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, input, in);
    (*env)->ReleaseStringUTFChars(env, output, out);
}

JNIEXPORT jobjectArray JNICALL Java_com_garbevo_stick_Jni_closeAudioWriters(JNIEnv *env, jclass c) {
    jobjectArray paths = (*env)->NewObjectArray(env, 2, stringClass, NULL);
    pthread_mutex_lock(&lock);
    (*env)->SetObjectArrayElement(env, paths, 0, (*env)->NewStringUTF(env, inFile != NULL ? inPath : ""));
    (*env)->SetObjectArrayElement(env, paths, 1, (*env)->NewStringUTF(env, outFile != NULL ? outPath : ""));
    if (inFile != NULL) fclose(inFile);
    if (outFile != NULL) fclose(outFile);
    inFile = outFile = NULL;
    pthread_mutex_unlock(&lock);
    return paths;
}
