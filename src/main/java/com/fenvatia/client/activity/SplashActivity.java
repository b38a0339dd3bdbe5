package com.fenvatia.client.activity;

import android.content.Intent;
import android.os.Handler;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.fenvatia.client.R;

/**
 * Waits three seconds, then routes by the stored login state.
 */
public class SplashActivity extends BaseActivity {
    public SharedPreferenceUtil spUtil;
    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initTitle2() {
    }

    @Override
    public void initData2() {
        spUtil = new SharedPreferenceUtil(this);
        // Null preferences count as empty. The values are final so the delayed runnable can read
        // them.
        final String sesss  = spUtil.getString("sessionToken") == null ? "": spUtil.getString("sessionToken");
        final String auths  = spUtil.getString("authed") == null ? "": spUtil.getString("authed");
        // No token goes to LoginRegisActivity, a token without "authed" goes to CerGuiActivity,
        // and both go to MainActivity. Each branch finishes the splash so Back does not return to
        // it. Leaving the splash before then (Back) drops the route in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!sesss.isEmpty()){
                    if(!auths.isEmpty()){
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }else {
                        startActivity(new Intent(SplashActivity.this, CerGuiActivity.class));
                        finish();
                    }
                }else {
                    startActivity(new Intent(SplashActivity.this, LoginRegisActivity.class));
                    finish();
                }
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
