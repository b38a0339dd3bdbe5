/*
 * Checks PersonalDataActivity for an account whose verification profile newAccount has posted to
 * StandIn's server. The labels, introduction and city are edited through dialogs and
 * CityPickerActivity and must show again after reopening. The avatar and cover go through album
 * and crop requests, and the cover is deleted in PictureEnActivity. A video is recorded in
 * CameraActivity and deleted in VideoPlayActivity, and logout is checked. Results from other
 * screens are delivered by hand with receiveResult, using the result code and intent from those
 * screens' shadows. open waits for the nickname, which shows that the profile answer has arrived.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvatia.client.Gestures;
import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.utils.ClickUtil;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalDataActivityTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** The camera's finish button leaves its time in ClickUtil's static; the next test's clock starts over. */
    @After
    public void forgetTheLastClick() throws Exception {
        // The field is private, so it is reached by reflection; the static is passed as null.
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Setting it to minus the delay makes a click at clock time 0 already one full delay
        // later. For example, with a delay of 1000 the stored time is -1000, and 0 - (-1000) =
        // 1000.
        last.setLong(null, -ClickUtil.MIN_CLICK_DELAY_TIME);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void grant(String... permissions) {
        // grantPermissions lives on the application's shadow, hence the cast.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A new account with the verification profile sent, as after AnThreeActivity. */
    private static void newAccount() throws Exception {
        String token = StandIn.signIn(StandIn.newPhone());
        // The posted type, labels 1 and 3 and introduction are what the first test expects to see
        // when the screen opens.
        StandIn.post("/celebrity/verified/v2", "accessToken", token, "stageName", "周小鱼", "celebrityType", "2",
                "labelIds", "1,3", "briefIntroduction", "唱歌", "celebrityStatus", "1", "remark", "3");
    }

    private static ActivityController<PersonalDataActivity> open() {
        ActivityController<PersonalDataActivity> controller = Robolectric.buildActivity(PersonalDataActivity.class).setup();
        // The nickname is empty until the server's profile answer is applied, so this wait marks
        // the screen as loaded.
        StandIn.waitFor(() -> controller.get().tvPeNicheng.getText().length() > 0);
        return controller;
    }

    /** The photo sheet, then the album and the cropper answered as those apps do; answers the crop request. */
    private static Intent pickAndCrop(PersonalDataActivity a, int row) throws Exception {
        a.findViewById(row).performClick();
        idle();
        // tv_take_pic picks from the album, which must go out as an ACTION_PICK request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic).performClick();
        idle();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(a.getExternalCacheDir(), "album.png");
        // Copies a project PNG into the external cache as the picked photo.
        Files.copy(new File("stubs/server/files/fan2.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The cropper writes its output to the uri in EXTRA_OUTPUT, so the photo is copied there
        // before answering.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(photo.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Answers with an empty intent, so the screen has only the file at EXTRA_OUTPUT to go on.
        // The crop request is returned so callers can check its aspect ratio.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        return crop;
    }

    private static void clickTitleRight(Activity activity) {
        // Clicks every BaseTitleRightView child of the title bar, which is where the viewer and
        // player keep their delete action.
        ViewGroup title = activity.findViewById(R.id.title_reset);
        for (int i = 0; i < title.getChildCount(); i++) {
            if (title.getChildAt(i) instanceof BaseTitleRightView) {
                title.getChildAt(i).performClick();
            }
        }
        idle();
    }

    @Test
    public void labelsIntroAndCityAreSavedAndShownAfterReopening() throws Exception {
        newAccount();
        ActivityController<PersonalDataActivity> first = open();
        PersonalDataActivity a = first.get();
        assertEquals("网红", a.tvSf.getText().toString());
        assertEquals("歌手、主持人", a.tvBq.getText().toString());
        assertEquals("唱歌", a.tvJj.getText().toString());

        a.reBq.performClick();
        idle();
        Dialog labels = ShadowDialog.getLatestDialog();
        ListView list = labels.findViewById(R.id.lv_bq);
        // ticks between scrolls down and up, which recycle the rows
        Gestures.row(list, 4).findViewById(R.id.circle_friend_sel).performClick();
        Gestures.row(list, 8).findViewById(R.id.circle_friend_sel).performClick();
        Gestures.row(list, 0).findViewById(R.id.circle_friend_sel).performClick();
        labels.findViewById(R.id.tv_lj).performClick();
        // Three taps toggle the labels: the result keeps one of the two starting labels and adds
        // two new ones, so one of the taps removed a label.
        StandIn.waitFor(() -> a.tvBq.getText().toString().equals("主持人、搞笑、旅行"));

        a.reJj.performClick();
        idle();
        Dialog intro = ShadowDialog.getLatestDialog();
        ((EditText) intro.findViewById(R.id.ed_jj)).setText("爱唱歌的主持人");
        intro.findViewById(R.id.tv_lj).performClick();
        StandIn.waitFor(() -> a.tvJj.getText().toString().equals("爱唱歌的主持人"));

        a.reCity.performClick();
        idle();
        // The city row starts the picker for a result; the same request is replayed into a real
        // picker.
        Intent cityRequest = shadowOf(a).getNextStartedActivityForResult().intent;
        ActivityController<CityPickerActivity> pickerController =
                Robolectric.buildActivity(CityPickerActivity.class, cityRequest).setup();
        CityPickerActivity picker = pickerController.get();
        picker.searchBox.setText("hangz");
        idle();
        picker.mResultListView.performItemClick(null, 0, 0);
        // Forwards the picker's own result code and intent to the profile screen.
        shadowOf(a).receiveResult(cityRequest, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StandIn.waitFor(() -> a.tvCity.getText().toString().equals("杭州市"));
        pickerController.pause().stop().destroy();
        first.pause().stop().destroy();

        // A new instance loads from the server, so the three values must have been saved there,
        // not just shown.
        ActivityController<PersonalDataActivity> again = open();
        PersonalDataActivity b = again.get();
        assertEquals("主持人、搞笑、旅行", b.tvBq.getText().toString());
        assertEquals("爱唱歌的主持人", b.tvJj.getText().toString());
        assertEquals("杭州市", b.tvCity.getText().toString());
        again.pause().stop().destroy();
    }

    @Test
    public void avatarAndCoverGoThroughThePhotoSheetAndTheCoverIsDeletedInItsViewer() throws Exception {
        newAccount();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<PersonalDataActivity> first = open();
        PersonalDataActivity a = first.get();
        assertEquals("未上传", a.tvFm.getText().toString());

        Intent avatarCrop = pickAndCrop(a, R.id.pe_im_tou);
        // The avatar is cropped square, 1:1.
        assertEquals(1, avatarCrop.getIntExtra("aspectX", 0));
        assertEquals(1, avatarCrop.getIntExtra("aspectY", 0));
        StandIn.waitFor(() -> !(a.peTouPhoto.getDrawable() instanceof BitmapDrawable));
        Intent coverCrop = pickAndCrop(a, R.id.re_fm);
        // The cover is cropped at 3:4.
        assertEquals(3, coverCrop.getIntExtra("aspectX", 0));
        assertEquals(4, coverCrop.getIntExtra("aspectY", 0));
        // The cover row's label switches from the not-uploaded text to the view text once the
        // upload is done.
        StandIn.waitFor(() -> a.tvFm.getText().toString().equals("查看"));
        first.pause().stop().destroy();

        // Reopened: the uploaded avatar loads (mr_tx, the placeholder, is a plain bitmap) and the cover opens.
        ActivityController<PersonalDataActivity> again = open();
        PersonalDataActivity b = again.get();
        StandIn.waitFor(() -> !(b.peTouPhoto.getDrawable() instanceof BitmapDrawable));
        assertEquals("查看", b.tvFm.getText().toString());
        // The saved cover is a url under the server's /files/ path.
        assertTrue(b.cover.startsWith(StandIn.server().url() + "/files/"));
        b.reFm.performClick();
        idle();
        Intent view = shadowOf(b).getNextStartedActivityForResult().intent;
        // The viewer gets the cover url under "cktp" and is started for a result, which reports
        // the delete.
        assertEquals(b.cover, view.getStringExtra("cktp"));

        PictureEnActivity viewer = Robolectric.buildActivity(PictureEnActivity.class, view).setup().get();
        clickTitleRight(viewer);
        // tv_take_pic in the viewer's sheet confirms the delete; its result returns the cover row
        // to the not-uploaded label.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic).performClick();
        shadowOf(b).receiveResult(view, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        StandIn.waitFor(() -> b.tvFm.getText().toString().equals("未上传"));
        again.pause().stop().destroy();
    }

    @Test
    public void videoIsRecordedInTheCameraAndDeletedInThePlayer() throws Exception {
        newAccount();
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<PersonalDataActivity> controller = open();
        PersonalDataActivity a = controller.get();
        // Other strings on the bus are not a recorded video.
        EventBus.getDefault().post("dlfs");
        idle();
        // The posted string did not set a video.
        assertNull(a.video);

        a.reSp.performClick();
        idle();
        Intent cameraIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        // The camera gets the "rzsp" marker and the stage name posted by newAccount.
        assertEquals("rzsp", cameraIntent.getStringExtra("rzsp"));
        assertEquals("周小鱼", cameraIntent.getStringExtra("pername"));
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        camera.findViewById(R.id.re_bu_lz).performClick();
        // Five seconds on the paused clock give the recording a length before it is finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // This finish button is the click that leaves its time in ClickUtil, which the After hook
        // resets.
        camera.findViewById(R.id.im_bu_wc).performClick();
        // The video only counts once its upload has returned a url.
        StandIn.waitFor(() -> a.video != null && a.video.getUrl() != null);
        assertTrue(camera.isFinishing());

        a.reSp.performClick();
        idle();
        // With a video in place, the same row now starts the player for a result, carrying the url
        // under "bfsp".
        Intent play = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(a.video.getUrl(), play.getStringExtra("bfsp"));
        ActivityController<VideoPlayActivity> playerController = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        VideoPlayActivity player = playerController.get();
        clickTitleRight(player);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic).performClick();
        shadowOf(a).receiveResult(play, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        // The delete result clears the video or its url.
        StandIn.waitFor(() -> a.video == null || a.video.getUrl() == null);
        playerController.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void logoutOpensTheLoginScreenAndForgetsTheSession() throws Exception {
        newAccount();
        ActivityController<PersonalDataActivity> controller = open();
        PersonalDataActivity a = controller.get();
        // tvBuTc logs out: it starts the login screen and finishes this one.
        a.tvBuTc.performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginRegisActivity.class.getName(), next.getComponent().getClassName());
        // The stored session token is emptied, not removed, so it reads as "".
        assertEquals("", StandIn.prefs().getString("sessionToken"));
        assertTrue(a.isFinishing());
        controller.pause().stop().destroy();
    }
}
