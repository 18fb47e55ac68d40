/*
 * Stand-in for native-lib, the project's own JNI library that MainActivity loads in its static
 * block. The real library holds the hidden key parts, effect shaders and Cognito pool id; those
 * values stay hidden, so every getter here returns an empty string and MainActivity.decrypt hands
 * it on as it is.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getCOGNITOPOOLID(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE01(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE02(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE03(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE04(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE05(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE06(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE07(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE08(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE09(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getMat1(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getMatH(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getMatL(JNIEnv *env, jclass clazz, jstring partM, jstring partH, jstring part1, jstring partA, jstring partE, jstring partAI, jstring partAB, jstring partEN) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getMatM(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getMatA(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getMatEN(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getMatAI(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getMatAB(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getMatE(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE10(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE11(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE12(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE13(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE14(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE15(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE16(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE17(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE18(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE19(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE20(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE21(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE22(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE23(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE24(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE25(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE26(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE27(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE28(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE29(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE30(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE31(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE32(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE33(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE34(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE35(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE36(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE37(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE38(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE39(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE40(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE41(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE42(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE43(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE44(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE45(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE46(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE47(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE48(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE49(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE50(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE51(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE52(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE53(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE54(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE55(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE56(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE57(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE58(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE59(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE60(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE61(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE62(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE63(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE64(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE65(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE66(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE68(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE69(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE70(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE71(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE72(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE73(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE74(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE75(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE76(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE77(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE78(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE79(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE80(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE81(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE82(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE83(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE84(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE85(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE86(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE87(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE88(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE89(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE90(JNIEnv *env, jclass clazz) {
    return empty(env);
}
JNIEXPORT jstring JNICALL Java_glitch_video_photo_maker_activity_MainActivity_getE91(JNIEnv *env, jclass clazz) {
    return empty(env);
}
