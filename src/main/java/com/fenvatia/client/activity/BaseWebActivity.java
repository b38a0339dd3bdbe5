/*
 * Shows the page named by the "url" extra in a WebView with JavaScript and DOM storage on, under a
 * title bar whose middle text comes from the "titlename" extra. BaseActivity calls initData2 to
 * configure and load the view, then initTitle2 to build the bar.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;

/**
 * 通用 WebView 页面，加载 intent 传入的 url
 */

public class BaseWebActivity extends BaseActivity {

    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.web)
    public WebView web;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baseweb;
    }

    @Override
    public void initTitle2() {
        // getStringExtra returns null when the titlename extra is absent, and that null is passed
        // on as the text.
        titleReset.addOnlyTextMid(getIntent().getStringExtra("titlename"),R.color.tv_ee4, 16);
        BaseTitleLeftView back_left = new BaseTitleLeftView(this);
        back_left.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        back_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(back_left);
        BaseTitleRightView backRight = new BaseTitleRightView(this);
        backRight.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        // The right view is added but INVISIBLE, so it takes its space in the bar without being
        // drawn or receiving clicks.
        backRight.setVisibility(View.INVISIBLE);
        titleReset.addRightView(backRight);

    }

    @Override
    public void initData2() {
        WebSettings webSettings = web.getSettings();
        // Overview mode with a wide viewport zooms pages out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); // 支持缩放
        // Text zoom 100 keeps page text at 100 percent regardless of the system font-size setting.
        webSettings.setTextZoom(100);
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Links followed inside the page load into this same WebView instead of being handed to
        // another app.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Loaded after all settings are applied, so the first page already uses them.
        String url = getIntent().getStringExtra("url");
        web.loadUrl(url);

    }
}
