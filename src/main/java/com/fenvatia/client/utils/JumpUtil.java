/*
 * Sends the user back to the login screen and wipes the stored session. The constructor binds a
 * SharedPreferenceUtil to the given context. JumpLogin starts LoginRegisActivity, closes the
 * activities tracked by ActivityCollector, then overwrites the session token and a fixed list of
 * other keys with empty strings.
 */
package com.fenvatia.client.utils;

import android.content.Context;
import android.content.Intent;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.fenvatia.client.activity.ActivityCollector;
import com.fenvatia.client.activity.LoginRegisActivity;

public class JumpUtil {

    public Context context;
    //SharedPreferences 保存
    public SharedPreferenceUtil preferenceUtil;

    public JumpUtil(Context context){
        this.context = context;
        preferenceUtil = new SharedPreferenceUtil(context);
    }

    /**
     * Keys are set to "" rather than removed, so readers must treat an empty string as cleared;
     * any per-user key not listed here keeps its value after this runs.
     */
    public void JumpLogin(){
        Intent intent = new Intent(context, LoginRegisActivity.class);
        context.startActivity(intent);
        ActivityCollector.finishAll();
        preferenceUtil.putString("sessionToken","");
        preferenceUtil.putString("upimdz","");
        preferenceUtil.putString("upimdzbd","");
        preferenceUtil.putString("upsfxz","");
        preferenceUtil.putString("upbqid","");
        preferenceUtil.putString("upbqna","");
        preferenceUtil.putString("upgrjj","");
        preferenceUtil.putString("upgrxm","");
        preferenceUtil.putString("uppt","");
        preferenceUtil.putString("upptid","");
        preferenceUtil.putString("upfssl","");
        preferenceUtil.putString("upfmtp","");
        preferenceUtil.putString("upfmtpbd","");
        preferenceUtil.putString("upfmsp","");
        preferenceUtil.putString("upfmspbd","");
        preferenceUtil.putString("upjsyd","");
        preferenceUtil.putString("uphfzq","");
        preferenceUtil.putString("senderName", "");
        preferenceUtil.putString("receiveName", "");
        preferenceUtil.putString("receiverType", "");
        preferenceUtil.putString("reqDetail", "");
    }

}
