/*
 * Runs a video recording screen: a TuSdk recorder previews the camera with skin, face-shape and
 * filter effects, records clips, and either passes the result to a playback screen or compresses
 * and uploads it. initData2 reads preferences and checks permissions, and once camera and
 * microphone are both granted, hasNeedPermission builds the recorder, the three option lists and
 * the button animation. Camera state callbacks attach the slider listener and, after short delays,
 * restore the saved effect values from SharedPreferences. Several fields are shared across
 * callbacks: ty holds the selected parameter key, bety holds the active list and inp says whether
 * an upload is still wanted.
 */
package com.fenvatia.client.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvatia.client.R;
import com.fenvatia.client.adapter.BeauAdapter;
import com.fenvatia.client.adapter.BeauAdapter2;
import com.fenvatia.client.adapter.BeauAdapter3;
import com.fenvatia.client.bean.CameraLjBean;
import com.fenvatia.client.response.VideoUpResponse;
import com.fenvatia.client.utils.ClickUtil;
import com.fenvatia.client.utils.DateUtils;
import com.fenvatia.client.utils.DialogLoadingUtils;
import com.fenvatia.client.utils.PathUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.fenvatia.client.widght.CustomSettingDialog;
import com.squareup.okhttp.Request;
import com.vincent.videocompressor.VideoCompress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.lasque.tusdk.core.media.codec.video.TuSdkVideoQuality;
import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.core.seles.tusdk.FilterWrap;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.TuSdkRecorderCameraSetting;
import org.lasque.tusdk.core.utils.hardware.TuSdkRecorderVideoCamera;
import org.lasque.tusdk.core.utils.hardware.TuSdkRecorderVideoCameraImpl;
import org.lasque.tusdk.core.utils.hardware.TuSdkRecorderVideoEncoderSetting;
import org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraAdapter;
import org.lasque.tusdk.core.video.TuSDKVideoResult;
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData;
import org.lasque.tusdk.video.editor.TuSdkMediaFilterEffectData;
import org.lasque.tusdk.video.editor.TuSdkMediaPlasticFaceEffect;
import org.lasque.tusdk.video.editor.TuSdkMediaSkinFaceEffect;

public class CameraActivity extends BaseActivity implements TuSdkRecorderVideoCamera.TuSdkRecorderVideoCameraCallback, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.re_bu_lw)
    public TextView reBuLw;
    @BindView(R.id.tv_bu_lj)
    public TextView tvBuLj;
    @BindView(R.id.re_bu_lz)
    public TextView reBuLz;
    @BindView(R.id.tv_bu_my)
    public TextView tvBuMy;
    @BindView(R.id.bu_qh_xj)
    public ImageView buQhXj;
    @BindView(R.id.radio_wb)
    public TextView radioWb;
    @BindView(R.id.tv_ts_title)
    public TextView tvTsTitle;
    @BindView(R.id.tv_ts_wb)
    public TextView tvTsWb;
    @BindView(R.id.tv_mc)
    public TextView tvMc;
    @BindView(R.id.im_bu_de)
    public ImageView imBuDe;
    @BindView(R.id.im_bu_wc)
    public ImageView imBuWc;
    @BindView(R.id.tv_bu_xc)
    public TextView tvBuXc;
    @BindView(R.id.rg_ta_bar)
    public RadioGroup rgTaBar;
    @BindView(R.id.re_bu_lz_dia)
    public RelativeLayout reBuLzDia;
    @BindView(R.id.re_qb_zt)
    public RelativeLayout reQbZt;
    public TextView tvSeekbar;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    public SeekBar seekBar2;
    public RelativeLayout reTvBj;
    @BindView(R.id.tv_seekbar_distance)
    public TextView tvSeekbarDistance;
    @BindView(R.id.qu_back)
    public ImageView quBack;
    @BindView(R.id.lin_tp)
    public LinearLayout linTp;
    @BindView(R.id.tv_bu_mkf)
    public TextView tvBuMkf;
    @BindView(R.id.lin_qx_jm)
    public LinearLayout linQxJm;
    @BindView(R.id.lsq_cameraView)
    public RelativeLayout lsqCameraView;
    @BindView(R.id.im_bu_cl)
    public ImageView imBuCl;
    @BindView(R.id.ra_lj)
    public RadioButton raLj;
    @BindView(R.id.ra_mx)
    public RadioButton raMx;
    @BindView(R.id.ra_my)
    public RadioButton raMy;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    public RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    public RecyclerView recyclerView3;
    @BindView(R.id.lin_tv_ps)
    public LinearLayout linTvPs;
    @BindView(R.id.tv_bu_cz)
    public TextView tvBuCz;
    @BindView(R.id.lin_seek)
    public LinearLayout linSeek;
    @BindView(R.id.lin_tk)
    public LinearLayout linTk;
    @BindView(R.id.tv_bu_xj)
    public TextView tvBuXj;
    /**
     * Loading dialog shown when the finish button stops recording; onMovieRecordComplete dismisses
     * it. Pressing back while it is showing closes the whole screen.
     */
    public DialogLoadingUtils dialogUtils;
    /**
     * True while the prompt text overlay is shown; the radio_wb click toggles it, and entering the
     * Paused state forces it back to false.
     */
    public boolean cWb = false;
    public String reqDetail;
    public String stageName;
    /**
     * Both order ids come from the launching intent and are only passed on to
     * CanmeraVideoActivity.
     */
    public String orderDetailId;
    public String orderId;


    //视频录制Camera对象
    public TuSdkRecorderVideoCameraImpl recorderCamera;
    /**
     * Encoder output size set in initRecorder, either the full display or width by width/3*4 when
     * rzsp is present.
     */
    public int screenWidth, screenHeight;

    /**
     * Scratch value written by initda and initdaMx; with an unknown key they keep the previous
     * number, so it must hold a valid 0–100 progress.
     */
    public int proNum;


    public SharedPreferenceUtil sPutil;
    /**
     * One dialog field is reused by the delete, reset and upload-progress dialogs, so dismiss
     * calls act on whichever was built last; the compression and upload callbacks rely on it being
     * the upload dialog from upDiasb.
     */
    public CustomSettingDialog backDialog;
    /**
     * Latest slider progress, saved under the key in ty when the user lifts their finger.
     */
    public int cz;
    public TuSdkMediaSkinFaceEffect filterEffect;
    /**
     * 选择的文件路径
     */
    public String inputPath;

    /**
     * Request code for the gallery pick started from tv_bu_xc and checked in onActivityResult.
     */
    public static final int REQUEST_FOR_VIDEO_FILE = 1000;
    /**
     * icons, texts and myty are parallel: index i of each describes one skin option, and
     * buildItemLists and showdiajj walk them by icons.length, so all three must keep equal lengths
     * (three today).
     */
    public final int[] icons = {
            R.mipmap.icon_white_beauty_smoothing3x,
            R.mipmap.icon_white_beauty_whitening3x,
            R.mipmap.icon_white_beauty_ruddy3x,};
    public final int[] texts = {
            R.string.lsq_dermabrasion,//磨皮
            R.string.lsq_filter_whitening,//美白
            R.string.lsq_filter_ruddy};//红润
    /**
     * These keys serve both as skin effect parameter names and as SharedPreferences keys for the
     * saved slider values.
     */
    public final String[] myty = {
            "smoothing",
            "whitening",
            "ruddy"
    };
    /**
     * iconsMx, textsMx and tyMx are parallel eleven-entry arrays walked by iconsMx.length; the
     * sixth and seventh items share one icon.
     */
    public final int[] iconsMx = {
            R.mipmap.icon_beaty_eyesize3x,
            R.mipmap.icon_beaty_chinsize3x,
            R.mipmap.icon_beaty_nosesize2x,
            R.mipmap.icon_beaty_mouthwidth3x,
            R.mipmap.icon_beaty_lips3x,
            R.mipmap.icon_beaty_browposition3x,
            R.mipmap.icon_beaty_browposition3x,
            R.mipmap.icon_beaty_jawsize3x,
            R.mipmap.icon_beaty_eyeangle3x,
            R.mipmap.icon_beaty_eyedis3x,
            R.mipmap.icon_beaty_forehead3x
    };
    public final int[] textsMx = {
            R.string.lsq_beauty_eyesize,//大眼
            R.string.lsq_beauty_chinsize,//瘦下巴
            R.string.lsq_beauty_nosesize,//瘦鼻
            R.string.lsq_beauty_mouthwidth,//嘴型
            R.string.lsq_beauty_lips,//唇厚
            R.string.lsq_beauty_archeyebrow,//眉形
            R.string.lsq_beauty_browposition,//眉位
            R.string.lsq_beauty_jawsize,//大下巴
            R.string.lsq_beauty_eyeangle,//眼角度
            R.string.lsq_beauty_eyedis,//眼距
            R.string.lsq_beauty_forehead//额头
    };
    /**
     * Face-shape keys, passed to the plastic-face effect and used as SharedPreferences keys; the
     * 700 ms restore in initRecorder runs initdaMx over every entry.
     */
    public final String[] tyMx = {
            "eyeSize",
            "chinSize",
            "noseSize",
            "mouthWidth",
            "lips",
            "archEyebrow",
            "browPosition",
            "jawSize",
            "eyeAngle",
            "eyeDis",
            "forehead"
    };
    /**
     * ljicons, ljtexts and VIDEOFILTERS are parallel twenty-entry arrays; the filter loop in
     * buildItemLists is bounded by ljtexts.length.
     */
    public final int[] ljicons = {
            R.mipmap.icon_beaty_skinnatural_1,
            R.mipmap.icon_beaty_skinfair_1,
            R.mipmap.icon_beaty_skinlotus_1,
            R.mipmap.icon_beaty_skinbeckoning_1,
            R.mipmap.icon_beaty_skintender_1,
            R.mipmap.icon_beaty_skinleisurely_1,
            R.mipmap.icon_beaty_skinrose_1,
            R.mipmap.icon_beaty_skinwarm_1,
            R.mipmap.icon_beaty_skinclear_1,
            R.mipmap.icon_beaty_skinconfession_1,
            R.mipmap.icon_beaty_skinjapanese_1,
            R.mipmap.icon_beaty_skinextraordinary_1,
            R.mipmap.icon_beaty_skinhoney_1,
            R.mipmap.icon_beaty_skinbutter_1,
            R.mipmap.icon_beaty_skindawn_1,
            R.mipmap.icon_beaty_skinsummer_1,
            R.mipmap.icon_beaty_skinsweet_1,
            R.mipmap.icon_beaty_skinplain_1,
            R.mipmap.icon_beaty_skindusk_1,
            R.mipmap.icon_beaty_skinnostalgia_1
    };
    public final int[] ljtexts = {
            R.string.lsq_filter_SkinNatural_1,
            R.string.lsq_filter_SkinFair_1,
            R.string.lsq_filter_SkinLotus_1,
            R.string.lsq_filter_SkinBeckoning_1,
            R.string.lsq_filter_SkinTender_1,
            R.string.lsq_filter_SkinLeisurely_1,
            R.string.lsq_filter_SkinRose_1,
            R.string.lsq_filter_SkinWarm_1,
            R.string.lsq_filter_SkinClear_1,
            R.string.lsq_filter_SkinConfession_1,
            R.string.lsq_filter_SkinJapanese_1,
            R.string.lsq_filter_SkinExtraordinary_1,
            R.string.lsq_filter_SkinHoney_1,
            R.string.lsq_filter_SkinButter_1,
            R.string.lsq_filter_SkinDawn_1,
            R.string.lsq_filter_SkinSummer_1,
            R.string.lsq_filter_SkinSweet_1,
            R.string.lsq_filter_SkinPlain_1,
            R.string.lsq_filter_SkinDusk_1,
            R.string.lsq_filter_SkinNostalgia_1
    };
    /**
     * Filter codes given to TuSdkMediaFilterEffectData and stored under "ljtype" so the last
     * chosen filter comes back on the next start.
     */
    public final String[] VIDEOFILTERS = new String[]{
            "SkinNatural_1",
            "SkinFair_1",
            "SkinLotus_1",
            "SkinBeckoning_1",
            "SkinTender_1",
            "SkinLeisurely_1",
            "SkinRose_1",
            "SkinWarm_1",
            "SkinClear_1",
            "SkinConfession_1",
            "SkinJapanese_1",
            "SkinExtraordinary_1",
            "SkinHoney_1",
            "SkinButter_1",
            "SkinDawn_1",
            "SkinSummer_1",
            "SkinSweet_1",
            "SkinPlain_1",
            "SkinDusk_1",
            "SkinNostalgia_1",
    };
    /**
     * The adapters are handed these same list objects, so changing an item's selection flag and
     * calling setNewData again refreshes the rows.
     */
    public ArrayList<CameraLjBean> listMy = new ArrayList<>();
    public ArrayList<CameraLjBean> listMx = new ArrayList<>();
    public ArrayList<CameraLjBean> listlj = new ArrayList<>();
    public BeauAdapter beauAdapter;
    public BeauAdapter2 beauAdapter2;
    public BeauAdapter3 beauAdapter3;
    /**
     * Selects which list the reset dialog clears: 1 for skin, 2 for face shape. The filter tab
     * leaves it unchanged and hides the reset button.
     */
    public int bety = 1;
    /**
     * Key of the skin or face-shape item last tapped; the slider listener sends its progress to
     * this key and stays inactive while it is null.
     */
    public String ty;
    /**
     * Path of the compressed output file; it is uploaded and then posted on EventBus together with
     * the returned id.
     */
    public String absePath;
    public String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
    public String destPath;
    /**
     * Pulse on the pause button; built in setAnimator, started and paused by the record state
     * callback.
     */
    public ObjectAnimator animator;
    public String sys;
    /**
     * Session token read with an empty-string default and sent as a form field with the upload.
     */
    public String accessToken;
    /**
     * 1 while the current take may still upload, 2 once the upload dialog was cancelled; starting
     * a new recording sets it back to 1.
     */
    public int inp = 1;
    /**
     * Intent extra; when present, the preview and encoder use a 3:4 frame and a finished take is
     * compressed and uploaded here instead of being passed to CanmeraVideoActivity.
     */
    public String rzsp;
    /**
     * Id returned by a successful upload.
     */
    public int skuId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    /**
     * Binds the annotated view fields and the click handler to this activity's views.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }


    /**
     * Clears all three lists first, so repeated calls (hasNeedPermission can run again after each
     * permission grant) rebuild rather than duplicate; every item starts unselected.
     */
    private void buildItemLists() {
        listMy.clear();
        listMx.clear();
        listlj.clear();
        for (int i = 0; i < icons.length; i++) {
            CameraLjBean expressionBean = new CameraLjBean();
            expressionBean.setIconId(icons[i]);
            expressionBean.setItemText(getResources().getString(texts[i]));
            expressionBean.setSelect(false);
            expressionBean.setLjty(myty[i]);
            listMy.add(expressionBean);
        }
        for (int i = 0; i < iconsMx.length; i++) {
            CameraLjBean expressionBean = new CameraLjBean();
            expressionBean.setIconId(iconsMx[i]);
            expressionBean.setItemText(getResources().getString(textsMx[i]));
            expressionBean.setSelect(false);
            expressionBean.setLjty(tyMx[i]);
            listMx.add(expressionBean);
        }

        // Each filter item stores its code in ljty, which the filter click handler passes to
        // applyFilter.
        for (int i = 0; i < ljtexts.length; i++) {
            CameraLjBean expressionBean = new CameraLjBean();
            expressionBean.setIconId(ljicons[i]);
            expressionBean.setItemText(getResources().getString(ljtexts[i]));
            expressionBean.setSelect(false);
            expressionBean.setLjty(VIDEOFILTERS[i]);
            listlj.add(expressionBean);
        }
    }

    /**
     * Sets up the horizontal filter list; a tap selects exactly one item, applies that filter
     * right away and saves its code under "ljtype", which the 1000 ms restore in initRecorder
     * reads on the next camera start.
     */
    private void initLj() {
        recyclerView3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        beauAdapter3 = new BeauAdapter3(R.layout.item_beau_lj);
        recyclerView3.setAdapter(beauAdapter3);
        beauAdapter3.setNewData(listlj);
        recyclerView3.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped position becomes true and every other item false,
                // so only one row shows as chosen.
                for (int i = 0; i < listlj.size(); i++) {
                    if (i == position) {
                        listlj.get(i).setSelect(true);
                        applyFilter(listlj.get(i).getLjty());
                        sPutil.putString("ljtype", listlj.get(i).getLjty() + "");
                    } else {
                        listlj.get(i).setSelect(false);
                    }
                }
                beauAdapter3.setNewData(listlj);
            }
        });
    }


    /**
     * Sets up the face-shape list; a tap shows the slider, makes the item's key the target of
     * slider moves, and initdaMx loads its saved or default value into both the slider and the
     * effect.
     */
    private void initMx() {
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        beauAdapter2 = new BeauAdapter2(R.layout.item_beau_mx);
        recyclerView2.setAdapter(beauAdapter2);
        beauAdapter2.setNewData(listMx);
        recyclerView2.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                linSeek.setVisibility(View.VISIBLE);
                for (int i = 0; i < listMx.size(); i++) {
                    if (i == position) {
                        listMx.get(i).setSelect(true);
                        ty = listMx.get(i).getLjty();
                        initdaMx(listMx.get(i).getLjty());
                    } else {
                        listMx.get(i).setSelect(false);
                    }
                }
                beauAdapter2.setNewData(listMx);
            }
        });
    }


    /**
     * Same pattern as initMx for the three skin options, with initda loading values that default
     * to 40, 40 and 35.
     */
    private void initMy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        beauAdapter = new BeauAdapter(R.layout.item_beau);
        recyclerView.setAdapter(beauAdapter);
        beauAdapter.setNewData(listMy);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                linSeek.setVisibility(View.VISIBLE);
                for (int i = 0; i < listMy.size(); i++) {
                    if (i == position) {
                        listMy.get(i).setSelect(true);
                        ty = listMy.get(i).getLjty();
                        initda(listMy.get(i).getLjty());
                    } else {
                        listMy.get(i).setSelect(false);
                    }
                }
                beauAdapter.setNewData(listMy);
            }
        });
    }

    /**
     * Builds the loading dialog and fills the prompt overlay from saved preferences: a gift title
     * and message when a receiver type is stored, otherwise a self-introduction sentence.
     */
    @Override
    public void initTitle2() {
        dialogUtils = new DialogLoadingUtils(this, R.style.CustomDialog);
        dialogUtils.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checking repeat count 0 reacts to the first key-down only, so holding back
                // finishes once; returning false leaves the dialog's own key handling in place.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    finish();
                }
                return false;
            }
        });

        orderDetailId = getIntent().getStringExtra("orderDetailId");
        orderId = getIntent().getStringExtra("orderId");


        // sPutil is created in initData2, so that method must have run before this one reads
        // preferences.
        String senderName = sPutil.getString("senderName");
        String receiveName = sPutil.getString("receiveName");
        // The receiver type defaults to "" so the isEmpty test below picks the branch instead of
        // failing on null.
        String receiverType = sPutil.getString("receiverType") == null ? "" : sPutil.getString("receiverType");
        String reqDetail = sPutil.getString("reqDetail");

        if (!receiverType.isEmpty()) {

            // Types "1" and "2" build the same title: a self-gift wording when sender and receiver
            // names match, otherwise sender then receiver. Type "3" drops the sender when the
            // names match, so both names "A" give the gift wording followed by "A". Any other type
            // leaves the title untouched but still sets the message.
            if (receiverType.equals("1")) {
                if (senderName.equals(receiveName)) {
                    tvTsTitle.setText(senderName + "送给自己");
                } else {
                    tvTsTitle.setText(senderName + "送给" + receiveName);
                }
            } else if (receiverType.equals("2")) {
                if (senderName.equals(receiveName)) {
                    tvTsTitle.setText(senderName + "送给自己");
                } else {
                    tvTsTitle.setText(senderName + "送给" + receiveName);
                }
            } else if (receiverType.equals("3")) {
                if (senderName.equals(receiveName)) {
                    tvTsTitle.setText("送给" + receiveName);
                } else {
                    tvTsTitle.setText(senderName + "送给" + receiveName);
                }
            }
            tvTsWb.setText(reqDetail);
        } else {
            // Fallback chain for the introduction: the saved "upgrxm" name first, then the
            // "pername" intent extra; if neither exists the message text is left as laid out.
            String upgrxm = sPutil.getString("upgrxm") == null ? "" : sPutil.getString("upgrxm");
            if (!upgrxm.isEmpty()) {
                tvTsWb.setText("大家好，我是" + upgrxm + "，" +
                        "我正式入驻福星汇啦，" +
                        "我将为大家送祝福，和大家一起做公益，福星汇，爱你呦。");
            } else {
                String pername = getIntent().getStringExtra("pername");
                if (pername != null) {
                    tvTsWb.setText("大家好，我是" + pername + "，" +
                            "我正式入驻福星汇啦，" +
                            "我将为大家送祝福，和大家一起做公益，福星汇，爱你呦。");
                }
            }
        }
    }

    /**
     * Needs both CAMERA and RECORD_AUDIO. If either is missing it shows the permission panel and
     * returns false; otherwise it creates and starts the recorder, builds the option lists,
     * prepares the button animation and hides the panel. The lists must exist before the
     * recorder's delayed restore reads listlj, and the animator before any recording starts.
     */
    public boolean hasNeedPermission() {
        boolean cameraper = checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean recordper = checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (!cameraper || !recordper) {
            Log.d("jisdmoflos", (cameraper && recordper) + "下");
            linQxJm.setVisibility(View.VISIBLE);
            return false;
        }
        Log.d("jisdmoflos", (cameraper && recordper) + "上");
        initRecorder();
        buildItemLists();
        setAnimator();
        linQxJm.setVisibility(View.GONE);
        return true;
    }


    /**
     * Same two checks with no side effects; lifecycle methods use it as a guard, because
     * recorderCamera is only created after both permissions are granted.
     */
    public boolean hasNeedPermission2() {
        boolean cameraper = checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean recordper = checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (!cameraper || !recordper) {
            return false;
        }
        return true;
    }


    @Override
    public void initData2() {
        // Creates the preferences helper every other method reads through; the token defaults to
        // "" when absent.
        sPutil = new SharedPreferenceUtil(this);
        sys = sPutil.getString("sys") == null ? "" : sPutil.getString("sys");
        accessToken = sPutil.getString("sessionToken") == null ? "" : sPutil.getString("sessionToken");
        rgTaBar.setOnCheckedChangeListener(this);
        rzsp = getIntent().getStringExtra("rzsp");

        // Integer division runs before the multiply: a width of 1080 gives 1080/3*4 = 1440, and
        // 1081 also gives 1440 because the remainder is dropped.
        if (rzsp != null) {
            // 预览区域按屏幕宽度设为 3:4
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams linearParams = lsqCameraView.getLayoutParams();
            linearParams.width = screenWidth;
            linearParams.height = screenWidth / 3 * 4;
            lsqCameraView.setLayoutParams(linearParams);
        }

        // A true result has already built and started the recorder as a side effect.
        if (!hasNeedPermission()) {
            linQxJm.setVisibility(View.VISIBLE);
        } else {
            linQxJm.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化视频录制类
     */
    public void initRecorder() {
        //实例化录制相机设置对象
        TuSdkRecorderCameraSetting recorderSetting = new TuSdkRecorderCameraSetting();
        // Preview effects run at full scale, and the longest preview side is limited to 4096.
        recorderSetting.previewEffectScale = 1.0f;
        recorderSetting.previewMaxSize = 4096;
        //实例化视频录制类
        recorderCamera = new TuSdkRecorderVideoCameraImpl(getBaseContext(), lsqCameraView, recorderSetting);
        //是否启用贴纸功能
        recorderCamera.setEnableLiveSticker(true);
        //是否禁用持续对焦
        recorderCamera.setDisableContinueFocus(false);
        //设置防闪烁模式
        recorderCamera.setAntibandingMode(CameraConfigs.CameraAntibanding.Auto);
        //设置录制视频相机回调
        recorderCamera.setRecorderVideoCameraCallback(this);
        // Matches the three-second check on the finish button; shorter takes lead to the
        // InvalidRecordingTime toast.
        recorderCamera.setMinRecordingTime(3);
        //设置最大录制时间
        recorderCamera.setMaxRecordingTime(120);
        // Recording requires at least 50 * 1024 * 1024 = 52,428,800 bytes of free space.
        recorderCamera.setMinAvailableSpaceBytes(50 * 1024 * 1024L);
        //将视频保存到相册
        recorderCamera.setSaveToAlbum(true);
        //设置人脸检测是否启用
        recorderCamera.setEnableFaceDetection(true);
        //设置录制视频编码参数
        TuSdkRecorderVideoEncoderSetting videoEncoderSetting = TuSdkRecorderVideoEncoderSetting.getDefaultRecordSetting();
        // With rzsp the encoder uses the same 3:4 frame as the preview (1080 wide gives
        // 1080x1440); otherwise it uses the full display size.
        if (rzsp != null) {
            screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = screenWidth / 3 * 4;
        } else {
            screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        }

        videoEncoderSetting.videoSize = TuSdkSize.create(screenWidth, screenHeight);
        //设置录制视频质量
        videoEncoderSetting.videoQuality = TuSdkVideoQuality.RECORD_HIGH3;
        //设置视频编码
        recorderCamera.setVideoEncoderSetting(videoEncoderSetting);
        //设置镜头状态监听
        recorderCamera.setCameraListener(new TuSdkRecorderVideoCamera.TuSdkCameraListener() {
            @Override
            public void onVideoCameraStateChanged(TuSdkStillCameraAdapter.CameraState state) {
                // The slider only drives effects after the camera begins starting; each start
                // installs a fresh listener that replaces the previous one on the same SeekBar.
                if (state.equals(TuSdkStillCameraAdapter.CameraState.StateStarting)) {
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                            // Progress 0–100 becomes a 0–1 value, so 40 submits 0.4; skin keys go
                            // to the skin effect, face-shape keys to the plastic-face effect, and
                            // any other ty is ignored.
                            upText(i);
                            cz = i;
                            float value = i / 100.0f;
                            if (ty != null) {
                                if (ty.equals("smoothing") || ty.equals("whitening") || ty.equals("ruddy")) {
                                    submitSkinParamter(ty, value);
                                } else if (ty.equals("eyeSize") ||//大眼
                                        ty.equals("chinSize") ||//瘦下巴
                                        ty.equals("noseSize") ||//瘦鼻
                                        ty.equals("mouthWidth") ||//嘴型
                                        ty.equals("lips") ||//唇厚
                                        ty.equals("archEyebrow") ||//眉形
                                        ty.equals("browPosition") ||//眉位
                                        ty.equals("jawSize") ||//大下巴
                                        ty.equals("eyeAngle") ||//眼角度
                                        ty.equals("eyeDis") ||//眼距
                                        ty.equals("forehead")//额头
                                        ) {
                                    submitPlasticFaceParamter(ty, value);
                                }
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // Saves the progress as a string under the same key initda and
                            // initdaMx read back, so a value survives to the next session.
                            if (ty.equals("smoothing")) {
                                sPutil.putString("smoothing", cz + "");
                            } else if (ty.equals("whitening")) {
                                sPutil.putString("whitening", cz + "");
                            } else if (ty.equals("ruddy")) {
                                sPutil.putString("ruddy", cz + "");
                            } else if (ty.equals("eyeSize")) {
                                sPutil.putString("eyeSize", cz + "");
                            } else if (ty.equals("chinSize")) {
                                sPutil.putString("chinSize", cz + "");
                            } else if (ty.equals("noseSize")) {
                                sPutil.putString("noseSize", cz + "");
                            } else if (ty.equals("mouthWidth")) {
                                sPutil.putString("mouthWidth", cz + "");
                            } else if (ty.equals("lips")) {
                                sPutil.putString("lips", cz + "");
                            } else if (ty.equals("archEyebrow")) {
                                sPutil.putString("archEyebrow", cz + "");
                            } else if (ty.equals("browPosition")) {
                                sPutil.putString("browPosition", cz + "");
                            } else if (ty.equals("jawSize")) {
                                sPutil.putString("jawSize", cz + "");
                            } else if (ty.equals("eyeAngle")) {
                                sPutil.putString("eyeAngle", cz + "");
                            } else if (ty.equals("eyeDis")) {
                                sPutil.putString("eyeDis", cz + "");
                            } else if (ty.equals("forehead")) {
                                sPutil.putString("forehead", cz + "");
                            }
                        }
                    });

                }


                // Once the camera has started, three delayed steps restore state: the skin effect
                // at 500 ms, the face-shape effect at 700 ms and the saved filter at 1000 ms.
                if (state.equals(TuSdkStillCameraAdapter.CameraState.StateStarted)) {
                    ThreadHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("u9dsiok", "启动美型了");
                            // Creates the skin effect first so initda's submits find one; each
                            // initda also moves the slider, which ends up showing the last key,
                            // ruddy.
                            switchConfigSkin(false);
                            for (int i = 0; i < myty.length; i++) {
                                initda(myty[i]);
                            }

                        }
                    }, 500);

                    ThreadHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Adds a plastic-face effect only when none exists, so restarts don't
                            // stack them; eye size, chin size and nose size get their maximum
                            // factors capped at 0.85, 0.9 and 0.6.
                            if (recorderCamera.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace).size() == 0) {
                                TuSdkMediaEffectData mediaEffectData = new TuSdkMediaPlasticFaceEffect();
                                recorderCamera.addMediaEffectData(mediaEffectData);
                                List<SelesParameters.FilterArg> filterArgs = mediaEffectData.getFilterArgs();
                                for (SelesParameters.FilterArg recordArg : filterArgs) {
                                    if (recordArg.equalsKey("eyeSize")) {
                                        recordArg.setMaxValueFactor(0.85f);
                                    }
                                    if (recordArg.equalsKey("chinSize")) {
                                        recordArg.setMaxValueFactor(0.9f);
                                    }
                                    if (recordArg.equalsKey("noseSize")) {
                                        recordArg.setMaxValueFactor(0.6f);
                                    }
                                }
                            }

                            // Pushes the saved or default value of all eleven face-shape keys into
                            // the effect.
                            for (int i = 0; i < tyMx.length; i++) {
                                initdaMx(tyMx[i]);
                            }

                        }
                    }, 700);

                    ThreadHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reapplies the last chosen filter and flags its list item, so the row
                            // shows as selected when initLj later hands listlj to the adapter; an
                            // empty value leaves both unchanged.
                            String ljtype = sPutil.getString("ljtype") == null ? "" : sPutil.getString("ljtype");
                            Log.d("jisojas",ljtype);
                            if (!ljtype.isEmpty()) {
                                applyFilter(ljtype);
                                for (int i = 0; i < listlj.size(); i++) {
                                    if (listlj.get(i).getLjty().equals(ljtype)) {
                                        listlj.get(i).setSelect(true);
                                    }
                                }
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onVideoCameraScreenShot(Bitmap bitmap) {
            }

            @Override
            public void onFilterChanged(FilterWrap filterWrap) {
            }
        });
        //启动视频捕捉
        startCapture();
    }

    /**
     * 开启Camera
     */
    public void startCapture() {
        // recorderCamera is null until the permission checks have passed.
        if (recorderCamera == null) return;
        recorderCamera.startCameraCapture();
    }

    /**
     * 停止并销毁Camera
     */
    public void stopCapture() {
        // Stops capture and then releases the recorder.
        if (recorderCamera == null) return;
        recorderCamera.stopCameraCapture();

        if (recorderCamera != null) {
            recorderCamera.destroy();
        }
    }

    /**
     * Handles the gallery pick: resolves a file path, reads the clip's length and hands the file
     * to CanmeraVideoActivity, closing this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_VIDEO_FILE && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                try {
                    // A URI that PathUtil cannot resolve gives null and the pick is silently
                    // ignored.
                    inputPath = PathUtil.getFilePath(this, data.getData());
                    if (inputPath != null) {


                        // The retriever is released right after reading the duration.
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(inputPath);
                        String interval = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        media.release();
                        // The duration metadata is in milliseconds, so "65432" becomes 65 seconds.
                        // If the metadata is missing, parseInt throws NumberFormatException, which
                        // the catch below reports and the screen stays open.
                        String durationString = DateUtils.secToTime(Integer.parseInt(interval) / 1000);
                        // Unlike the recorded path in onMovieRecordComplete, this hand-off also
                        // sets the extra "xcjr" to "1".
                        startActivity(new Intent(CameraActivity.this, CanmeraVideoActivity.class).
                                putExtra("videotime", durationString).
                                putExtra("bfsp", inputPath).
                                putExtra("xcjr", "1").
                                putExtra("orderDetailId", orderDetailId).
                                putExtra("orderId", orderId).
                                putExtra("rzsp", rzsp)
                        );
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(CameraActivity.this, "视频读取失败");
                }
            }
        }
    }


    /**
     * Dismisses the loading dialog shown by the finish button. With rzsp, the take is compressed
     * and uploaded here; without it, the file path and the on-screen timer text go to
     * CanmeraVideoActivity and this screen closes.
     */
    @Override
    public void onMovieRecordComplete(TuSDKVideoResult conputeResult) {
        // 视频录制完成后的回调函数
        dialogUtils.dismiss();
        String bfsp = conputeResult.videoPath.getAbsolutePath();
        if (rzsp != null) {
            initYs(bfsp);
            // Builds the progress dialog whose bar and label initSe updates during compression and
            // upload.
            upDiasb();
        } else {
            startActivity(new Intent(CameraActivity.this, CanmeraVideoActivity.class).
                    putExtra("videotime", tvTime.getText().toString()).
                    putExtra("bfsp", conputeResult.videoPath.getAbsolutePath()).
                    putExtra("orderDetailId", orderDetailId).
                    putExtra("orderId", orderId).
                    putExtra("rzsp", rzsp)
            );
            finish();
        }


    }

    @Override
    public void onMovieRecordFailed(TuSdkRecorderVideoCamera.RecordError e) {
        // Only these three errors produce a toast; any other RecordError is ignored.
        if (e == TuSdkRecorderVideoCamera.RecordError.MoreMaxDuration) {
            ToastUtil.showToast(CameraActivity.this, "已到达最大录制时长120秒");
        } else if (e == TuSdkRecorderVideoCamera.RecordError.SaveFailed) {
            ToastUtil.showToast(CameraActivity.this, "视频保存时出错");
        } else if (e == TuSdkRecorderVideoCamera.RecordError.InvalidRecordingTime) {
            ToastUtil.showToast(CameraActivity.this, "录制时间过短");
        }
    }

    @Override
    public void onMovieRecordProgressChanged(float duration, float recordedDuration) {
        // The recorded time is truncated to whole seconds before formatting, so 12.8 shows as 12
        // seconds.
        int bt = (int) recordedDuration;
        String secToTime = DateUtils.secToTime(bt);
        tvTime.setText(secToTime);
    }

    @Override
    public void onMovieRecordStateChanged(TuSdkRecorderVideoCamera.RecordState recordState) {

        // Recording hides the editing and gallery controls, shows the pause button and the timer,
        // and starts the pulse animation.
        if (recordState == TuSdkRecorderVideoCamera.RecordState.Recording) {
            // 正在录制视频
            linTk.setVisibility(View.GONE);
            reBuLw.setVisibility(View.VISIBLE);
            reBuLz.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvBuLj.setVisibility(View.GONE);
            tvBuMy.setVisibility(View.GONE);
            buQhXj.setVisibility(View.GONE);
            radioWb.setVisibility(View.VISIBLE);
            imBuDe.setVisibility(View.GONE);
            imBuWc.setVisibility(View.GONE);
            linTvPs.setVisibility(View.GONE);
            tvBuXc.setVisibility(View.GONE);
            // animator exists here because setAnimator runs in hasNeedPermission before any
            // recording can start.
            animator.start();
        } else if (recordState == TuSdkRecorderVideoCamera.RecordState.Paused) {
            reBuLw.setVisibility(View.GONE);
            reBuLz.setVisibility(View.VISIBLE);
            imBuDe.setVisibility(View.VISIBLE);
            imBuWc.setVisibility(View.VISIBLE);
            buQhXj.setVisibility(View.VISIBLE);
            radioWb.setVisibility(View.GONE);
            cWb = false;
            Drawable drawable1 = getResources().getDrawable(R.mipmap.xj_im_ts);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            radioWb.setCompoundDrawables(null, drawable1, null, null);
            radioWb.setTextColor(Color.parseColor("#DEDEE4"));
            tvTsWb.setVisibility(View.GONE);
            tvTsTitle.setVisibility(View.GONE);
            tvMc.setVisibility(View.GONE);
            animator.pause();
        } else if (recordState == TuSdkRecorderVideoCamera.RecordState.RecordCompleted) {
            // 录制视频完成
        } else if (recordState == TuSdkRecorderVideoCamera.RecordState.Saving) {
            // 保存视频
        } else if (recordState == TuSdkRecorderVideoCamera.RecordState.SaveCompleted) {
            // 保存视频完成
        }
    }


    @OnClick({R.id.tv_bu_xj, R.id.tv_bu_mkf, R.id.bu_qh_xj, R.id.im_bu_wc,
            R.id.radio_wb, R.id.re_bu_lw, R.id.re_bu_lz, R.id.re_qb_zt, R.id.re_bu_lz_dia,
            R.id.im_bu_de, R.id.qu_back, R.id.lin_tp, R.id.tv_bu_cz, R.id.tv_bu_lj,
            R.id.tv_bu_my, R.id.im_bu_cl, R.id.tv_bu_xc})
    public void onViewClicked(View view) {
        // One handler for all listed views, dispatched on view id.
        switch (view.getId()) {
            // Switches camera, then sets auto focus at the frame centre, using coordinates from 0
            // to 1, when a front camera is present.
            case R.id.bu_qh_xj:
                //翻转相机
                recorderCamera.rotateCamera();
                if (recorderCamera.isFrontFacingCameraPresent()) {
                    recorderCamera.setFocusMode(CameraConfigs.CameraAutoFocus.Auto, new PointF(0.5f, 0.5f));
                }
                break;
            case R.id.im_bu_cl:
            case R.id.qu_back:
                onBackPressed();
                break;
            case R.id.im_bu_de:
                showdiade();
                break;
            // Request codes 102 and 101 match the cases in onRequestPermissionsResult.
            case R.id.tv_bu_mkf:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 102);
                break;
            case R.id.tv_bu_xj:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
                break;
            // The pause button and the re_qb_zt view both pause; recording resumes through the
            // start buttons.
            case R.id.re_bu_lw:
            case R.id.re_qb_zt:
                recorderCamera.pauseRecording();
                break;
            case R.id.re_bu_lz:
            case R.id.re_bu_lz_dia:
                // 开始录制视频
                recorderCamera.startRecording();
                // A new take makes a later upload possible again after a cancelled one.
                inp = 1;
                break;
            // Toggles the prompt overlay, switching the button's top icon and text colour along
            // with it.
            case R.id.radio_wb:
                if (cWb) {
                    cWb = false;
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.xj_im_ts);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    radioWb.setCompoundDrawables(null, drawable1, null, null);
                    radioWb.setTextColor(Color.parseColor("#DEDEE4"));
                    tvTsWb.setVisibility(View.GONE);
                    tvTsTitle.setVisibility(View.GONE);
                    tvMc.setVisibility(View.GONE);
                } else {
                    cWb = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.im_pa_z);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioWb.setCompoundDrawables(null, drawable, null, null);
                    radioWb.setTextColor(Color.parseColor("#FFE6C0"));
                    tvTsWb.setVisibility(View.VISIBLE);
                    tvTsTitle.setVisibility(View.VISIBLE);
                    tvMc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.im_bu_wc:

                // Proceeds only when ClickUtil.isFastClick() returns true. The three-second check
                // mirrors setMinRecordingTime(3); stopping leads to onMovieRecordComplete, which
                // dismisses the loading dialog shown here.
                if (ClickUtil.isFastClick()) {
                    if (recorderCamera.getMovieDuration() < 3) {
                        ToastUtil.showToast(CameraActivity.this, "录制时间不能少于3秒");
                        return;
                    }
                    recorderCamera.stopRecording();
                    dialogUtils.show();
                    TextView dialog_loadTv = dialogUtils.findViewById(R.id.tv_load_dialog);
                    dialog_loadTv.setText("正在处理中...");
                }
                break;
            // Closes the option panel; the slider becomes INVISIBLE rather than GONE, so its space
            // stays reserved.
            case R.id.lin_tp:
                linTk.setVisibility(View.GONE);
                linSeek.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_bu_lj:
                linTk.setVisibility(View.VISIBLE);
                tvBuCz.setVisibility(View.GONE);
                // Checking the radio button also fires onCheckedChanged when the checked button
                // changes.
                raLj.setChecked(true);
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.VISIBLE);
                initLj();
                break;
            case R.id.tv_bu_my:
                linTk.setVisibility(View.VISIBLE);
                tvBuCz.setVisibility(View.VISIBLE);
                raMy.setChecked(true);
                bety = 1;
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.GONE);
                initMy();
                break;
            case R.id.tv_bu_cz:
                showdiajj();
                break;
            // Opens a content picker for any video type; the result arrives in onActivityResult
            // under REQUEST_FOR_VIDEO_FILE.
            case R.id.tv_bu_xc:

                Intent fileIntent = new Intent();
                fileIntent.setType("video/*");
                fileIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(fileIntent, REQUEST_FOR_VIDEO_FILE);
                break;
        }
    }

    /**
     * Shrinks the pause button from full size to 75% on both axes over 1000 ms, repeating without
     * end until paused or cancelled.
     */
    private void setAnimator() {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.75f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.75f);
        animator = ObjectAnimator.ofPropertyValuesHolder(reBuLw, pvhX, pvhY);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(1000);
    }


    /**
     * Confirms deleting the last recorded clip. Nothing is removed when no clips exist, and the
     * dialog closes either way.
     */
    private void showdiade() {
        final View dView = getLayoutInflater().inflate(R.layout.dialog_item_de, null);
        TextView tv_sh = dView.findViewById(R.id.tv_sh);
        TextView tv_lj = dView.findViewById(R.id.tv_lj);
        backDialog = new CustomSettingDialog(CameraActivity.this, R.style.customDialog_theme, dView);
        tv_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
            }
        });

        tv_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After removing the last clip, the timer shows the length that remains; when no
                // clips are left the recording is cancelled, the timer reads 00:00 and the
                // pre-recording controls return.
                if (recorderCamera.getRecordingFragmentSize() > 0) {
                    recorderCamera.popVideoFragment();//删除视频片段
                    String durationString = DateUtils.secToTime((int) recorderCamera.getMovieDuration());
                    tvTime.setText(durationString);
                    imBuDe.setVisibility(View.VISIBLE);
                    imBuWc.setVisibility(View.VISIBLE);
                    tvBuLj.setVisibility(View.GONE);
                    tvBuMy.setVisibility(View.GONE);
                    radioWb.setVisibility(View.GONE);
                    linTvPs.setVisibility(View.GONE);
                    tvBuXc.setVisibility(View.GONE);
                    if (recorderCamera.getRecordingFragmentSize() == 0) {
                        recorderCamera.cancelRecording();
                        tvTime.setText("00:00");
                        imBuDe.setVisibility(View.GONE);
                        imBuWc.setVisibility(View.GONE);
                        tvBuLj.setVisibility(View.VISIBLE);
                        tvBuMy.setVisibility(View.VISIBLE);
                        radioWb.setVisibility(View.VISIBLE);
                        linTvPs.setVisibility(View.VISIBLE);
                        tvBuXc.setVisibility(View.VISIBLE);
                    }
                }
                backDialog.dismiss();
            }
        });

        backDialog.show();
    }

    /**
     * Confirms resetting the list given by bety: its items are rebuilt unselected, the saved
     * values become "", and every effect of that type is removed, so submits for that type return
     * early until a new effect is added.
     */
    private void showdiajj() {
        final View dView = getLayoutInflater().inflate(R.layout.dialog_item_cz, null);
        TextView tv_sh = dView.findViewById(R.id.tv_sh);
        TextView tv_lj = dView.findViewById(R.id.tv_lj);
        backDialog = new CustomSettingDialog(CameraActivity.this, R.style.customDialog_theme, dView);
        tv_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
            }
        });

        tv_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The filter tab hides the reset button, so only values 1 and 2 arrive here.
                if (bety == 1) {
                    listMy.clear();
                    for (int i = 0; i < icons.length; i++) {
                        CameraLjBean expressionBean = new CameraLjBean();
                        expressionBean.setIconId(icons[i]);
                        expressionBean.setItemText(getResources().getString(texts[i]));
                        expressionBean.setSelect(false);
                        expressionBean.setLjty(myty[i]);
                        listMy.add(expressionBean);
                    }
                    beauAdapter.setNewData(listMy);
                    clearSpMy();
                    recorderCamera.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace);
                } else if (bety == 2) {
                    listMx.clear();
                    for (int i = 0; i < iconsMx.length; i++) {
                        CameraLjBean expressionBean = new CameraLjBean();
                        expressionBean.setIconId(iconsMx[i]);
                        expressionBean.setItemText(getResources().getString(textsMx[i]));
                        expressionBean.setSelect(false);
                        expressionBean.setLjty(tyMx[i]);
                        listMx.add(expressionBean);
                    }
                    beauAdapter2.setNewData(listMx);
                    clearSpMx();
                    recorderCamera.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace);
                }
                // Hides the slider because no item remains selected after the reset.
                linSeek.setVisibility(View.INVISIBLE);
                backDialog.dismiss();
            }
        });
        backDialog.show();
    }


    /**
     * Empty strings are treated as missing by initda, which then falls back to 40, 40 and 35.
     */
    public void clearSpMy() {
        sPutil.putString("smoothing", "");
        sPutil.putString("whitening", "");
        sPutil.putString("ruddy", "");
    }

    /**
     * Empty strings make initdaMx use its defaults: 40 for eyeDis and 30 for every other key.
     */
    public void clearSpMx() {
        sPutil.putString("eyeSize", "");
        sPutil.putString("chinSize", "");
        sPutil.putString("noseSize", "");
        sPutil.putString("mouthWidth", "");
        sPutil.putString("lips", "");
        sPutil.putString("archEyebrow", "");
        sPutil.putString("browPosition", "");
        sPutil.putString("jawSize", "");
        sPutil.putString("eyeAngle", "");
        sPutil.putString("eyeDis", "");
        sPutil.putString("forehead", "");
    }

    /**
     * Loads a skin value into the slider, the effect and the label. A saved "55" gives progress 55
     * and submits 0.55; a missing or empty value uses the default. An unknown key keeps the
     * previous proNum.
     */
    private void initda(String type) {
        if (type.equals("smoothing")) {
            String smoothing = sPutil.getString("smoothing") == null ? "" : sPutil.getString("smoothing");
            if (!smoothing.isEmpty()) {
                proNum = Integer.parseInt(smoothing);
            } else {
                proNum = 40;
            }
        } else if (type.equals("whitening")) {
            String whitening = sPutil.getString("whitening") == null ? "" : sPutil.getString("whitening");
            if (!whitening.isEmpty()) {
                proNum = Integer.parseInt(whitening);
            } else {
                proNum = 40;
            }
        } else if (type.equals("ruddy")) {
            String ruddy = sPutil.getString("ruddy") == null ? "" : sPutil.getString("ruddy");
            if (!ruddy.isEmpty()) {
                proNum = Integer.parseInt(ruddy);
            } else {
                proNum = 35;
            }
        }
        seekBar.setProgress(proNum);
        submitSkinParamter(type, proNum / 100f);
        upText(proNum);
    }

    /**
     * Same flow as initda for the face-shape keys, sending the value to the plastic-face effect.
     */
    private void initdaMx(String type) {
        if (type.equals("eyeSize")) {
            String eyeSize = sPutil.getString("eyeSize") == null ? "" : sPutil.getString("eyeSize");
            if (!eyeSize.isEmpty()) {
                proNum = Integer.parseInt(eyeSize);
            } else {
                proNum = 30;
            }
        } else if (type.equals("chinSize")) {
            String chinSize = sPutil.getString("chinSize") == null ? "" : sPutil.getString("chinSize");
            if (!chinSize.isEmpty()) {
                proNum = Integer.parseInt(chinSize);
            } else {
                proNum = 30;
            }
        } else if (type.equals("noseSize")) {
            String noseSize = sPutil.getString("noseSize") == null ? "" : sPutil.getString("noseSize");
            if (!noseSize.isEmpty()) {
                proNum = Integer.parseInt(noseSize);
            } else {
                proNum = 30;
            }
        } else if (type.equals("mouthWidth")) {
            String mouthWidth = sPutil.getString("mouthWidth") == null ? "" : sPutil.getString("mouthWidth");
            if (!mouthWidth.isEmpty()) {
                proNum = Integer.parseInt(mouthWidth);
            } else {
                proNum = 30;
            }
        } else if (type.equals("lips")) {
            String lips = sPutil.getString("lips") == null ? "" : sPutil.getString("lips");
            if (!lips.isEmpty()) {
                proNum = Integer.parseInt(lips);
            } else {
                proNum = 30;
            }
        } else if (type.equals("archEyebrow")) {
            String archEyebrow = sPutil.getString("archEyebrow") == null ? "" : sPutil.getString("archEyebrow");
            if (!archEyebrow.isEmpty()) {
                proNum = Integer.parseInt(archEyebrow);
            } else {
                proNum = 30;
            }
        } else if (type.equals("browPosition")) {
            String browPosition = sPutil.getString("browPosition") == null ? "" : sPutil.getString("browPosition");
            if (!browPosition.isEmpty()) {
                proNum = Integer.parseInt(browPosition);
            } else {
                proNum = 30;
            }
        } else if (type.equals("jawSize")) {
            String jawSize = sPutil.getString("jawSize") == null ? "" : sPutil.getString("jawSize");
            if (!jawSize.isEmpty()) {
                proNum = Integer.parseInt(jawSize);
            } else {
                proNum = 30;
            }
        } else if (type.equals("eyeAngle")) {
            String eyeAngle = sPutil.getString("eyeAngle") == null ? "" : sPutil.getString("eyeAngle");
            if (!eyeAngle.isEmpty()) {
                proNum = Integer.parseInt(eyeAngle);
            } else {
                proNum = 30;
            }
        } else if (type.equals("eyeDis")) {
            String eyeDis = sPutil.getString("eyeDis") == null ? "" : sPutil.getString("eyeDis");
            if (!eyeDis.isEmpty()) {
                proNum = Integer.parseInt(eyeDis);
            } else {
                proNum = 40;
            }
        } else if (type.equals("forehead")) {
            String forehead = sPutil.getString("forehead") == null ? "" : sPutil.getString("forehead");
            if (!forehead.isEmpty()) {
                proNum = Integer.parseInt(forehead);
            } else {
                proNum = 30;
            }
        }
        seekBar.setProgress(proNum);
        submitPlasticFaceParamter(type, proNum / 100f);
        upText(proNum);
    }

    /**
     * Multiplies by display density and adds 0.5 to round: 30 dp at density 2.75 is 82.5 + 0.5 =
     * 83 px, and at 3.0 it is 90.5, truncated to 90.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds the upload progress dialog and stores its bar and label in fields that initSe and
     * upText2 use. Cancel marks the job as unwanted, aborts requests tagged "scsp", resumes the
     * preview and restores the pre-recording controls. Outside touches can't close it.
     */
    private void upDiasb() {
        final View dView = getLayoutInflater().inflate(R.layout.dialog_jindu, null);
        seekBar2 = dView.findViewById(R.id.seekBar2);
        reTvBj = dView.findViewById(R.id.re_tv_bj);
        tvSeekbar = dView.findViewById(R.id.tv_seekbar);
        TextView tv_quxiao = dView.findViewById(R.id.tv_quxiao);
        backDialog = new CustomSettingDialog(CameraActivity.this, R.style.customDialog_theme, dView);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inp = 2;
                // Matches the tag set in upVideo; compression is not stopped here, but with inp at
                // 2 its onSuccess skips the upload.
                OkHttpUtils.getInstance().cancelTag("scsp");
                recorderCamera.resumeCameraCapture();
                linTk.setVisibility(View.GONE);
                reBuLw.setVisibility(View.GONE);
                reBuLz.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.GONE);
                tvBuLj.setVisibility(View.VISIBLE);
                tvBuMy.setVisibility(View.VISIBLE);
                buQhXj.setVisibility(View.VISIBLE);
                radioWb.setVisibility(View.VISIBLE);
                imBuDe.setVisibility(View.GONE);
                imBuWc.setVisibility(View.GONE);
                linTvPs.setVisibility(View.VISIBLE);
                tvBuXc.setVisibility(View.VISIBLE);
                backDialog.dismiss();
            }
        });

        backDialog.show();
        backDialog.setCanceledOnTouchOutside(false);
        // Places the label at the start of the bar with 0%.
        upText2(0);
    }


    /**
     * Centres the value label over the slider thumb, treating 30 dp at each end as padding.
     * Example: bar left 0, label 40 px, bar 1000 px, padding 90 px, max 100, progress 50 gives 0 -
     * 20 + (1000 - 180)/100*50 + 90 = 480.
     */
    private void upText(int progress) {
        //当前宽度
        float width = tvSeekbarDistance.getWidth();
        String prograString = String.valueOf(progress);
        tvSeekbarDistance.setText(prograString);

        float left = seekBar.getLeft();
        float max = seekBar.getMax();
        max = Math.abs(max);
        float x = left - width / 2 + (seekBar.getWidth() - dip2px(this, 30) * 2) / max * progress;
        x += dip2px(this, 30);
        tvSeekbarDistance.setX(x);
    }

    /**
     * Same placement as upText for the upload bar, with 54 dp padding and a "%" suffix on the
     * text.
     */
    private void upText2(int progress) {
        //当前宽度
        float width = reTvBj.getWidth();
        tvSeekbar.setText(progress + "%");

        float left = seekBar2.getLeft();
        float max = seekBar2.getMax();
        max = Math.abs(max);
        float x = left - width / 2 + (seekBar2.getWidth() - dip2px(this, 54) * 2) / max * progress;
        x += dip2px(this, 54);
        reTvBj.setX(x);
    }

    /**
     * Compresses the recording into a new album file. Only when inp is still 1 does it set the bar
     * to 50 and upload. inp becomes 2 when the user cancels, so a cancelled job never uploads.
     * onFail closes the dialog and says so.
     */
    private void initYs(String bfsp) {
        // Output goes to a new album file path; the same path is uploaded and then posted on
        // EventBus.
        absePath = PathUtil.getAlbumVideoFile().getAbsolutePath();
        VideoCompress.compressVideoLow(bfsp, absePath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                if (inp == 1) {
                    initSe(50);
                    upVideo(new File(absePath));
                }
            }

            @Override
            public void onFail() {
                backDialog.dismiss();
                ToastUtil.showToast(CameraActivity.this, "视频压缩失败");
            }

            @Override
            public void onProgress(float percent) {
                // Compression fills the first half of the bar: 80 percent shows as 40, and upload
                // progress covers 50 to 100.
                int progress = (int) (percent / 2.0f);
                initSe(progress);
            }
        });
    }

    /**
     * Keeps the upload bar and its floating label in step.
     */
    private void initSe(int progress) {
        seekBar2.setProgress(progress);
        upText2(progress);
    }

    /**
     * Uploads the compressed file with the session token and reports progress into the shared bar.
     * A failed upload closes the dialog and says so.
     */
    private void upVideo(File file) {
        // Sends a multipart POST with a timestamped file name; the "scsp" tag is what the dialog's
        // cancel aborts.
        OkHttpUtils
                .post()
                .addFile("file", "server_" + System.currentTimeMillis() + ".mp4", file)
                .addParams("accessToken", accessToken)
                .url("https://oss.videoapp.example/uploadflv/video")
                .tag("scsp")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A cancel (inp = 2) closed the dialog already; a failure is reported.
                        if (inp == 1) {
                            backDialog.dismiss();
                            ToastUtil.showToast(CameraActivity.this, "网络连接超时");
                        }
                    }

                    @Override
                    public void inProgress(float progress) {
                        Log.d("hfuhsiu", progress + "");
                        super.inProgress(progress);
                        // Maps a 0–1 upload fraction onto the second half of the bar: 0.5 gives
                        // (50 + 100) / 2 = 75.
                        int progress2 = (int) ((progress * 100f + 100f) / 2);
                        initSe(progress2);
                    }

                    @Override
                    public void onResponse(String response) {
                        VideoUpResponse videoUpResponse = (VideoUpResponse) AppUtils.logAndParseJson("huidsihio", response, response, VideoUpResponse.class);
                        // On a null parse or any code other than "0000", the progress dialog closes
                        // and the server's message, if any, is shown.
                        if (videoUpResponse == null || !videoUpResponse.getCode().equals("0000")) {
                            backDialog.dismiss();
                            if (videoUpResponse != null) {
                                ToastUtil.showToast(CameraActivity.this, videoUpResponse.getMsg());
                            }
                        } else {
                            // Posts "id,path" on EventBus, for example "12,/…/video.mp4", then
                            // shows success and closes this screen.
                            skuId = videoUpResponse.getData();
                            EventBus.getDefault().post(skuId + "," + absePath);
                            ToastUtil.showToast(CameraActivity.this, "视频上传成功");
                            backDialog.dismiss();
                            finish();
                        }
                    }
                });
    }

    /**
     * Switches the option panel's tab: shows only the matching list, hides the slider until an
     * item is tapped, and shows the reset button only for skin and face shape, setting bety to
     * match.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        switch (i) {
            case R.id.ra_lj:
                raLj.setChecked(true);
                linSeek.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.VISIBLE);
                tvBuCz.setVisibility(View.GONE);
                initLj();
                break;
            case R.id.ra_mx:
                raMx.setChecked(true);
                bety = 2;
                linSeek.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);
                tvBuCz.setVisibility(View.VISIBLE);
                initMx();
                break;
            case R.id.ra_my:
                raMy.setChecked(true);
                bety = 1;
                linSeek.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.GONE);
                tvBuCz.setVisibility(View.VISIBLE);
                initMy();
                break;
        }
    }


    /**
     * 应用滤镜
     *
     * @param code 滤镜代码
     */
    public void applyFilter(String code) {
        List<TuSdkMediaEffectData> effects = recorderCamera.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter);
        if (effects != null && effects.size() > 0 && effects.get(0).getFilterWrap().getCode().equals(code)) {
            return;
        }

        TuSdkMediaEffectData filterEffectData = new TuSdkMediaFilterEffectData(code);
        SelesParameters.FilterArg arg = filterEffectData.getFilterArg("mixied");
        if (arg != null) {
            arg.setMaxValueFactor(0.7f);
        }

        recorderCamera.addMediaEffectData(filterEffectData);
    }

    /**
     * 设置美型
     *
     * @param key   参数Key
     * @param value 参数值
     */
    private void submitPlasticFaceParamter(String key, float value) {

        // No-op until a plastic-face effect exists (added 700 ms after start, removed by reset);
        // the value goes to the first such effect.
        List<TuSdkMediaEffectData> effects = recorderCamera.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace);
        if (effects.size() == 0)
            return;

        TuSdkMediaPlasticFaceEffect effect = (TuSdkMediaPlasticFaceEffect) effects.get(0);
        effect.submitParameter(key, value);
    }

    /**
     * 设置美颜参数
     *
     * @param key   参数Key
     * @param value 参数值
     */
    private void submitSkinParamter(String key, float value) {

        // No-op until a skin effect exists (added 500 ms after start, removed by reset); the value
        // goes to the first such effect.
        List<TuSdkMediaEffectData> effects = recorderCamera.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace);
        if (effects.size() == 0)
            return;
        TuSdkMediaSkinFaceEffect effect = (TuSdkMediaSkinFaceEffect) effects.get(0);
        effect.submitParameter(key, value);
    }

    /**
     * 更换面部参数
     */
    private void switchConfigSkin(boolean enableSponsor) {

        // Builds a skin effect with maximum factors whitening 0.5, smoothing 1.0 and ruddy 0.65
        // (0.4 and 0.35 when the flag is true). If a skin effect already exists, its percent
        // values are copied onto the new one after it is added; otherwise it starts at 0.3, 0.7
        // and 0.2. Called here only with false, and the start sequence then overrides these with
        // initda values.
        TuSdkMediaEffectData mediaEffectData = new TuSdkMediaSkinFaceEffect(enableSponsor);
        SelesParameters.FilterArg whitenArg = mediaEffectData.getFilterArg("whitening");

        whitenArg.setMaxValueFactor(enableSponsor ? 0.4f : 0.5f);
        SelesParameters.FilterArg smoothArg = mediaEffectData.getFilterArg("smoothing");
        smoothArg.setMaxValueFactor(1.0f);
        SelesParameters.FilterArg ruddyArg = mediaEffectData.getFilterArg("ruddy");
        ruddyArg.setMaxValueFactor(enableSponsor ? 0.35f : 0.65f);
        List<TuSdkMediaEffectData> rememberEffects = recorderCamera.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace);

        if (rememberEffects != null && rememberEffects.size() != 0) {
            // 沿用已有美颜效果的参数值
            TuSdkMediaSkinFaceEffect rememberEffect = (TuSdkMediaSkinFaceEffect) recorderCamera.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace).get(0);
            recorderCamera.addMediaEffectData(mediaEffectData);
            List<SelesParameters.FilterArg> args = rememberEffect.getFilterArgs();
            for (SelesParameters.FilterArg recordArg : args) {

                SelesParameters.FilterArg arg = mediaEffectData.getFilterArg(recordArg.getKey());
                arg.setPrecentValue(recordArg.getPrecentValue());
            }
            mediaEffectData.submitParameters();
        } else {
            whitenArg.setPrecentValue(0.3f);
            smoothArg.setPrecentValue(0.7f);
            ruddyArg.setPrecentValue(0.2f);
            recorderCamera.addMediaEffectData(mediaEffectData);
        }
    }


    /**
     * The recorder exists only when both permissions are held; leaving the screen cancels the
     * current recording and pauses the preview.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (hasNeedPermission2()) {
            recorderCamera.cancelRecording();
            recorderCamera.pauseCameraCapture();
        }

    }

    /**
     * Resumes the preview and restores the pre-recording controls, matching the cancelled
     * recording left by onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasNeedPermission2()) {
            recorderCamera.resumeCameraCapture();
            linTk.setVisibility(View.GONE);
            reBuLw.setVisibility(View.GONE);
            reBuLz.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvBuLj.setVisibility(View.VISIBLE);
            tvBuMy.setVisibility(View.VISIBLE);
            buQhXj.setVisibility(View.VISIBLE);
            radioWb.setVisibility(View.VISIBLE);
            imBuDe.setVisibility(View.GONE);
            imBuWc.setVisibility(View.GONE);
            linTvPs.setVisibility(View.VISIBLE);
            tvBuXc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops and releases the recorder, clears the field and cancels the button animation; skipped
     * when permissions were never granted, since nothing was built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hasNeedPermission2()) {

            stopCapture();
            if (recorderCamera != null) {
                recorderCamera.destroy();
                recorderCamera = null;
                animator.cancel();
            }
        }
    }

    /**
     * On a grant, restyles the matching permission button and calls hasNeedPermission again, which
     * builds the recorder only once both permissions are held; a denial closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    tvBuXj.setBackgroundResource(R.drawable.shape_qx_ku);
                    tvBuXj.setTextColor(getResources().getColor(R.color.sh_bu_50co));
                    hasNeedPermission();
                } else {
                    finish();
                }
                break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    tvBuMkf.setBackgroundResource(R.drawable.shape_qx_ku);
                    tvBuMkf.setTextColor(getResources().getColor(R.color.sh_bu_50co));
                    hasNeedPermission();
                } else {
                    finish();
                }
                break;
        }
    }


}
