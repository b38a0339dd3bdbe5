/*
 * Loads the profile from personpage on every resume and fills the views, and every edit posts a
 * single field to updateInfo, whose success runs the same load again. Edits come in by several
 * paths: the label and intro dialogs, the city picker's result, photos cropped through PhotoUtil
 * and uploaded before their URL is posted, viewer results that clear the cover or video, and a
 * video id sent over EventBus by the camera screen. The shared flag fmTp has to be set before the
 * photo sheet opens, because onActivityResult and upImage read it later to pick the compression,
 * the upload URL and the field name. A response code of CODETE or CODETY from any request leads to
 * the login screen.
 */
package com.fenvatia.client.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.bumptech.glide.Glide;
import com.fenvatia.client.Constans;
import com.fenvatia.client.R;
import com.fenvatia.client.adapter.JutypeAdapter;
import com.fenvatia.client.bean.BounscBean;
import com.fenvatia.client.response.AuOneImResponse;
import com.fenvatia.client.response.PersonpageResponse;
import com.fenvatia.client.response.PostZlResponse;
import com.fenvatia.client.utils.BitmapUtil;
import com.fenvatia.client.utils.CityUtil;
import com.fenvatia.client.utils.GlideCircleTransform;
import com.fenvatia.client.utils.JumpUtil;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.PhotoUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.fenvatia.client.widght.CustomSettingDialog;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile as personpage gives it. The avatar, labels, intro, city, cover picture and video are
 * changed here through updateInfo: the cover and the video as in AnTwoActivity, and deleting one in
 * its viewer clears it. tv_bu_tc logs out.
 */
public class PersonalDataActivity extends BaseActivity {

    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.pe_tou_photo)
    public ImageView peTouPhoto;
    @BindView(R.id.pe_im_tou)
    public RelativeLayout peImTou;
    @BindView(R.id.tv_pe_nicheng)
    public TextView tvPeNicheng;
    @BindView(R.id.tv_pe_xingbie)
    public TextView tvPeXingbie;
    @BindView(R.id.tv_fm)
    public TextView tvFm;
    @BindView(R.id.tv_sf)
    public TextView tvSf;
    @BindView(R.id.tv_bq)
    public TextView tvBq;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_jj)
    public TextView tvJj;
    @BindView(R.id.tv_bu_tc)
    public TextView tvBuTc;
    @BindView(R.id.re_bq)
    public RelativeLayout reBq;
    @BindView(R.id.re_jj)
    public RelativeLayout reJj;
    @BindView(R.id.re_city)
    public RelativeLayout reCity;
    @BindView(R.id.re_fm)
    public RelativeLayout reFm;
    @BindView(R.id.re_sp)
    public RelativeLayout reSp;

    /**
     * Request code for the cover viewer; a RESULT_OK from it makes onActivityResult post an empty
     * imageVideoId.
     */
    public static final int RESULT_REQUEST_CHKAN = 15;
    /**
     * Request code for the video player; a RESULT_OK from it makes onActivityResult post an empty
     * videoId.
     */
    public static final int RESULT_REQUEST_SHIPINCHKAN = 16;

    public SharedPreferenceUtil spUtil;
    /**
     * Read once in initData2 and sent with every request, sys as a header and accessToken as a
     * parameter.
     */
    public String sys, accessToken;
    /**
     * The photo sheet, crop and upload of the avatar and the cover.
     */
    public PhotoUtil photoUtil;
    /**
     * The profile as last loaded: label ids, intro, cover and video.
     */
    public List<Integer> labelIds = new ArrayList<>();
    /**
     * Starts empty so the intro dialog opens blank until a profile has loaded; showInfo keeps it
     * non-null.
     */
    public String intro = "";
    /**
     * Null or empty means no cover, which decides both the tvFm text and whether re_fm picks a
     * photo or opens the viewer.
     */
    public String cover;
    /**
     * Null, or a bean with an empty URL, means no video: re_sp then opens the camera instead of
     * the player.
     */
    public PersonpageResponse.DataBean.VideoBean video;
    /**
     * Each label or intro dialog is stored here so that its own buttons can dismiss it.
     */
    public CustomSettingDialog editDialog;
    /**
     * True while the photo sheet takes the cover (3:4, to the cover path), false for the avatar.
     */
    public boolean fmTp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personaldata;
    }

    @Override
    public void initTitle2() {
        titleReset.addOnlyTextMid(getResources().getString(R.string.pe_title), R.color.tv_ee4, 16);
        BaseTitleLeftView leftView = new BaseTitleLeftView(this);
        leftView.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(leftView);
        BaseTitleRightView rightView = new BaseTitleRightView(this);
        rightView.setImage(22, 22, 20, R.mipmap.cer_kf, ImageView.ScaleType.FIT_CENTER);
        // The right view is added but hidden, so it takes up space in the title bar without being
        // visible or tappable.
        rightView.setVisibility(View.INVISIBLE);
        titleReset.addRightView(rightView);
    }

    @Override
    public void initData2() {
        spUtil = new SharedPreferenceUtil(this);
        // A missing preference becomes "" so the header and the parameter never get null.
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") == null ? "" : spUtil.getString("sessionToken");
        photoUtil = new PhotoUtil(this, sys, accessToken);
        // Registered here and unregistered in onDestroy; getZhi receives String events only
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * CameraActivity in "rzsp" mode posts "skuId,path" once the new video is uploaded. Other
     * strings on the bus ("1", "dlfs", ...) are not for this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getZhi(String event) {
        // For example "42,/x.mp4" splits into two parts and posts videoId "42"; a string with no
        // comma, or with more than one, is ignored.
        String[] values = event.split(",");
        if (values.length == 2) {
            upXiu("videoId", values[0]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume shows the changes made in the picker, camera, viewer or player
        // screens when the user comes back.
        initCha();
    }

    private void initCha() {
        if (NetCheckUtil.checkNet(this)) {
            OkHttpUtils.get()
                    .url(Constans.BASEURL + "/celebrity/personpage")
                    .addHeader("sys", sys)
                    .addParams("accessToken", accessToken)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    // parseJson can return null, which the next check guards against.
                    PersonpageResponse personpageResponse = (PersonpageResponse) AppUtils.parseJson(response, PersonpageResponse.class);
                    if (personpageResponse != null) {
                        if (personpageResponse.getCode().equals("0000")) {
                            // the screen may have been closed while the profile was on its way
                            if (personpageResponse.getData() != null && !isDestroyed()) {
                                showInfo(personpageResponse.getData());
                            }
                        } else if (personpageResponse.getCode().equals(Constans.CODETE) ||
                                personpageResponse.getCode().equals(Constans.CODETY)) {
                            // Session codes: the user is sent to login and the screen is not
                            // updated.
                            tiaoZhuan();
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast(this, "似乎已断开与互联网的连接");
        }
    }

    private void showInfo(PersonpageResponse.DataBean data) {
        // Without info the text views keep their old values, but the cover and video are still
        // refreshed below.
        PersonpageResponse.DataBean.InfoBean info = data.getInfo();
        if (info != null) {
            Glide.with(this).load(info.getAvatarUrl())
                    .error(R.mipmap.mr_tx)
                    .bitmapTransform(new GlideCircleTransform(this))
                    .placeholder(R.mipmap.mr_tx)
                    .into(peTouPhoto);
            tvPeNicheng.setText(info.getStageName() == null ? "" : info.getStageName());
            tvPeXingbie.setText(info.getPhone() == null ? "" : info.getPhone());
            // celebrityType counts from 1 in the order of an_sf_list.
            String[] types = getResources().getStringArray(R.array.an_sf_list);
            int type = info.getCelebrityType();
            // For example, with four names in the array, type 2 shows types[1], and 0 or 5 shows
            // an empty text.
            tvSf.setText(type >= 1 && type <= types.length ? types[type - 1] : "");
            // Cleared and refilled on each load so that showLabelDialog checks exactly the labels
            // the server returned.
            labelIds.clear();
            StringBuilder names = new StringBuilder();
            if (info.getLabels() != null) {
                for (PersonpageResponse.DataBean.InfoBean.LabelsBean label : info.getLabels()) {
                    labelIds.add(label.getId());
                    if (names.length() > 0) {
                        // Names are joined with "、", so labels A and B show as "A、B".
                        names.append("、");
                    }
                    names.append(label.getName());
                }
            }
            tvBq.setText(names.toString());
            intro = info.getBriefIntroduction() == null ? "" : info.getBriefIntroduction();
            tvJj.setText(intro);
            String city = cityName(info.getRegionCode());
            tvCity.setText(city == null ? "" : city);
        }
        // The cover comes from the video bean, so a profile with no video also has no cover.
        cover = data.getVideo() == null ? null : data.getVideo().getCover();
        video = data.getVideo();
        tvFm.setText(cover == null || cover.isEmpty() ? "未上传" : "查看");
    }

    private void tiaoZhuan() {
        JumpUtil jumpUtil = new JumpUtil(this);
        jumpUtil.JumpLogin();
    }

    /**
     * The 6-digit region code of a city name in CityUtil's table, or null when it is not there.
     */
    public static String cityCode(String name) {
        // A null or unknown name matches no entry, so the result is null and onActivityResult
        // posts nothing.
        return cityField("name", name, "code");
    }

    /**
     * The city name of a region code in CityUtil's table, or null when it is not there.
     */
    public static String cityName(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        return cityField("code", code, "name");
    }

    /** The field want of the first city in CityUtil's table whose field key is value; null when none. */
    private static String cityField(String key, String value, String want) {
        try {
            // The JSON table is parsed again on every lookup. Bad JSON, or an entry with no key or
            // want field, throws JSONException, which ends the scan with null.
            JSONArray cities = new JSONArray(CityUtil.cityCode);
            for (int i = 0; i < cities.length(); i++) {
                JSONObject city = cities.getJSONObject(i);
                // The first match wins; any later entry with the same value is never reached.
                if (city.getString(key).equals(value)) {
                    return city.getString(want);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @OnClick({R.id.pe_im_tou, R.id.tv_bu_tc, R.id.re_bq, R.id.re_jj, R.id.re_city, R.id.re_fm, R.id.re_sp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pe_im_tou:
                // Cleared before the sheet opens so that the crop result is uploaded as the
                // avatar; this is the square counterpart of the cover's 3, 4, 720, 960 call.
                fmTp = false;
                photoUtil.showBottomDialog(1, 1, 480, 480);
                break;
            case R.id.tv_bu_tc:
                tiaoZhuan();
                break;
            case R.id.re_bq:
                showLabelDialog();
                break;
            case R.id.re_jj:
                showIntroDialog();
                break;
            case R.id.re_city:
                // The picked name comes back in onActivityResult under REQUEST_CODE_PICK_CITY.
                startActivityForResult(new Intent(this, CityPickerActivity.class), CityPickerActivity.REQUEST_CODE_PICK_CITY);
                break;
            case R.id.re_fm:
                if (cover == null || cover.isEmpty()) {
                    // Set before the sheet opens; onActivityResult compresses through compfm and
                    // upImage posts imageVideoId only while this is true.
                    fmTp = true;
                    photoUtil.showBottomDialog(3, 4, 720, 960);
                } else {
                    // The viewer gets the cover URL under "cktp"; only RESULT_OK leads to clearing
                    // it.
                    startActivityForResult(new Intent(this, PictureEnActivity.class).putExtra("cktp", cover), RESULT_REQUEST_CHKAN);
                }
                break;
            case R.id.re_sp:
                if (video == null || video.getUrl() == null || video.getUrl().isEmpty()) {
                    // Started without a result: the new video id comes back through getZhi, and
                    // the stage name shown on screen is passed as pername.
                    startActivity(new Intent(this, CameraActivity.class).putExtra("rzsp", "rzsp")
                            .putExtra("pername", tvPeNicheng.getText().toString()));
                } else {
                    // The player gets the URL under "bfsp"; a RESULT_OK clears videoId in
                    // onActivityResult.
                    startActivityForResult(new Intent(this, VideoPlayActivity.class).putExtra("bfsp", video.getUrl())
                            .putExtra("rzsp", "rzsp"), RESULT_REQUEST_SHIPINCHKAN);
                }
                break;
        }
    }

    /**
     * Labels to choose from: an_bq_list, whose ids count from 1. The current labels start checked.
     */
    private void showLabelDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_pe_bq, null);
        ListView listView = inflate.findViewById(R.id.lv_bq);
        TextView tv_sh = inflate.findViewById(R.id.tv_sh);
        TextView tv_lj = inflate.findViewById(R.id.tv_lj);
        String[] names = getResources().getStringArray(R.array.an_bq_list);
        List<BounscBean> beans = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // The id is the array index plus one, so the third name has id 3 and starts checked if
            // labelIds contains 3.
            beans.add(new BounscBean(i + 1, names[i], labelIds.contains(i + 1)));
        }
        final JutypeAdapter jutypeAdapter = new JutypeAdapter(this, beans);
        listView.setAdapter(jutypeAdapter);
        editDialog = new CustomSettingDialog(this, R.style.customDialog_theme, inflate);
        tv_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        tv_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked ids come back as strings and are joined with commas, so "2" and "5"
                // are posted as "2,5".
                List<String> ids = jutypeAdapter.getRedCodeid();
                if (ids.isEmpty()) {
                    ToastUtil.showToast(PersonalDataActivity.this, "请选择标签");
                    // With nothing checked the dialog stays open and nothing is posted.
                    return;
                }
                StringBuilder value = new StringBuilder();
                for (String id : ids) {
                    if (value.length() > 0) {
                        value.append(",");
                    }
                    value.append(id);
                }
                editDialog.dismiss();
                // The whole label set replaces the old one in one field; the reload that follows
                // rebuilds labelIds.
                upXiu("labelIds", value.toString());
            }
        });
        editDialog.show();
    }

    private void showIntroDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_pe_jj, null);
        final EditText edJj = inflate.findViewById(R.id.ed_jj);
        TextView tv_sh = inflate.findViewById(R.id.tv_sh);
        TextView tv_lj = inflate.findViewById(R.id.tv_lj);
        edJj.setText(intro);
        // The cursor is placed after the prefilled intro so typing appends to it.
        edJj.setSelection(edJj.getText().length());
        editDialog = new CustomSettingDialog(this, R.style.customDialog_theme, inflate);
        tv_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        tv_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edJj.getText().toString().trim();
                // Text that is blank after trimming shows a toast and keeps the dialog open;
                // otherwise the trimmed text is posted.
                if (text.isEmpty()) {
                    ToastUtil.showToast(PersonalDataActivity.this, "请输入个人简介");
                    return;
                }
                editDialog.dismiss();
                upXiu("briefIntroduction", text);
            }
        });
        editDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to PhotoUtil first, before the resultCode check, and a returned bitmap
        // is uploaded: the cover after BitmapUtil.compfm, the avatar unchanged.
        Bitmap bitmap = photoUtil.onActivityResult(requestCode, resultCode, data);
        if (bitmap != null) {
            upImage(fmTp ? BitmapUtil.compfm(bitmap) : bitmap);
        }
        // The other cases act only on RESULT_OK; backing out of the viewer, the player or the
        // picker changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RESULT_REQUEST_CHKAN:
                upXiu("imageVideoId", "");
                break;
            case RESULT_REQUEST_SHIPINCHKAN:
                upXiu("videoId", "");
                break;
            case CityPickerActivity.REQUEST_CODE_PICK_CITY:
                if (data != null) {
                    String city = data.getStringExtra(CityPickerActivity.KEY_PICKED_CITY);
                    // The picked name has to exist in CityUtil's table; a name that is not there
                    // is dropped without a message.
                    String code = cityCode(city);
                    if (code != null) {
                        upXiu("regionCode", code);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PhotoUtil gets the request code and the grant results of every permission answer this
        // screen receives.
        photoUtil.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Uploads the cropped avatar or cover; its URL then goes to updateInfo as avatarUrl or
     * imageVideoId.
     */
    private void upImage(Bitmap bitmap) {
        // fmTp is read when the upload starts, so it must not change between the sheet and this
        // call.
        final String ziduan = fmTp ? "imageVideoId" : "avatarUrl";
        // Cover and avatar go to different upload URLs.
        photoUtil.upImage(bitmap, 20, fmTp ? Constans.FMIMURL : Constans.IMUPURL, new PhotoUtil.OnUpListener() {
            @Override
            public void onUp(AuOneImResponse responses) {
                if (responses.getCode().equals("0000")) {
                    // The data of a successful upload is posted as the field's value, and that
                    // post reloads the page.
                    upXiu(ziduan, responses.getData());
                } else if (responses.getCode().equals(Constans.CODETE) ||
                        responses.getCode().equals(Constans.CODETY)) {
                    tiaoZhuan();
                }
            }
        });
    }

    /**
     * Posts one field of the profile; on success the page reloads and says so.
     */
    private void upXiu(String ziduan, String value) {
        // The only write path: posts accessToken and the single field given by ziduan, and the
        // server's answer decides whether the page reloads.
        OkHttpUtils.post()
                .url(Constans.BASEURL + "/celebrity/updateInfo")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams(ziduan, value)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                PostZlResponse postZlResponse = (PostZlResponse) AppUtils.parseJson(response, PostZlResponse.class);
                if (postZlResponse != null) {
                    if (postZlResponse.getCode().equals("0000")) {
                        // Reloads from the server instead of patching the views, so what is shown
                        // is what the server stored.
                        initCha();
                        ToastUtil.showToast(PersonalDataActivity.this, "修改成功");
                    } else if (postZlResponse.getCode().equals(Constans.CODETE) ||
                            postZlResponse.getCode().equals(Constans.CODETY)) {
                        tiaoZhuan();
                    }
                }
            }
        });
    }
}
