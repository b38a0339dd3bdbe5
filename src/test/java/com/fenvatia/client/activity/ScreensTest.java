/*
 * Opens each listed screen in turn, using one shared intent that carries every extra any of them
 * reads, and checks that each has a content view and a non-null unbinder. Server state and
 * preferences are set up first, so screens that need a bound card or stored order details can
 * open. After each setup the test waits for pending calls and one second of main-looper time, so
 * the loaded data is shown before the screen is destroyed.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenvatia.client.StandIn;
import com.fenvatia.client.response.ReflectZhResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void everyScreenOpensWithItsLayoutAndBinder() throws Exception {
        // Every screen below uses this one signed-in session.
        String token = StandIn.signIn(StandIn.newPhone());
        // the withdraw screen opens only with a bound card
        StandIn.post("/celebrity/balance/bindBank", "accessToken", token, "subbranch", "招商银行",
                "cardNo", "6225880137706868", "name", "张三", "type", "1", "idCard", "110101199003074514");
        // what an order list stores before it opens the camera
        StandIn.prefs().putString("senderName", "小明");
        StandIn.prefs().putString("receiveName", "小红");
        StandIn.prefs().putString("receiverType", "1");
        StandIn.prefs().putString("reqDetail", "生日快乐");
        Class<?>[] screens = {LoginRegisActivity.class, VerLoginActivity.class, MainActivity.class,
                CerGuiActivity.class, AnOneActivity.class, AnTwoActivity.class, AnThreeActivity.class,
                CameraActivity.class, CanmeraVideoActivity.class, VideoPlayActivity.class, PictureEnActivity.class,
                OrderActivity.class, PersonalDataActivity.class, CityPickerActivity.class, ReserSetActivity.class,
                BaseWebActivity.class, CashwthActivity.class, AddCardActivity.class, SelectcardActivity.class,
                UpdateCardActivity.class, RedevnActivity.class};
        // Passed as tzContent to every screen; only its type is set, to 1.
        ReflectZhResponse.DataBean.BankInfoBean card = new ReflectZhResponse.DataBean.BankInfoBean();
        card.setType(1);
        for (Class<?> screen : screens) {
            // A screen ignores any extras it does not read, so one intent can serve the whole
            // list.
            Intent intent = new Intent()
                    .putExtra("tzType", "1").putExtra("tztp", "1").putExtra("tzContent", card)
                    .putExtra("phone", "+86 13800000000").putExtra("jstimer", "1")
                    .putExtra("titlename", "网页").putExtra("url", "about:blank")
                    .putExtra("bfsp", "video.mp4").putExtra("cktp", "cover.jpg");
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup();
            // The cast throws ClassCastException if a listed screen does not extend BaseActivity.
            BaseActivity activity = (BaseActivity) controller.get();
            // The screen's simple name is the assertion message, so a failure says which screen it
            // was.
            assertNotNull(screen.getSimpleName(), activity.findViewById(android.R.id.content));
            assertNotNull(screen.getSimpleName(), activity.unbinder);
            // the screen shows what it loaded before it is closed
            StandIn.waitForCalls();
            // Advances the main looper's clock by one second, running any delayed UI work that
            // falls due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            controller.pause().stop().destroy();
        }
    }
}
