/*
 * Plays the video at the "bfsp" path on a SurfaceView sized to the screen width, with tap to pause
 * and resume. initTitle2 builds the title bar and shows a loading dialog; initData2 reads the
 * extras and calls initVi, which sizes the surface and registers its callback. When the surface
 * exists, play builds a MediaPlayer and prepares it asynchronously; onPrepared seeks to the saved
 * position, starts looping playback and closes the dialog. When the surface is destroyed the
 * position is saved and the player released, so a new surface rebuilds it from there. With an
 * "rzsp" extra the title offers a delete confirmation that ends the screen with RESULT_OK.
 */
package com.fenvatia.client.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;
import com.fenvatia.client.utils.DialogLoadingUtils;
import com.fenvatia.client.utils.ToastUtil;

import java.io.IOException;
import java.util.TimerTask;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.sfv)
    public SurfaceView sfv;
    @BindView(R.id.im_bf)
    public ImageView imBf;
    public TimerTask task;
    /**
     * Playback position in milliseconds used when a new player starts; saved when the surface is
     * destroyed and reset to 0 on completion.
     */
    public int position = 0;
    /**
     * True only after pause(); play() then resumes the same player instead of building a new one.
     */
    public boolean isPause;
    public MediaPlayer player;
    public SurfaceHolder holder;
    public DialogLoadingUtils dialogUtils;
    /**
     * Video width and height from the extras, defaulting to the screen size.
     */
    public int bfwidth;
    public int bfheight;
    public String bfsp;
    /**
     * Tap toggle state: true means playing, so the next tap pauses.
     */
    public boolean pl = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the surface click handler before the base hooks use them.
        ButterKnife.bind(this);
    }

    private void initTitle() {
        BaseTitleLeftView baseTitleLeftView = new BaseTitleLeftView(this);
        baseTitleLeftView.setImage(22, 22, 20, R.mipmap.left_return_bai, ImageView.ScaleType.FIT_CENTER);
        baseTitleLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(baseTitleLeftView);

        BaseTitleRightView baseTitleRightView = new BaseTitleRightView(this);
        baseTitleRightView.setImage(22, 22, 20, R.mipmap.im_clear, ImageView.ScaleType.FIT_CENTER);
        String rzsp = getIntent().getStringExtra("rzsp");
        String vigo1 = getIntent().getStringExtra("vigo1");
        // The delete icon appears only with "rzsp"; "vigo1" sets the same title but keeps the icon
        // invisible, though it still takes layout space.
        if (rzsp != null) {
            titleReset.addOnlyTextMid("认证视频", R.color.tv_ee4, 16);
            baseTitleRightView.setVisibility(View.VISIBLE);
        } else {
            baseTitleRightView.setVisibility(View.INVISIBLE);
            if (vigo1 != null) {
                titleReset.addOnlyTextMid("认证视频", R.color.tv_ee4, 16);
            }
        }
        baseTitleRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });
        titleReset.addRightView(baseTitleRightView);
    }

    private void initVi() {
        int windowW = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = sfv.getLayoutParams();
        String rzsp = getIntent().getStringExtra("rzsp");
        // With "rzsp" the surface is a 3:4 box at full width; integer division comes first, so
        // width 1000 gives 333 * 4 = 1332.
        if (rzsp != null) {
            params.width = windowW;
            params.height = windowW / 3 * 4;
        } else {
            // Scales to the screen width while keeping the aspect ratio. For 720x1280 on a
            // 1080-wide screen, t = 1.5 gives 1080x1920; for 1440x2560, t = 0.75 gives the same.
            if (bfwidth < windowW) {
                // t scales the width to exactly the screen width, with height in the same ratio;
                // the branch below uses the same formula for wider videos.
                float t = (float) windowW / (float) bfwidth;
                int mW = (int) (bfwidth * t);
                int mH = (int) (bfheight * t);
                params.width = mW;
                params.height = mH;
            } else if (bfwidth > windowW) {
                float t = (float) windowW / (float) bfwidth;
                int mW = (int) (bfwidth * t);
                int mH = (int) (bfheight * t);
                params.width = mW;
                params.height = mH;
            } else {
                // A video exactly as wide as the screen keeps its own size.
                params.width = bfwidth;
                params.height = bfheight;
            }
        }
        sfv.setLayoutParams(params);
        holder = sfv.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // 给SurfaceView添加一个监听器
        holder.addCallback(new SurfaceHolder.Callback() {

            // 在surface的大小发生改变时激发
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            // 在surface被创建时激发
            public void surfaceCreated(SurfaceHolder holder) {
                // 开始播放视频
                play();
            }

            // 在surface销毁时激发
            public void surfaceDestroyed(SurfaceHolder holder) {
                // 停止播放视频
                if (player != null) {
                    // Saved before stop releases the player, so the next surfaceCreated resumes
                    // here.
                    position = player.getCurrentPosition();
                    stop();
                }
            }
        });

    }

    private void pause() {
        // Does nothing unless the player exists and is playing, so isPause is set only on a real
        // pause.
        if (player != null && player.isPlaying()) {
            player.pause();
            isPause = true;
        }
    }

    private void play() {
        // Resumes a paused player without preparing again.
        if (isPause) {
            isPause = false;
            player.start();
            return;
        }
        try {
            // A fresh player is built each time; start happens in onPrepared, not here.
            player = new MediaPlayer();
            player.setDataSource(bfsp);
            player.setDisplay(holder);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    position = 0;
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 激发视频准备播放事件
                    mp.setLooping(true);
                    // 0 on first play, or the position saved when the surface was destroyed.
                    player.seekTo(position);
                    player.start();// 开始播放视频
                    // A new player plays, so the tap toggle and the play icon read as playing.
                    pl = true;
                    imBf.setVisibility(View.GONE);
                    sfv.setEnabled(true);
                    // Closes the loading dialog opened in initTitle2 (the catch below closes it when
                    // the video can't be set).
                    dialogUtils.dismiss();
                }
            });
            player.prepareAsync();// 异步准备
        } catch (IOException e) {
            e.printStackTrace();
            // Only the IOException path closes the dialog here; on success onPrepared closes it.
            dialogUtils.dismiss();
            ToastUtil.showToast(VideoPlayActivity.this, "视频加载失败");
        }
    }

    private void showBottomDialog() {
        // Confirmation sheet anchored to the bottom at full width.
        final Dialog mPicDialog = new Dialog(this, R.style.DialogTheme);
        View picView = View.inflate(this, R.layout.item_chak_delete, null);
        ((TextView) picView.findViewById(R.id.tv_take_photo)).setText("要删除认证视频吗？");
        mPicDialog.setContentView(picView);
        Window mPicWindow = mPicDialog.getWindow();
        mPicWindow.setGravity(Gravity.BOTTOM);
        mPicWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPicDialog.show();
        //确定删除按钮事件
        mPicDialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VideoPlayActivity.this, AnTwoActivity.class);
                // Confirming deletes nothing here; it returns RESULT_OK to the caller and finishes
                // this screen.
                setResult(RESULT_OK, intent);
                VideoPlayActivity.this.finish();
                mPicDialog.dismiss();
            }
        });
        //取消按钮事件
        mPicDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPicDialog.dismiss();
            }
        });
    }

    private void stop() {
        // Clearing isPause makes the next play build a new player; the null check lets stop run
        // again from onDestroy.
        isPause = false;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void initTitle2() {
        initTitle();
        dialogUtils = new DialogLoadingUtils(VideoPlayActivity.this, R.style.CustomDialog);
        // Stays open until onPrepared or a load failure dismisses it.
        dialogUtils.show();
        dialogUtils.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first Back press on the dialog finishes the activity; returning false still
                // lets the dialog handle the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    // 做自定义操作
                    finish();
                }
                return false;
            }
        });
    }

    @Override
    public void initData2() {
        // The surface ignores taps until onPrepared enables it.
        sfv.setEnabled(false);
        Intent intent = getIntent();
        bfsp = intent.getStringExtra("bfsp");
        // Falls back to the screen's width and height when the extras are absent.
        bfwidth = intent.getIntExtra("bfwidth", getWindowManager().getDefaultDisplay().getWidth());
        bfheight = intent.getIntExtra("bfheight", getWindowManager().getDefaultDisplay().getHeight());
        // Must run after the extras are read, since sizing uses bfwidth, bfheight and rzsp.
        initVi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player if the surface callback has not already done so.
        stop();
    }

    @OnClick(R.id.sfv)
    public void onViewClicked() {
        // Pausing shows the play icon; tapping again calls play, which resumes the paused player.
        if (pl) {
            pause();
            pl = false;
            imBf.setVisibility(View.VISIBLE);
        } else {
            play();
            pl = true;
            imBf.setVisibility(View.GONE);
        }
    }
}
