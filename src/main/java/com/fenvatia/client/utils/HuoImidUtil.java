/*
 * Maps a bank name written in Chinese to a drawable resource id, using two parallel lookups over
 * the same thirteen names, each drawing from its own resource set. Each method sends an empty name
 * to its own placeholder and any unmatched name to -1, so callers must check for -1 before using
 * the id.
 */
package com.fenvatia.client.utils;

import com.fenvatia.client.R;

public class HuoImidUtil {
    /**
     * name must be non-null: isEmpty() is called before the switch, so null throws
     * NullPointerException instead of reaching the placeholder.
     */
    public static int imageId(String name) {
        if (name.isEmpty()) {
            return R.mipmap.im_no_net;
        }
        // -1 is returned for any name outside the cases, e.g. "中国银行 " with a trailing space,
        // because the switch compares with exact equals.
        int i = -1;
        switch (name) {
            case "中国银行":
                i = R.mipmap.zh_yh_bj;
                break;
            case "农业银行":
                i = R.mipmap.ny_yh_bj;
                break;
            case "建设银行":
                i = R.mipmap.js_yh_bj;
                break;
            case "工商银行":
                i = R.mipmap.gs_ys_hj;
                break;
            case "招商银行":
                i = R.mipmap.zs_yh_bj;
                break;
            case "兴业银行":
                i = R.mipmap.xy_yh_bj;
                break;
            case "北京银行":
                i = R.mipmap.bj_yh_bj;
                break;
            case "广东银行":
                i = R.mipmap.gdy_yh_bj;
                break;
            case "光大银行":
                i = R.mipmap.gd_yh_bj;
                break;
            case "大连银行":
                i = R.mipmap.dl_yh_bj;
                break;
            case "上海银行":
                i = R.mipmap.sh_yh_bj;
                break;
            case "交通银行":
                i = R.mipmap.jt_yh_bj;
                break;
            case "民生银行":
                i = R.mipmap.ms_yh_bj;
                break;
        }
        return i;
    }

    /**
     * Same names and rules as imageId, but an empty name yields im_pa_z instead of im_no_net, and
     * each case returns a different resource.
     */
    public static int imageLogoId(String name) {
        if (name.isEmpty()) {
            return R.mipmap.im_pa_z;
        }
        int i = -1;
        switch (name) {
            case "中国银行":
                i = R.mipmap.zh_yh_lo;
                break;
            case "农业银行":
                i = R.mipmap.ny_yh_lo;
                break;
            case "建设银行":
                i = R.mipmap.js_yh_lo;
                break;
            case "工商银行":
                i = R.mipmap.gs_yh_lo;
                break;
            case "招商银行":
                i = R.mipmap.zs_yh_lo;
                break;
            case "兴业银行":
                i = R.mipmap.xy_yh_lo;
                break;
            case "北京银行":
                i = R.mipmap.bi_yh_lo;
                break;
            case "广东银行":
                i = R.mipmap.gdy_yh_lo;
                break;
            case "光大银行":
                i = R.mipmap.gd_yh_lo;
                break;
            case "大连银行":
                i = R.mipmap.dl_yh_lo;
                break;
            case "上海银行":
                i = R.mipmap.sh_yh_lo;
                break;
            case "交通银行":
                i = R.mipmap.jt_yh_lo;
                break;
            case "民生银行":
                i = R.mipmap.ms_yh_lo;
                break;
        }
        return i;
    }
}
