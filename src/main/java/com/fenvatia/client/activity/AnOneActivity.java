package com.fenvatia.client.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.fenvatia.client.Constans;
import com.fenvatia.client.R;
import com.fenvatia.client.adapter.JutypeAdapter;
import com.fenvatia.client.bean.BounscBean;
import com.fenvatia.client.response.AuOneImResponse;
import com.fenvatia.client.utils.DialogUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.fenvatia.client.widght.CustomSettingDialog;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Step 1 of verification: avatar (camera or album, cropped square and uploaded), name, identity
 * type, labels, intro, platform, platform id and fans. ed_xyb stores them in the preferences that
 * AnThreeActivity sends ("upimdz", "upgrxm", "upsfxz", "upbqid", "upgrjj", "uppt", "upptid",
 * "upfssl") and opens AnTwoActivity.
 */
public class AnOneActivity extends BaseActivity {

    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.im_tx)
    public ImageView imTx;
    @BindView(R.id.re_tx)
    public RelativeLayout reTx;
    @BindView(R.id.tv_ed_guangbi)
    public TextView tvEdGuangbi;
    @BindView(R.id.ed_content)
    public EditText edContent;
    @BindView(R.id.tv_ed_guangbiao)
    public TextView tvEdGuangbiao;
    @BindView(R.id.ed_xyb)
    public TextView edXyb;
    @BindView(R.id.ed_name)
    public EditText edName;
    @BindView(R.id.tv_sf)
    public TextView tvSf;
    @BindView(R.id.lin_wh)
    public LinearLayout linWh;
    @BindView(R.id.tv_bq)
    public TextView tvBq;
    @BindView(R.id.ed_pt)
    public EditText edPt;
    @BindView(R.id.ed_pt_id)
    public EditText edPtId;
    @BindView(R.id.ed_fs_num)
    public EditText edFsNum;

    public File outputImage;
    public Uri imageUri;
    public Uri cropImageUri;
    public static final int TAKE_PHOTO = 5;
    public static final int CHOOSE_PHOTO = 7;
    public static final int RESULT_REQUEST_CODE = 6;
    /**
     * Longest intro, shown as the limit of the counter.
     */
    public static final int JJ_MAX = 100;
    public SharedPreferenceUtil spUtil;
    public String sys;
    public String accessToken;
    /**
     * Chosen identity type, 1-based position in R.array.an_sf_list; "" until one is chosen.
     */
    public String sfType = "";
    public List<String> sfList;
    /**
     * Labels with their selection; ids are 1-based positions in R.array.an_bq_list.
     */
    public List<BounscBean> bqList;
    public String bqIds = "";
    public String bqNames = "";
    public CustomSettingDialog bqDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anone;
    }

    @Override
    public void initTitle2() {
        initTitle();
    }

    @Override
    public void initData2() {
        spUtil = new SharedPreferenceUtil(this);
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") == null ? "" : spUtil.getString("sessionToken");

        sfList = Arrays.asList(getResources().getStringArray(R.array.an_sf_list));
        String[] bqs = getResources().getStringArray(R.array.an_bq_list);
        bqList = new ArrayList<>();
        for (int i = 0; i < bqs.length; i++) {
            bqList.add(new BounscBean(i + 1, bqs[i], false));
        }

        edContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(JJ_MAX)});
        tvEdGuangbiao.setText("/" + JJ_MAX);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvEdGuangbi.setText(s.length() + "");
            }
        });

        initZl();
    }

    /**
     * Fills the form from the preferences kept by an earlier pass through this screen.
     */
    private void initZl() {
        String txbd = spUtil.getString("upimdzbd") == null ? "" : spUtil.getString("upimdzbd");
        String tx = spUtil.getString("upimdz") == null ? "" : spUtil.getString("upimdz");
        if (!tx.isEmpty() && !txbd.isEmpty()) {
            Glide.with(this).load(txbd).into(imTx);
        }
        edName.setText(spUtil.getString("upgrxm") == null ? "" : spUtil.getString("upgrxm"));
        String sf = spUtil.getString("upsfxz") == null ? "" : spUtil.getString("upsfxz");
        if (!sf.isEmpty()) {
            int i = Integer.parseInt(sf);
            if (i >= 1 && i <= sfList.size()) {
                sfType = sf;
                tvSf.setText(sfList.get(i - 1));
            }
        }
        String ids = spUtil.getString("upbqid") == null ? "" : spUtil.getString("upbqid");
        if (!ids.isEmpty()) {
            List<String> idList = Arrays.asList(ids.split(","));
            for (BounscBean bean : bqList) {
                bean.setSelect(idList.contains(bean.getId() + ""));
            }
            showBq(new JutypeAdapter(this, bqList));
        }
        String jj = spUtil.getString("upgrjj") == null ? "" : spUtil.getString("upgrjj");
        edContent.setText(jj);
        tvEdGuangbi.setText(edContent.getText().length() + "");
        edPt.setText(spUtil.getString("uppt") == null ? "" : spUtil.getString("uppt"));
        edPtId.setText(spUtil.getString("upptid") == null ? "" : spUtil.getString("upptid"));
        edFsNum.setText(spUtil.getString("upfssl") == null ? "" : spUtil.getString("upfssl"));
    }

    private void initTitle() {
        BaseTitleLeftView back_left = new BaseTitleLeftView(this);
        back_left.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        back_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(back_left);
        BaseTitleRightView backRight = new BaseTitleRightView(this);
        backRight.setImage(22, 22, 20, R.mipmap.cer_kf, ImageView.ScaleType.FIT_CENTER);
        backRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil dialogUtil = new DialogUtil(AnOneActivity.this);
                dialogUtil.CustomerDialog();
            }
        });
        titleReset.addRightView(backRight);
    }

    @OnClick({R.id.re_tx, R.id.ed_xyb, R.id.tv_sf, R.id.tv_bq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_tx:
                showBottomDialog();
                break;
            case R.id.tv_sf:
                initSf();
                break;
            case R.id.tv_bq:
                showBqDialog();
                break;
            case R.id.ed_xyb:
                String tx = spUtil.getString("upimdz") == null ? "" : spUtil.getString("upimdz");
                String name = edName.getText().toString().trim();
                if (tx.isEmpty()) {
                    ToastUtil.showToast(this, "请上传您的头像");
                } else if (name.isEmpty()) {
                    ToastUtil.showToast(this, "请填写您的姓名");
                } else {
                    spUtil.putString("upgrxm", name);
                    spUtil.putString("upsfxz", sfType);
                    spUtil.putString("upbqid", bqIds);
                    spUtil.putString("upbqna", bqNames);
                    spUtil.putString("upgrjj", edContent.getText().toString().trim());
                    spUtil.putString("uppt", edPt.getText().toString().trim());
                    spUtil.putString("upptid", edPtId.getText().toString().trim());
                    spUtil.putString("upfssl", edFsNum.getText().toString().trim());
                    startActivity(new Intent(AnOneActivity.this, AnTwoActivity.class));
                }
                break;
        }
    }

    /**
     * Identity types; the stored value is the 1-based position, sent as celebrityType.
     */
    private void initSf() {
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvSf.setText(sfList.get(options1));
                sfType = (options1 + 1) + "";
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setBgColor(Color.parseColor("#141313"))
                .setTitleBgColor(Color.parseColor("#141313"))//标题背景颜色
                .setCancelText("取消")//取消按钮文字
                .setTitleText("请选择您的身份")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(14)//标题文字大小
                .setSubmitColor(Color.parseColor("#FFE6C0"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#DEDEE4"))//取消按钮文字颜色
                .setTitleColor(Color.parseColor("#DEDEE4"))//标题文字颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(Color.parseColor("#DEDEE4"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#80DEDEE4"))
                .setLineSpacingMultiplier(2)
                .setDividerColor(Color.parseColor("#141313"))
                .setSelectOptions(sfType.isEmpty() ? 0 : Integer.parseInt(sfType) - 1)
                .build();

        pvCustomOptions.setPicker(sfList);//添加数据源
        pvCustomOptions.show();
    }

    /**
     * Label chooser: a grid of checkable labels. "确定" keeps the checked ones, "取消" drops the
     * changes made in the dialog.
     */
    private void showBqDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_an_bq, null);
        GridView gvBq = inflate.findViewById(R.id.gv_bq);
        TextView tvQx = inflate.findViewById(R.id.tv_qx);
        TextView tvQd = inflate.findViewById(R.id.tv_qd);
        // The dialog works on a copy, so a cancel leaves the kept selection as it was.
        final List<BounscBean> list = new ArrayList<>();
        for (BounscBean bean : bqList) {
            list.add(new BounscBean(bean.getId(), bean.getNum(), bean.isSelect()));
        }
        final JutypeAdapter adapter = new JutypeAdapter(this, list);
        gvBq.setAdapter(adapter);
        bqDialog = new CustomSettingDialog(this, R.style.customDialog_theme, inflate);
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bqDialog.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bqList = list;
                showBq(adapter);
                bqDialog.dismiss();
            }
        });
        bqDialog.show();
    }

    private void showBq(JutypeAdapter adapter) {
        bqIds = TextUtils.join(",", adapter.getRedCodeid());
        bqNames = TextUtils.join(",", adapter.getRedCode2());
        tvBq.setText(bqNames);
    }

    /**
     * Bottom sheet with three choices, as on AnTwoActivity's cover.
     */
    private void showBottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.item_popwin_photo, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(AnOneActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(AnOneActivity.this, Manifest.permission.CAMERA)) {
                        //提示用户去自行打开
                        ToastUtil.showToast(AnOneActivity.this, "相机权限已被禁止");
                    } else {
                        ActivityCompat.requestPermissions(AnOneActivity.this, new String[]{
                                Manifest.permission.CAMERA
                        }, 100);
                    }
                } else {
                    takePhoto();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(AnOneActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AnOneActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    openAlbum();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void takePhoto() {
        outputImage = new File(getExternalCacheDir(), "gerentouxinag_image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(AnOneActivity.this,
                    "com.fenvatia.client.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Square crop at 480x480 into a fresh timestamped file.
     */
    private void cropPhoto(Uri uri) {
        File outputImage = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropImageUri = Uri.fromFile(outputImage);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        //开启裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        //裁剪框比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出图片宽高
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        //是否返回图片数据
        intent.putExtra("return-data", false);
        //裁剪图片保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    cropPhoto(imageUri);
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK && data != null) {
                    cropPhoto(data.getData());
                }
                break;
            case RESULT_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(this.getContentResolver().openInputStream(cropImageUri));
                        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                        BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                        stream.flush();
                        stream.close();

                        upImage(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void openAlbum() {
        String IMAGE_UNSPECIFIED = "image/*";
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        startActivityForResult(intentToPickPic, CHOOSE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the avatar to Constans.IMUPURL; "0000" keeps the server value in "upimdz" and the
     * local crop URI in "upimdzbd".
     */
    private void upImage(File file) {
        OkHttpUtils.post()
                .addHeader("sys", sys)
                .addFile("file", AppUtils.newBuilder("server_").append(System.currentTimeMillis()).append(".jpg").toString(), file)
                .addParams("accessToken", accessToken)
                .url(Constans.IMUPURL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(AnOneActivity.this, "网络连接超时");
                    }

                    @Override
                    public void onResponse(String response) {
                        AuOneImResponse responses = (AuOneImResponse) AppUtils.logAndParseJson("uisdjnji", response, response, AuOneImResponse.class);
                        if (responses != null) {
                            if (responses.getCode().equals("0000")) {
                                spUtil.putString("upimdz", responses.getData());
                                spUtil.putString("upimdzbd", cropImageUri + "");
                                Glide.with(AnOneActivity.this).load(cropImageUri).into(imTx);
                            }
                        }
                    }
                });
    }
}
