/*
 * Shows one image, whose location arrives in the "cktp" intent extra, in a zoomable PhotoView
 * fitted to the screen. The title bar has a back arrow and a right-hand icon. Unless a "vigo"
 * extra is present, that icon opens a bottom dialog. Confirming in the dialog returns RESULT_OK to
 * the starting activity and closes this screen, and cancelling only closes the dialog.
 */
package com.fenvatia.client.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.fenvatia.client.R;

public class PictureEnActivity extends BaseActivity {

    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.ph_view)
    public PhotoView phView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pienlar;
    }

    @Override
    public void initTitle2() {
        String pic = getIntent().getStringExtra("cktp");
        // Turns on PhotoView's zoom gestures, which are off until enable is called.
        phView.enable();
        phView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide loads the image from the extra's string and handles the download and decoding off
        // the main thread.
        Glide.with(this)
                .load(pic)
                .into(phView);
    }

    @Override
    public void initData2() {
        initTitle();
    }

    private void initTitle() {
        titleReset.addOnlyTextMid(getResources().getString(R.string.rz_ck_fm), R.color.tv_ee4, 16);
        BaseTitleLeftView titleLeftView = new BaseTitleLeftView(this);
        titleLeftView.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        titleLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(titleLeftView);

        BaseTitleRightView titleRightView = new BaseTitleRightView(this);
        titleRightView.setImage(22, 22, 20, R.mipmap.im_clear, ImageView.ScaleType.FIT_CENTER);
        // Any non-null "vigo" value hides the icon. INVISIBLE keeps the icon's space in the title
        // bar but stops it from showing or taking clicks.
        if (getIntent().getStringExtra("vigo") != null) {
            titleRightView.setVisibility(View.INVISIBLE);
        } else {
            titleRightView.setVisibility(View.VISIBLE);
        }
        titleRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });
        titleReset.addRightView(titleRightView);
    }

    private void showBottomDialog() {
        // The dialog's look comes from DialogTheme, and its layout is item_chak_delete.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(View.inflate(this, R.layout.item_chak_delete, null));

        Window window = dialog.getWindow();
        // Pins the dialog to the bottom edge at full screen width and only as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        View tvTakePic = dialog.findViewById(R.id.tv_take_pic);
        tvTakePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent names AnTwoActivity, but it is only handed to setResult as result
                // data and is never started here.
                Intent intent = new Intent();
                intent.setClass(PictureEnActivity.this, AnTwoActivity.class);
                // The result has to be set before finish, so the caller's result callback receives
                // RESULT_OK.
                setResult(Activity.RESULT_OK, intent);
                finish();
                dialog.dismiss();
            }
        });
        View tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this activity open with no result set.
                dialog.dismiss();
            }
        });
    }
}
