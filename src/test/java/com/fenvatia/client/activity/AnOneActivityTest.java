/*
 * Covers step 1 of the verification. The avatar comes from the camera or the album, goes through a
 * crop intent, and is uploaded to the StandIn server. On "next", every form answer is written to
 * shared preferences before step 2 opens. The main looper is paused, so each tap goes through
 * click, which runs the work that tap posted. FileProvider's root cache is emptied before each
 * test and the activity is torn down after it. AnTwoActivityTest and AnThreeActivityTest reuse
 * click, pick, writeJpeg and forgetFileProviderCache.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.fenvatia.client.Gestures;
import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Step 1 of the verification: avatar taken, cropped and uploaded; the form kept for step 3. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnOneActivityTest {

    /**
     * This field is set by open and torn down by close. Each test must call open, because close
     * uses it unconditionally.
     */
    private ActivityController<AnOneActivity> controller;

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // This runs before each test, so that FileProvider resolves its roots against this test's
        // directories.
        forgetFileProviderCache();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void avatarAndFormAreKeptAndStepTwoOpens() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        // The camera permission is granted before the activity is built, so "take photo" starts
        // the capture intent with no permission request in between. The album path below shows the
        // request step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AnOneActivity form = open();

        // reTx opens the avatar dialog, which offers take photo (tv_take_photo) and album
        // (tv_take_pic).
        click(form.reTx);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The test writes a 600 by 800 picture to the file the activity expects, then reports
        // RESULT_OK for the capture.
        writeJpeg(form.photoUtil.outputImage, 600, 800);
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop reads the camera's EXTRA_OUTPUT as its input. An aspectX of 1 marks the avatar
        // crop, against 3 for step 2's cover.
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());
        assertEquals(1, crop.intent.getIntExtra("aspectX", 0));
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop result goes to the path of the crop intent's own EXTRA_OUTPUT, as a 480 by 480
        // square.
        writeJpeg(new File(cropped.getPath()), 480, 480);
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, null);
        SharedPreferenceUtil prefs = StandIn.prefs();
        // The upload runs after the crop result. upimdz receives the server URL under /files/ and
        // upimdzbd the local cropped URI.
        StandIn.waitFor(() -> prefs.getString("upimdz") != null);
        assertTrue(prefs.getString("upimdz").startsWith(StandIn.server().url() + "/files/"));
        assertEquals(cropped.toString(), prefs.getString("upimdzbd"));

        form.edName.setText("小明");
        click(form.tvSf);
        // Row 2 of the identity picker is stored as "3" in upsfxz: the stored value is the row
        // position plus one.
        pick(ShadowDialog.getLatestDialog(), 2);
        assertEquals("主播", form.tvSf.getText().toString());
        click(form.tvBq);
        Dialog labels = ShadowDialog.getLatestDialog();
        GridView grid = labels.findViewById(R.id.gv_bq);
        // ticks between scrolls down and up, which recycle the rows
        check(grid, 3);
        check(grid, 9);
        check(grid, 0);
        click(labels.findViewById(R.id.tv_qd));
        // The label text follows list order, not tap order. Taps on 3, 9 and 0 give the ids
        // "1,4,10" in upbqid, each being position plus one.
        assertEquals("歌手,舞蹈,时尚", form.tvBq.getText().toString());
        form.edContent.setText("爱唱歌");
        // tvEdGuangbi shows the length of the introduction, and three characters give "3".
        assertEquals("3", form.tvEdGuangbi.getText().toString());
        form.edPt.setText("抖音");
        form.edPtId.setText("xm001");
        form.edFsNum.setText("12000");
        // With every field filled, "next" writes all seven answers to prefs and starts
        // AnTwoActivity.
        click(form.edXyb);

        assertEquals(AnTwoActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("小明", prefs.getString("upgrxm"));
        assertEquals("3", prefs.getString("upsfxz"));
        assertEquals("1,4,10", prefs.getString("upbqid"));
        assertEquals("爱唱歌", prefs.getString("upgrjj"));
        assertEquals("抖音", prefs.getString("uppt"));
        assertEquals("xm001", prefs.getString("upptid"));
        assertEquals("12000", prefs.getString("upfssl"));
    }

    @Test
    public void albumAfterStorageGrantAndNextNeedsAvatarThenName() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        AnOneActivity form = open();

        // Tapping "next" before any avatar exists stops at the avatar check and shows its toast.
        click(form.edXyb);
        assertEquals("请上传您的头像", ShadowToast.getTextOfLatestToast());
        click(form.reTx);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic));
        // The album choice asks for storage permission with request code 1 and waits for the
        // answer.
        assertEquals(1, shadowOf(form).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand. 0 is PackageManager.PERMISSION_GRANTED, and the album
        // pick intent follows it.
        form.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        // An album pick is cropped straight from the picked content URI, with no copy made first.
        assertEquals(picked, crop.intent.getData());
        writeJpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 480, 480);
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, null);
        StandIn.waitFor(() -> StandIn.prefs().getString("upimdz") != null);

        click(form.edXyb);
        // Once the avatar is uploaded, the next check is the name. A failed check writes nothing,
        // so upgrxm stays null.
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.prefs().getString("upgrxm"));
    }

    private AnOneActivity open() {
        // setup() takes the activity through create, start and resume. The controller is kept so
        // that close can finish it.
        controller = Robolectric.buildActivity(AnOneActivity.class).setup();
        return controller.get();
    }

    /** FileProvider keeps its roots in a static cache, while Robolectric gives each test new directories. */
    static void forgetFileProviderCache() throws Exception {
        // The private static map is read by reflection and emptied, so the next FileProvider
        // lookup builds its roots again.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void writeJpeg(File file, int width, int height) throws Exception {
        // A solid-colour bitmap is compressed as JPEG at quality 90 into the file, replacing
        // anything there. The stream is closed even if compressing fails.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Selects a row of the picker dialog and submits it. */
    static void pick(Dialog picker, int position) {
        // The first ListView anywhere in the dialog is clicked at the position, with the row id
        // set equal to it. The TextView reading 确定 then confirms the choice.
        ListView list = find(picker.getWindow().getDecorView(), ListView.class, null);
        list.performItemClick(null, position, position);
        click(find(picker.getWindow().getDecorView(), TextView.class, "确定"));
    }

    private static void check(GridView grid, int position) {
        // Gestures.row brings up the grid's row at that position, and its circle_friend_sel view
        // is clicked to tick it.
        Gestures.row(grid, position).findViewById(R.id.circle_friend_sel).performClick();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A depth-first, parent-first search that returns the first match. When text is given, the
        // matching view is cast to TextView, so type must be TextView or a subclass.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no view matched, and a caller such as pick would then fail on it.
        return null;
    }

    static void click(View view) {
        // Under the paused looper nothing posted by the click runs by itself. Idling afterwards
        // makes dialogs, toasts and started intents visible to the next assertion.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
