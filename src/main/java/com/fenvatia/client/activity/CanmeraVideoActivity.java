/*
 * Plays a recorded or picked video in a SurfaceView, then on request compresses it, uploads the
 * compressed file and, unless the screen was opened for a verification video, posts an order
 * delivery. initData2 reads stored session values and intent extras, sizes the surface and
 * registers a holder callback. surfaceCreated starts play(), and surfaceDestroyed saves the
 * position and releases the player through stop(). Tapping send opens the progress dialog in
 * upDiasb before initYs starts compression, because the compression and upload callbacks write
 * into that dialog's seek bar and bubble. The inp flag is shared by the cancel button and every
 * network callback, and it stops further work and error toasts once the user cancels.
 */
package com.fenvatia.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;
import com.fenvatia.client.response.LoginRegisResponse;
import com.fenvatia.client.response.VideoUpResponse;
import com.fenvatia.client.utils.DialogLoadingUtils;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.PathUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.fenvatia.client.widght.CustomSettingDialog;
import com.squareup.okhttp.Request;
import com.vincent.videocompressor.VideoCompress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class CanmeraVideoActivity extends BaseActivity {

    @BindView(R.id.sfv)
    public SurfaceView sfv;
    @BindView(R.id.im_bf)
    public ImageView imBf;
    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.lin_bu_cx)
    public LinearLayout linBuCx;
    @BindView(R.id.lin_bu_fs)
    public LinearLayout linBuFs;
    @BindView(R.id.tv_cx_lz)
    public TextView tvCxLz;
    /**
     * Playback offset in milliseconds. It is saved when the surface is destroyed and reset to 0 on
     * completion, and onPrepared seeks to it, so a recreated surface resumes where it left off.
     */
    public int position = 0;
    public SurfaceHolder holder;
    public MediaPlayer player;
    public boolean pl = true;         //true为播放，false为暂停
    public String bfsp;
    public String destPath;
    public String accessToken;     //令牌
    public CustomSettingDialog backDialog;
    public TextView tvSeekbar;
    public RelativeLayout reTvBj;
    public SeekBar seekBar2;
    /**
     * Set only by pause() and cleared by stop() and play(). When true, play() resumes the existing
     * player instead of building a new one.
     */
    public boolean isPause;
    public DialogLoadingUtils dialogUtils;
    public String sys;        //系统来源
    public String rzsp;
    public String orderId;
    public String orderDetailId;
    public String xcjr;
    public SharedPreferenceUtil spUtil;
    /**
     * Id taken from the upload response's data. It is sent as the skuId parameter of the delivery
     * request, or posted in the event on the verification path.
     */
    public int skuId;
    public Intent intent;
    public String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
    public int screenWidth;
    public int screenHeight;
    /**
     * Destination of the compressed file. It is set in initYs and read again by upVideo's success
     * path when posting the event.
     */
    public String absolutePath;
    public int bfwidth;
    public int bfheight;
    public int inp = 1;       //上传方式，1是正常点击方式，2是取消上传
    public TimerTask task;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cameravideo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated view fields and the click handler stay null and unwired until this binding
        // runs.
        ButterKnife.bind(this);

    }

    /**
     * The loading dialog made here is dismissed in onPrepared (or when the video can't be set), so
     * this must run before playback is prepared.
     */
    @Override
    public void initTitle2() {
        initTitle();
        dialogUtils = new DialogLoadingUtils(this, R.style.CustomDialog);
        dialogUtils.show();
        // A first Back press on the loading dialog closes the activity; repeats are ignored.
        // Returning false lets the dialog also handle the key itself.
        dialogUtils.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (keyEvent.getRepeatCount() == 0) {
                            finish();
                        }
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void initData2() {
        spUtil = new SharedPreferenceUtil(this);
        // Missing stored values fall back to empty strings rather than null, so the sys header and
        // the accessToken parameter always get a string.
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") == null ? "" : spUtil.getString("sessionToken");
        // The surface ignores taps until onPrepared enables it, so the play/pause toggle can't act
        // on a player that isn't ready.
        sfv.setEnabled(false);
        //获取上个界面传递过来的参数
        intent = getIntent();
        //区别从认证视频界面过来的
        rzsp = intent.getStringExtra("rzsp");
        //获取播放视频的url
        bfsp = intent.getStringExtra("bfsp");
        //从相册选择界面跳过来的标示
        xcjr = intent.getStringExtra("xcjr");
        orderDetailId = intent.getStringExtra("orderDetailId");
        orderId = intent.getStringExtra("orderId");
        // The video size extras default to the display size, so without them the surface is laid
        // out at full-screen dimensions.
        bfwidth = intent.getIntExtra("bfwidth", getWindowManager().getDefaultDisplay().getWidth());
        bfheight = intent.getIntExtra("bfheight", getWindowManager().getDefaultDisplay().getHeight());
        // When opened from the album picker (xcjr set), the redo button is relabelled, and both it
        // and the back button just finish instead of reopening the camera.
        if (xcjr != null) {
            tvCxLz.setText("重新选择");
        }
        initVi();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        //添加标题
        titleReset.addOnlyTextMid(intent.getStringExtra("videotime"), R.color.tv_ee4, 14);
        //添加左边布局
        BaseTitleLeftView baseTitleLeftView = new BaseTitleLeftView(this);
        //添加图片资源
        baseTitleLeftView.setImage(22, 22, 20, R.mipmap.left_return_bai, ImageView.ScaleType.FIT_CENTER);
        //设置布局点击事件
        baseTitleLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the picker case it goes back by finishing. Otherwise it reopens
                // CameraActivity with the same order ids so the recording can be redone.
                if (xcjr != null) {
                    finish();
                } else {
                    startActivity(new Intent(CanmeraVideoActivity.this, CameraActivity.class).putExtra("orderDetailId", orderDetailId).putExtra("orderId", orderId));
                    finish();
                }
            }
        });
        //将左边布局添加到标题上
        titleReset.addLeftView(baseTitleLeftView);
        //添加右边布局
        BaseTitleRightView baseTitleRightView = new BaseTitleRightView(this);
        //添加图片资源
        baseTitleRightView.setImage(22, 22, 20, R.mipmap.left_return_bai, ImageView.ScaleType.FIT_CENTER);
        baseTitleRightView.setVisibility(View.INVISIBLE);
        //将右边布局添加到标题上
        titleReset.addRightView(baseTitleRightView);
    }

    /**
     * 初始化视频
     */
    private void initVi() {
        //设置surfaceView
        int width = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = sfv.getLayoutParams();
        // Scale to the screen width and keep the aspect ratio. Example: a 540x960 video on a
        // 1080-wide screen gives v = 2 and a 1080x1920 surface; a 1920x1080 one gives v = 0.5625
        // and a 1080x607 surface.
        if (bfwidth < width) {
            float v = width / (float) bfwidth;
            float v1 = v * bfheight;
            layoutParams.width = (int) (bfwidth * v);
            layoutParams.height = (int) (v1);
        } else if (bfwidth > width) {
            float v = width / (float) bfwidth;
            float v1 = v * bfheight;
            layoutParams.width = (int) (bfwidth * v);
            layoutParams.height = (int) (v1);
        } else {
            layoutParams.width = bfwidth;
            layoutParams.height = bfheight;
        }
        sfv.setLayoutParams(layoutParams);
        holder = sfv.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                Log.d("playerlog", "surfaceCreated");
                // Runs whenever the surface is created. After stop() this builds a fresh player
                // that seeks to the saved position.
                play();
            }

            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
                Log.d("playerlog", "surfaceChanged");

            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d("playerlog", "surfaceDestroyed");
                if (player != null) {
                    // The position must be read before stop() releases the player, since a
                    // released player can't be queried. onPrepared later seeks back to it.
                    position = player.getCurrentPosition();
                    stop();
                }
            }
        });
    }

    /**
     * 播放视频
     */
    private void play() {
        // The resume path reuses the paused player. player is non-null here because isPause is
        // only set after pause() found a playing player, and stop() clears it.
        if (isPause) {
            isPause = false;
            player.start();
        } else {
            try {
                player = new MediaPlayer();
                // bfsp comes straight from the intent. An IOException here dismisses the loading
                // dialog and shows a toast, and the surface stays disabled.
                player.setDataSource(bfsp);
                player.setDisplay(holder);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        position = 0;
                    }
                });
                //准备资源
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Loops, so playback only ends when stopped. It seeks to the saved
                        // position, which is 0 on first start. A new player plays, so the tap
                        // toggle and the play icon read as playing again.
                        mp.setLooping(true);
                        player.seekTo(position);
                        player.start();
                        pl = true;
                        imBf.setVisibility(View.GONE);
                        sfv.setEnabled(true);
                        dialogUtils.dismiss();
                    }
                });
                // Returns at once; the prepared listener above finishes setup on completion.
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                dialogUtils.dismiss();
                ToastUtil.showToast(CanmeraVideoActivity.this, "视频加载失败");
            }
        }
    }

    /**
     * 暂停播放
     */
    private void pause() {
        // Only a playing player is paused, so a true isPause means there is a player to resume.
        if (player != null && player.isPlaying()) {
            player.pause();
            isPause = true;
        }
    }

    /**
     * 停止播放
     */
    private void stop() {
        isPause = false;
        if (player != null) {
            player.stop();
            player.release();
            // Nulling the field lets surfaceDestroyed and onDestroy both call stop() without
            // releasing twice.
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
    }

    @OnClick({R.id.sfv, R.id.lin_bu_fs, R.id.lin_bu_cx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sfv:
                // pl flips between pause and resume, and imBf is shown as the paused indicator.
                if (pl) {
                    pause();
                    pl = false;
                    imBf.setVisibility(View.VISIBLE);
                } else {
                    play();
                    pl = true;
                    imBf.setVisibility(View.GONE);
                }
                break;
            //发送视频
            case R.id.lin_bu_fs:
                // Reset to 1 so that a send after an earlier cancel goes ahead.
                inp = 1;
                //打开发送对话框
                upDiasb();
                //压缩并上传服务器
                initYs();
                break;
            case R.id.lin_bu_cx:
                if (xcjr != null) {
                    finish();
                } else {
                    //跳转到相机
                    startActivity(new Intent(CanmeraVideoActivity.this, CameraActivity.class).putExtra("orderDetailId", orderDetailId).putExtra("orderId", orderId));
                    finish();
                }
                break;
        }
    }

    /**
     * 进度对话框
     */
    private void upDiasb() {
        // Each call builds a new dialog and replaces backDialog. The seek bar, bubble and text are
        // kept in fields for initSe and upText2.
        View view = getLayoutInflater().inflate(R.layout.dialog_jindu, null);
        seekBar2 = view.findViewById(R.id.seekBar2);
        reTvBj = view.findViewById(R.id.re_tv_bj);
        tvSeekbar = view.findViewById(R.id.tv_seekbar);
        TextView tv_quxiao = view.findViewById(R.id.tv_quxiao);
        backDialog = new CustomSettingDialog(CanmeraVideoActivity.this, R.style.customDialog_theme, view);
        tv_quxiao.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling marks inp = 2 and cancels every request tagged "scsp", which
                        // covers both the upload and the delivery. Compression keeps running, but
                        // its onSuccess then skips the upload.
                        inp = 2;
                        //取消网络请求
                        OkHttpUtils.getInstance().cancelTag("scsp");
                        backDialog.dismiss();
                    }
                }
        );
        backDialog.show();
        backDialog.setCanceledOnTouchOutside(false);
        // Starts the bar and bubble at 0 before compression reports progress.
        initSe(0);
    }

    /**
     * 压缩视频，成功后上传
     */
    private void initYs() {
        //压缩后的视频文件路径
        absolutePath = PathUtil.getAlbumVideoFile().getAbsolutePath();
        VideoCompress.compressVideoLow(bfsp, absolutePath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                // Skips the upload if the user cancelled while compression was running.
                if (inp == 1) {
                    initSe(50);
                    upVideo(new File(absolutePath));
                }
            }

            @Override
            public void onFail() {
                backDialog.dismiss();
                ToastUtil.showToast(CanmeraVideoActivity.this, "视频压缩失败");
            }

            @Override
            public void onProgress(float percent) {
                // Compression fills the first half of the bar. For example, 60 percent shows as
                // 30.
                initSe((int) (percent / 2));
            }

        });
    }

    /**
     * @param videofile 上传视频
     */
    private void upVideo(final File videofile) {
        OkHttpUtils.post()//
                .addFile("file", "server_" + System.currentTimeMillis() + ".mp4", videofile)//
                .addParams("accessToken", accessToken)//
                .url("https://oss.videoapp.example/uploadflv/video")
                .tag("scsp")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void inProgress(float progress) {
                        super.inProgress(progress);
                        float v = progress * 100;
                        // Maps the upload fraction onto 50–100. For example, progress 0.4 gives v
                        // = 40 and (100 + 40) / 2 = 70.
                        int v1 = (int) ((100 + v) / 2); //视频上传进度条
                        Log.d("jidsjio", v1 + "");
                        initSe(v1);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("jidsjio", "用户取消了请求");
                        // A cancel (inp = 2) closed the dialog already; a failure is reported.
                        if (inp == 1) {
                            backDialog.dismiss();
                            ToastUtil.showToast(CanmeraVideoActivity.this, "网络连接超时");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        VideoUpResponse videoUpResponse = (VideoUpResponse) AppUtils.logAndParseJson("jidsjio", response, response, VideoUpResponse.class);
                        // Only code "0000" counts as success. Any other code closes the progress
                        // dialog and shows the server's message.
                        if (videoUpResponse != null && videoUpResponse.getCode().equals("0000")) {
                            skuId = videoUpResponse.getData();
                            // With rzsp set, the event carries "skuId,path", for example
                            // "123,/…/x.mp4", and the screen finishes. Otherwise the id goes on to
                            // deliverOrder.
                            if (rzsp != null) {
                                ToastUtil.showToast(CanmeraVideoActivity.this, "视频上传成功");
                                EventBus.getDefault().post(skuId + "," + absolutePath);
                                backDialog.dismiss();
                                finish();
                            } else {
                                deliverOrder();
                            }
                        } else if (videoUpResponse != null) {
                            backDialog.dismiss();
                            ToastUtil.showToast(CanmeraVideoActivity.this, videoUpResponse.getMsg());
                        }
                    }
                });

    }

    /**
     * @param seekValue 设置进度
     */
    private void initSe(int seekValue) {
        seekBar2.setProgress(seekValue);
        upText2(seekValue);
    }


    /**
     * 推送短视频的网络请求
     */
    private void deliverOrder() {
        //判断网络状态
        if (!NetCheckUtil.checkNet(this)) {
            ToastUtil.showToast(this, "似乎已断开与互联网的连接");
            return;
        }
        Log.d("fjbgfsdnk", orderId + "///" + orderDetailId + "///" + skuId);
        OkHttpUtils
                .post()
                .url("https://bpi.videoapp.example/celebrity/order/deliver")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams("orderId", orderId)
                .addParams("orderDetailId", orderDetailId)
                .addParams("skuId", skuId + "")
                .tag("scsp")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        //用户取消了请求
                        Log.d("jidsjio", "用户取消了请求");
                        // A cancel (inp = 2) closed the dialog already; a failure is reported.
                        if (inp == 1) {
                            backDialog.dismiss();
                            ToastUtil.showToast(CanmeraVideoActivity.this, "网络连接超时");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LoginRegisResponse deliverResponse = (LoginRegisResponse) AppUtils.logAndParseJson("jodskopsd", response, response, LoginRegisResponse.class);
                        // On code "0000" it closes the progress dialog, shows the success dialog,
                        // posts the "dlfs" event and finishes. Any other parsed code closes the
                        // dialog and shows the server message.
                        if (deliverResponse != null && deliverResponse.getCode().equals("0000")) {
                            backDialog.dismiss();
                            showSuccessDialog();
                            EventBus.getDefault().post("dlfs");
                            finish();
                        } else if (deliverResponse != null) {
                            backDialog.dismiss();
                            ToastUtil.showToast(CanmeraVideoActivity.this, deliverResponse.getMsg());
                        }
                    }
                });
    }

    //上传成功再次弹框
    private void showSuccessDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_spfscg, null);
        // Reuses the backDialog field, so the progress dialog must already be dismissed before
        // this replaces it.
        backDialog = new CustomSettingDialog(CanmeraVideoActivity.this, R.style.customDialog_theme, view);
        backDialog.show();
        backDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 更新进度文字，并把气泡移动到进度所在位置
     */
    private void upText2(int progress) {
        tvSeekbar.setText(progress + "%");
        float texX = reTvBj.getWidth(); // 得到气泡的宽度
        float seekParentleft = seekBar2.getLeft();//得到进度条左边的位置
        float maxWidth = Math.abs(seekBar2.getMax()); // 进度条最大值
        float xDis = dip2px(CanmeraVideoActivity.this, 54); // 滑块的宽度的一半
        //当前x的位置： （seek整个宽 - 滑块x2）/seek最大值 * 当前进度 + （左边点 - 气泡的一半 + 滑块的一半）
        float nowX = (seekBar2.getWidth() - xDis * 2) / maxWidth * progress + (seekParentleft - texX / 2 + xDis);
        reTvBj.setX(nowX);
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 54 dp at density
        // 2.75 is 148.5, which becomes 149.
        return (int) (dpValue * scale + 0.5f);
    }
}
