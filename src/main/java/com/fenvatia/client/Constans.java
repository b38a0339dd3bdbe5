/*
 * Shared string constants: the API base URL and upload endpoints, keys for stored values such as
 * the device snapshot, two code strings, and a group of keys whose values repeat their field
 * names.
 */
package com.fenvatia.client;

public class Constans {
    /**
     * Base URL the presenters pass to ThinkRetrofitUtil.getRxApi for their BaseApi calls.
     */
    public static final String BASEURL = "https://api.app.example";
    /**
     * Built from BASEURL, so it follows any change there, whereas FMIMURL and VIDEOURL name a
     * separate fixed host.
     */
    public static final String IMUPURL = BASEURL + "/uploadflv/image";//图片上传
    public static final String FMIMURL = "https://oss.app.example/uploadflv/cover/image";//图片上传
    public static final String VIDEOURL = "https://oss.app.example/uploadflv/video";
    public static final String AUTHEN = "authed";
    public static final String AUTZQX = "autzqx";
    public static final String SESSIONTOKEN = "sessionToken";
    public static final String CLIENTID = "clientid";
    /**
     * Key under which App.initSysMessage stores the JSON device snapshot in shared preferences.
     */
    public static final String SYS = "sys";
    public static final String CODETE = "CELEBRITY1001";
    public static final String CODETY = "CELEBRITY1002";
    public static final String UPHFZQ = "uphfzq";

    public static final String UPFSSL = "upfssl";//粉丝数量
    public static final String UPSFXZ = "upsfxz";//身份选择
    public static final String UPGRJJ = "upgrjj";//个人简介
    public static final String UPGPTID = "upptid";//平台uid
    public static final String UPPT = "uppt";//所在平台
    public static final String UPIMDZ = "upimdz";
    public static final String UPIMDZBD = "upimdzbd";
    public static final String UPFMTP = "upfmtp";//封面图片
    public static final String UPFMTPBD = "upfmtpbd";//封面图片bd
    public static final String UPFMSP = "upfmsp";//封面视频
    public static final String UPFMSPBD = "upfmspbd";//封面视频bd
    public static final String UPGRXM = "upgrxm";//个人姓名
    public static final String UPBQID = "upbqid";//标签ID
    public static final String UPBQNA = "upbqna";//标签Name
    public static final String UPJSYD = "upjsyd";//介绍语

    public static final String ljtype = "ljtype";

    /**
     * From here on each value equals its field name, so a key reads the same as the constant that
     * produced it; renaming only the field leaves the key string unchanged.
     */
    public static final String forehead = "forehead";
    public static final String browPosition = "browPosition";
    public static final String eyeAngle = "eyeAngle";
    public static final String eyeSize = "eyeSize";
    public static final String eyeDis = "eyeDis";
    public static final String mouthWidth = "mouthWidth";
    public static final String archEyebrow = "archEyebrow";
    public static final String chinSize = "chinSize";
    public static final String noseSize = "noseSize";
    public static final String lips = "lips";
    public static final String jawSize = "jawSize";
    public static final String whitening = "whitening";
    public static final String smoothing = "smoothing";
    public static final String ruddy = "ruddy";

    public static final String receiverType = "receiverType";
    public static final String senderName = "senderName";
    public static final String receiveName = "receiveName";
    public static final String reqDetail = "reqDetail";
}
