/*
 * Exercises the card-editing screen in edit mode and in add mode. The edit test binds one personal
 * and one company card and opens each through the picker's edit icon. It checks the fields and
 * layout filled in for that kind of card, saves a change, then restarts the picker and expects
 * both lists to show the changes. The open and save helpers share the editing field, so each save
 * must come after the open for the same screen.
 */
package com.fenvatia.client.activity;

import static com.fenvatia.client.MoneySteps.fragment;
import static com.fenvatia.client.MoneySteps.tap;
import static com.fenvatia.client.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvatia.client.MoneySteps;
import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.fragment.SeComBankFragment;
import com.fenvatia.client.fragment.SePerBankFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateCardActivityTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void cardsOpenedFromTheListArePrefilledAndSavedChangesShowThere() throws Exception {
        String token = StandIn.signIn(StandIn.newPhone());
        MoneySteps.bindCard(token, 1, "6222021234567894", "招商银行", "李四", "110101199003077777");
        MoneySteps.bindCard(token, 2, "6217000000001236", "建设银行", "某某公司", null);
        // Started with no intent extras, unlike the launch from the withdraw screen.
        ActivityController<SelectcardActivity> select = Robolectric.buildActivity(SelectcardActivity.class).setup();
        SelectcardActivity picker = select.get();
        SePerBankFragment personal = fragment(picker.getSupportFragmentManager(), SePerBankFragment.class);
        SeComBankFragment company = fragment(picker.getSupportFragmentManager(), SeComBankFragment.class);
        // Both lists load asynchronously, and each must hold its one card before its edit icon is
        // tapped.
        StandIn.waitFor(() -> personal.selectCardAdapter.getData().size() == 1
                && company.selectCardAdapter.getData().size() == 1);

        tap(personal.recyclerView, 0, R.id.im_bu_xg);
        UpdateCardActivity edit = open(picker);
        assertEquals("修改个人账户", edit.titleReset.midText.getText().toString());
        // The linBuDanwei row is hidden for a personal card and shown for the company card below.
        assertEquals(View.GONE, edit.linBuDanwei.getVisibility());
        assertEquals("6222021234567894", edit.edTvMo1.getText().toString());
        assertEquals("招商银行", edit.edTvMo2.getText().toString());
        assertEquals("李四", edit.edTvMo3.getText().toString());
        assertEquals("110101199003077777", edit.edTvMo4.getText().toString());
        // Only the bank name changes; the list must show the new name after the picker restarts.
        edit.edTvMo2.setText("工商银行");
        save(edit);

        tap(company.recyclerView, 0, R.id.im_bu_xg);
        edit = open(picker);
        assertEquals("修改单位账户", edit.titleReset.midText.getText().toString());
        assertEquals(View.GONE, edit.liCaKh.getVisibility());
        assertEquals(View.VISIBLE, edit.linBuDanwei.getVisibility());
        assertEquals("某某公司", edit.edTvMo5.getText().toString());
        // An empty company name must disable saving, and refilling it must enable saving again, so
        // the button follows this field.
        edit.edTvMo5.setText("");
        assertFalse(edit.edXyb.isEnabled());
        edit.edTvMo5.setText("另一公司");
        assertTrue(edit.edXyb.isEnabled());
        // The new number ends in 5671, and the list shows that ending in its masked form after the
        // restart.
        edit.edTvMo1.setText("6228480012345671");
        save(edit);

        // Restarting the picker makes it fetch both lists again; the test keeps using the fragment
        // references found earlier, so the restart must reuse them.
        select.pause().stop().restart().resume();
        StandIn.waitFor(() -> personal.selectCardAdapter.getData().get(0).getBankName().equals("工商银行")
                && company.selectCardAdapter.getData().get(0).getName().equals("另一公司"));
        assertEquals("工商银行", text(personal.recyclerView, 0, R.id.tv_na_kh));
        // Only the last four digits of 6228480012345671 stay readable; the rest are shown as stars
        // in groups of four.
        assertEquals("**** **** **** 5671", text(company.recyclerView, 0, R.id.tv_it_kh));
        select.pause().stop().destroy();
    }

    @Test
    public void addModeTakesACardNumberAndATapWithoutACardRecord() {
        // tzType 2 selects add mode, and no tzContent card is passed.
        Intent add = new Intent().putExtra("tzType", "2");
        ActivityController<UpdateCardActivity> controller = Robolectric.buildActivity(UpdateCardActivity.class, add).setup();
        UpdateCardActivity edit = controller.get();
        assertEquals("添加银行卡", edit.titleReset.midText.getText().toString());
        edit.edTvMo1.setText("6222021234567894");
        // With only a card number filled in, tapping save must not close the screen.
        edit.edXyb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isFinishing());
        controller.pause().stop().destroy();
    }

    /**
     * Controller of the editing screen opened most recently; save destroys it, so every save needs
     * an open before it.
     */
    private ActivityController<UpdateCardActivity> editing;

    private UpdateCardActivity open(SelectcardActivity picker) {
        // Uses the intent that the edit-icon tap started, so the editing screen gets the card
        // extras the picker set.
        Intent next = shadowOf(picker).getNextStartedActivity();
        editing = Robolectric.buildActivity(UpdateCardActivity.class, next).setup();
        return editing.get();
    }

    private void save(UpdateCardActivity edit) {
        edit.edXyb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save request is asynchronous, and the screen finishes only after the answer, which
        // also shows the toast checked next.
        StandIn.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        editing.pause().stop().destroy();
    }
}
