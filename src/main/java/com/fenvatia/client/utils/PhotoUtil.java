/*
 * Drives picking a picture for upload. showBottomDialog stores the crop settings and offers
 * camera, album or cancel; each path asks for its permission first. The owning activity must
 * forward its onActivityResult and onRequestPermissionsResult calls here. Camera and album results
 * start cropPhoto, and the crop result is decoded into a Bitmap. State passes between these calls
 * through imageUri and cropImageUri, so one instance tracks one pick at a time.
 */
package com.fenvatia.client.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.util.AppUtils;

import com.fenvatia.client.R;
import com.fenvatia.client.response.AuOneImResponse;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照/相册选图: the photo sheet (item_popwin_photo) of AnOneActivity and PersonalDataActivity.
 * A picture taken or picked is cropped into a fresh file; the screen passes its results and
 * permission answers here and uploads what onActivityResult gives back with upImage.
 */
public class PhotoUtil {

    /**
     * Request codes given to startActivityForResult. The activity hands the same codes back to
     * onActivityResult.
     */
    public static final int TAKE_PHOTO = 5;
    public static final int RESULT_REQUEST_CODE = 6;
    public static final int CHOOSE_PHOTO = 7;

    public Activity activity;
    /**
     * sys goes out as a header and accessToken as a form field on each upload.
     */
    public String sys, accessToken;
    /**
     * The camera's target file. imageUri points at it, and the crop reads from it after
     * TAKE_PHOTO.
     */
    public File outputImage;
    public Uri imageUri;
    /**
     * Set by cropPhoto and read when RESULT_REQUEST_CODE returns; the crop writes its output here.
     */
    public Uri cropImageUri;
    /**
     * True: a camera permission denied before is not asked again but told in a toast, and a
     * refused storage permission is told too.
     */
    public boolean toastDenied;
    /**
     * Crop settings kept from showBottomDialog until cropPhoto runs. All are 0 before the first
     * call.
     */
    private int aspectX, aspectY, outputX, outputY;

    public PhotoUtil(Activity activity, String sys, String accessToken) {
        this.activity = activity;
        this.sys = sys;
        this.accessToken = accessToken;
    }

    public interface OnUpListener {
        void onUp(AuOneImResponse response);
    }

    /**
     * Bottom sheet with three choices; the crop that follows has this aspect and output size.
     */
    public void showBottomDialog(int aspectX, int aspectY, int outputX, int outputY) {
        // Stored in fields because the crop only starts later, after an activity result has come
        // back.
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        View inflate = View.inflate(activity, R.layout.item_popwin_photo, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity and full width make the dialog a sheet along the foot of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // After an earlier refusal, shouldShowRequestPermissionRationale is true. With
                    // toastDenied set, the user is then told rather than asked again; without it,
                    // the request is repeated.
                    if (toastDenied && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                        //提示用户去自行打开
                        ToastUtil.showToast(activity, "相机权限已被禁止");
                    } else {
                        // Code 100 is matched in onRequestPermissionsResult, which takes the photo
                        // once the permission is granted.
                        ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.CAMERA}, 100);
                    }
                } else {
                    takePhoto();
                }
                // The sheet closes whichever branch ran, so after a permission prompt the flow
                // goes on through onRequestPermissionsResult.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Code 1 makes onRequestPermissionsResult open the album once the permission
                    // is granted.
                    ActivityCompat.requestPermissions(activity, new String[]{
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
        // The name is fixed, so each shot deletes and recreates the same file and only the latest
        // photo is kept.
        outputImage = new File(activity.getExternalCacheDir(), "gerentouxinag_image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, "com.fenvatia.client.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    private void openAlbum() {
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intentToPickPic, CHOOSE_PHOTO);
    }

    /**
     * Crop into a fresh timestamped file in the external cache.
     */
    private void cropPhoto(Uri uri) {
        // Named by the millisecond, so each crop gets its own file.
        File cropImage = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            if (cropImage.exists()) {
                cropImage.delete();
            }
            cropImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropImageUri = Uri.fromFile(cropImage);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the crop app read the source uri, which from N on may be a FileProvider uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // aspectX and aspectY fix the crop box's ratio; outputX and outputY set the output size.
        // For example, 1, 1, 300, 300 gives a 300x300 square.
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * A taken or picked picture goes on to the crop; the cropped one (written to cropImageUri only,
     * as return-data is false) is returned. Null for anything else.
     */
    public Bitmap onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, album or crop returns null and starts nothing further.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        switch (requestCode) {
            case TAKE_PHOTO:
                // The camera wrote into imageUri, so the crop starts from that uri rather than
                // from data.
                cropPhoto(imageUri);
                break;
            case CHOOSE_PHOTO:
                // An album result with no uri is dropped and nothing is returned.
                if (data != null && data.getData() != null) {
                    cropPhoto(data.getData());
                }
                break;
            case RESULT_REQUEST_CODE:
                try {
                    // If the crop file cannot be opened, openInputStream throws an IOException and
                    // null is returned.
                    return BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(cropImageUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
        return null;
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // An empty grantResults array, as from a cancelled request, counts as refused.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 100 && granted) {
            takePhoto();
        } else if (requestCode == 1 && granted) {
            openAlbum();
        } else if (requestCode == 1 && toastDenied) {
            Toast.makeText(activity, "You denied the permission", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the picture as a JPEG of this quality to a fresh file in the external cache and posts
     * it to url; a parsed answer goes to listener.
     */
    public void upImage(Bitmap bitmap, int quality, String url, final OnUpListener listener) {
        // The millisecond name keeps each upload's file apart. If the write fails, the upload is
        // skipped and the listener is never called.
        File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            // quality runs from 0 to 100, as Bitmap.compress takes it. A higher value keeps more
            // detail and makes a larger file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        OkHttpUtils.post()
                .addHeader("sys", sys)
                .addFile("file", "server_" + System.currentTimeMillis() + ".jpg", file)
                .addParams("accessToken", accessToken)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Every failure is shown as a timeout toast, and the listener is not
                        // called.
                        ToastUtil.showToast(activity, "网络连接超时");
                    }

                    @Override
                    public void onResponse(String response) {
                        AuOneImResponse responses = (AuOneImResponse) AppUtils.parseJson(response, AuOneImResponse.class);
                        // When parseJson gives null, the listener is not called.
                        if (responses != null) {
                            listener.onUp(responses);
                        }
                    }
                });
    }
}
