/*
 * Collects an image and a video for a multi-step flow. The image is taken with the camera or
 * picked from the album, cropped to 3:4, recompressed and uploaded, while the video path arrives
 * as an EventBus string. Progress lives in SharedPreferenceUtil under four keys: upfmtp holds the
 * upload reply data and upfmtpbd the local crop URI, while upfmsp and upfmspbd hold the two parts
 * of the video event. onResume rebuilds both previews from these keys, showGl tints edXyb by
 * whether upfmtp is set, and tapping edXyb continues to AnThreeActivity only once it is. The image
 * path runs showBottomDialog, takePhoto or openAlbum, onActivityResult, cropPhoto,
 * onActivityResult again, then upImage.
 */
package com.fenvatia.client.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.bumptech.glide.Glide;
import com.fenvatia.client.R;
import com.fenvatia.client.response.AuOneImResponse;
import com.fenvatia.client.utils.BitmapUtil;
import com.fenvatia.client.utils.DialogUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnTwoActivity extends BaseActivity {



    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.ed_name)
    public TextView edName;

    @BindView(R.id.lin_fm_bu)
    public LinearLayout linFmBu;
    @BindView(R.id.lin_sp_bu)
    public LinearLayout linSpBu;
    @BindView(R.id.ed_xyb)
    public TextView edXyb;
    @BindView(R.id.im_fm_zt)
    public ImageView imFmZt;
    @BindView(R.id.im_sp_zt)
    public ImageView imSpZt;

    /**
     * Camera target file; it is kept in a field together with imageUri so onActivityResult can
     * find the capture, because the camera intent writes to EXTRA_OUTPUT instead of returning
     * data.
     */
    public File outputImage;
    public Uri imageUri;
    /**
     * File URI the crop app writes to; it is read back in onActivityResult and stored under
     * upfmtpbd after a successful upload.
     */
    public Uri cropImageUri;
    /**
     * Request codes dispatched by onActivityResult: 5 and 7 lead to a crop, 6 carries the crop
     * result, and 15 and 16 come back from the image and video preview screens.
     */
    public static final int TAKE_PHOTO = 5;
    public static final int CHOOSE_PHOTO = 7;
    public static final int RESULT_REQUEST_CODE = 6;
    public static final int RESULT_REQUEST_CHKAN = 15;
    public static final int RESULT_REQUEST_SHIPINCHKAN = 16;
    public SharedPreferenceUtil spUtil;
    /**
     * Both are read once in initData2, and a missing preference becomes an empty string, so
     * accessToken is never null when upImage sends it.
     */
    public String sys;
    public String accessToken;
    @Override
    public void initTitle2() {
        initTitle();
    }

    @Override
    public void initData2() {
        // Registration happens here because BaseActivity.onCreate calls initData2. onDestroy
        // unregisters, and while registered getZhi receives String events on the main thread.
        EventBus.getDefault().register(AnTwoActivity.this);
       // spUtil must exist before onResume, showGl or any click handler reads it; onCreate, which
       // calls this, always runs before them.
       spUtil = new SharedPreferenceUtil(this);
        if (spUtil.getString("sys") == null){
            sys = "";
        }else {
            sys = spUtil.getString("sys");
        }

        if (spUtil.getString("sessionToken") != null){
            accessToken = spUtil.getString("sessionToken");
        }else {
            accessToken = "";
        }
    }

   /**
    * Expects at least two comma-separated parts, as in "a,b". The first part is stored under
    * upfmsp. The second is stored under upfmspbd and is also used as a local video path for the
    * thumbnail. An event without a comma makes values[1] throw ArrayIndexOutOfBoundsException. The
    * thumbnail then replaces the add button.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void getZhi(String event){
       Log.d("kodsoko",event);
       String[] values = event.split(",");
       spUtil.putString("upfmsp",values[0]);
       spUtil.putString("upfmspbd",values[1]);
       Bitmap bitmap = getVideoThumb(values[1]);
       imSpZt.setImageBitmap(bitmap);
       linSpBu.setVisibility(View.GONE);
       imSpZt.setVisibility(View.VISIBLE);
   }
    @Override
    public int getLayoutId() {
        return R.layout.activity_autwo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Builds the title bar: the left icon acts as back, and the right icon opens DialogUtil's
     * CustomerDialog.
     */
    private void initTitle() {
        BaseTitleLeftView back_left = new BaseTitleLeftView(this);
        //设置图片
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
                DialogUtil dialogUtil = new DialogUtil(AnTwoActivity.this);
                dialogUtil.CustomerDialog();
            }
        });
        titleReset.addRightView(backRight);

    }

    /**
     * Shows a full-width sheet anchored to the bottom with three choices; each choice dismisses
     * the sheet after acting.
     */
    private void showBottomDialog() {
        //创建dialog
        final Dialog dialog = new Dialog(this,R.style.DialogTheme);
        //初始化视图
        View inflate = View.inflate(this, R.layout.item_popwin_photo, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission there are two outcomes. If the system says a rationale
                // should be shown, the user only gets a toast and nothing is requested. Otherwise
                // code 100 is requested, and onRequestPermissionsResult calls takePhoto on a
                // grant.
                if (ContextCompat.checkSelfPermission(AnTwoActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(AnTwoActivity.this,Manifest.permission.CAMERA)){
                                //提示用户去自行打开
                                ToastUtil.showToast(AnTwoActivity.this,"相机权限已被禁止");
                            }else {
                                ActivityCompat.requestPermissions(AnTwoActivity.this, new String[]{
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
                // Album access is gated on WRITE_EXTERNAL_STORAGE under code 1; a grant reruns
                // openAlbum and a denial shows a toast.
                if (ContextCompat.checkSelfPermission(AnTwoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AnTwoActivity.this, new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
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
        // Fixed name, so each capture replaces the last one. Deleting first and recreating leaves
        // an empty file for the camera app to fill. An IOException is only printed, and the intent
        // still starts.
        outputImage = new File(getExternalCacheDir(), "gerentouxinag_image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(AnTwoActivity.this,
                    "com.fenvatia.client.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result carries no image data because EXTRA_OUTPUT is set, so the TAKE_PHOTO case
        // crops from imageUri instead.
        startActivityForResult(intent, TAKE_PHOTO);
    }
    private void cropPhoto(Uri uri){
        // This local file shadows the outputImage field; the timestamp name gives each crop its
        // own file in the external cache.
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
        // Read and write grants let the crop app open a content URI, such as the FileProvider one
        // from takePhoto.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        //开启裁剪
        intent.putExtra("crop","true");
        intent.putExtra("scale",true);
        //裁剪框比例
        intent.putExtra("aspectX",3);
        intent.putExtra("aspectY",4);
        //输出图片宽高
        intent.putExtra("outputX",720);
        intent.putExtra("outputY",960);
        //是否返回图片数据
        intent.putExtra("return-data",false);
        //裁剪图片保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT,cropImageUri);
        intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection",true);
        // With return-data false, the cropped image is read back from cropImageUri in the
        // RESULT_REQUEST_CODE case.
        startActivityForResult(intent,RESULT_REQUEST_CODE);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case acts only on RESULT_OK, so a cancelled camera, picker, crop or preview leaves
        // all state unchanged.
        switch (requestCode){
            case TAKE_PHOTO:
                if (resultCode==RESULT_OK){
                    cropPhoto(imageUri);
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode==RESULT_OK){
                    handleImageOnKitKat(data);
                }
                break;
            case RESULT_REQUEST_CODE:
                if (resultCode==RESULT_OK){
                    try {
                        // Decodes the crop, passes it through BitmapUtil.compfm, writes it as JPEG
                        // at quality 20 to a fresh cache file and uploads that file. cropImageUri
                        // still points at the uncompressed crop. Any IOException ends in a failure
                        // toast, and nothing is uploaded.
                        InputStream crop = this.getContentResolver().openInputStream(cropImageUri);
                        Bitmap bitmap1 = BitmapFactory.decodeStream(crop);
                        crop.close();
                        Bitmap bitmap = BitmapUtil.compfm(bitmap1);
                        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");

                        BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream);
                        stream.flush();
                        stream.close();

                        upImage(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(AnTwoActivity.this, "图片上传失败");
                    }
                }
                break;
            case RESULT_REQUEST_CHKAN:
                if (resultCode==RESULT_OK){
                    // Back from the image preview with OK: both image keys are cleared and the add
                    // button shows again. showGl then applies the dimmed colour because upfmtp is
                    // now empty.
                    linFmBu.setVisibility(View.VISIBLE);
                    imFmZt.setVisibility(View.GONE);
                    spUtil.putString("upfmtp","");
                    spUtil.putString("upfmtpbd","");
                    showGl();
                }
                break;
            case RESULT_REQUEST_SHIPINCHKAN:
                if (resultCode==RESULT_OK){
                    // Same reset for the video keys; showGl here still depends only on upfmtp, so
                    // the edXyb colour is unaffected by the video.
                    linSpBu.setVisibility(View.VISIBLE);
                    imSpZt.setVisibility(View.GONE);
                    spUtil.putString("upfmsp","");
                    spUtil.putString("upfmspbd","");
                    showGl();
                }
                break;
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void openAlbum() {
        String IMAGE_UNSPECIFIED = "image/*";
        // ACTION_PICK on the external images collection; the chosen item's URI comes back in data
        // and reaches cropPhoto through handleImageOnKitKat.
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        startActivityForResult(intentToPickPic, CHOOSE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Code 1 comes from the album choice, 100 from the camera choice and 103 from the video
            // button. After a grant the original action is run.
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
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(AnTwoActivity.this, CameraActivity.class).putExtra("rzsp", "rzsp"));
                }
                break;
            default:
        }
    }

    @TargetApi(19)
    private void handleImageOnKitKat(Intent data) {
        // The picker's URI is passed to cropPhoto unchanged, so the crop app reads it directly.
        Uri imgUri = data.getData();
        cropPhoto(imgUri);
    }

    private void handleImageBeforeKitKat(Intent data) {
        Uri imgUri = data.getData();
        cropPhoto(imgUri);
    }

    /**
     * Returns false both for a missing file and for any exception while checking, so callers treat
     * errors as absent.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }



    /**
     * getFrameAtTime() with no argument returns a representative frame, or null if none can be
     * decoded. setDataSource throws for a path it cannot open. The retriever is released either way.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        String fm;
        String sp;
        if (spUtil.getString("upfmtpbd") == null) {
             fm = "";
        }else {
             fm = spUtil.getString("upfmtpbd");
        }
        if (spUtil.getString("upfmspbd") == null) {
            sp = "";
        }else {
            sp = spUtil.getString("upfmspbd");
        }

        if (!fm.isEmpty()){
            linFmBu.setVisibility(View.GONE);
            imFmZt.setVisibility(View.VISIBLE);
            Glide.with(this).load(fm).into(imFmZt);

        }
        if (!sp.isEmpty()){
            if (fileIsExists(sp)) {
                linSpBu.setVisibility(View.GONE);
                imSpZt.setVisibility(View.VISIBLE);
                Bitmap bitmap = getVideoThumb(sp);
                imSpZt.setImageBitmap(bitmap);
            }
        }

        showGl();

    }

    /**
     * Colours edXyb by whether upfmtp, the upload reply data, is non-empty: black_theme once
     * uploaded and black_30theme otherwise. This mirrors the check in onViewClicked that gates
     * AnThreeActivity.
     */
    private void showGl() {
        String fm;
        if (spUtil.getString("upfmtp") == null) {
            fm = "";
        }else {
            fm = spUtil.getString("upfmtp");
        }

        if (!fm.isEmpty()){
            edXyb.setTextColor(getResources().getColor(R.color.black_theme));
        }else {
            edXyb.setTextColor(getResources().getColor(R.color.black_30theme));
        }
    }

    /**
     * Posts the file as multipart field "file" under the name "server_" plus the current
     * milliseconds plus ".jpg", with accessToken as a form field. Only a parsed reply with code
     * "0000" changes state: its data goes to upfmtp, the crop URI to upfmtpbd, and the preview
     * shows the crop. A null parse or any other code is ignored without a message, while transport
     * errors show a toast.
     */
    private void upImage(File file){
        OkHttpUtils.post()//
                .addFile("file", "server_" + System.currentTimeMillis() + ".jpg", file)
                .addParams("accessToken",accessToken)
                .url("https://oss.upload-host.example/uploadflv/cover/image")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(AnTwoActivity.this,"网络连接超时");
                    }

                    @Override
                    public void onResponse(String response) {
                        AuOneImResponse responses = (AuOneImResponse) AppUtils.logAndParseJson("uisdjnji", response, response, AuOneImResponse.class);
                        if (responses != null) {
                            if (responses.getCode().equals("0000")) {
                                String data = responses.getData();
                                spUtil.putString("upfmtp",data);
                                spUtil.putString("upfmtpbd",cropImageUri+"");
                                linFmBu.setVisibility(View.GONE);
                                imFmZt.setVisibility(View.VISIBLE);
                                Glide.with(AnTwoActivity.this).load(cropImageUri).into(imFmZt);
                                showGl();
                            }
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData2, so EventBus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(AnTwoActivity.this);
    }


    @OnClick({R.id.lin_fm_bu, R.id.lin_sp_bu,R.id.ed_xyb,R.id.im_fm_zt,R.id.im_sp_zt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_fm_bu:
                showBottomDialog();
                break;
            case R.id.lin_sp_bu:
                // Video recording needs WRITE_EXTERNAL_STORAGE. Code 103 makes
                // onRequestPermissionsResult open CameraActivity after a grant, with the same
                // intent as the else branch.
                if (ContextCompat.checkSelfPermission(AnTwoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AnTwoActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            , 103);
                } else {

                    startActivity(new Intent(AnTwoActivity.this, CameraActivity.class).putExtra("rzsp", "rzsp"));
                }
                break;
            case R.id.ed_xyb:
                // Continue only when upfmtp holds upload reply data; otherwise a toast asks for
                // the image.
                String fm;
                if (spUtil.getString("upfmtp") == null) {
                    fm = "";
                } else {
                    fm = spUtil.getString("upfmtp");
                }

                if (!fm.isEmpty()){
                    Intent intent1 = new Intent(AnTwoActivity.this,AnThreeActivity.class);
                    startActivity(intent1);
                }else {
                    ToastUtil.showToast(this,"请上传您的封面图片");
                }
                break;
            case R.id.im_fm_zt:
                // Opens the image preview with the local crop URI; an OK result returns as
                // RESULT_REQUEST_CHKAN and clears the image keys.
                String path;
                if (spUtil.getString("upfmtpbd") == null) {
                    path = "";
                }else {
                    path = spUtil.getString("upfmtpbd");
                }

                Intent intent2 = new Intent(AnTwoActivity.this,PictureEnActivity.class).putExtra("cktp",path);
                startActivityForResult(intent2,RESULT_REQUEST_CHKAN);
                break;
            case R.id.im_sp_zt:
                // Opens playback of the stored video path; an OK result returns as
                // RESULT_REQUEST_SHIPINCHKAN and clears the video keys.
                String spath;
                if (spUtil.getString("upfmspbd") == null) {
                    spath = "";
                }else {
                    spath = spUtil.getString("upfmspbd");
                }
                Log.d("kfodso",spath);
                Intent intent3 = new Intent(AnTwoActivity.this,VideoPlayActivity.class).
                        putExtra("bfsp",spath).putExtra("rzsp","rzsp");
                startActivityForResult(intent3,RESULT_REQUEST_SHIPINCHKAN);
                break;
        }
    }
}
