/*
 * Checks that the personal and company bank-card forms, both for adding and editing, reject bad
 * input in a fixed field order and send nothing. Each test binds one card through MoneySteps,
 * walks the add form with walk(), then opens the edit screen through the card list's edit icon.
 * Finally the server's bankList is asked whether the account still holds exactly that one card
 * with its original bank.
 */
package com.fenvatia.client.activity;

import static com.fenvatia.client.MoneySteps.fragment;
import static com.fenvatia.client.MoneySteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvatia.client.MoneySteps;
import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.fragment.AddComBankFragment;
import com.fenvatia.client.fragment.AddPerBankFragment;
import com.fenvatia.client.fragment.SeComBankFragment;
import com.fenvatia.client.fragment.SePerBankFragment;
import com.google.gson.JsonArray;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The card forms check their fields in order and name the first that fails; nothing is sent until all pass.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardChecksTest {

    /**
     * Expected toasts in the order the fields are checked: empty card, card failing its check,
     * bank, holder name, ID number, and failed ID check. walk() uses index i + 2 for the i-th
     * field after the card.
     */
    private static final String[] TOASTS = {"请输入银行卡号", "请输入正确的银行卡号", "请输入您的开户银行",
            "请输入您的开户名", "请输入开户名对应的身份证号", "验证身份证号失败"};

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void personalFormsNameTheFirstFailingFieldAndSendNothing() throws Exception {
        String token = StandIn.signIn(StandIn.newPhone());
        // A type 1 card gives the personal list a row to edit and the baseline for assertOnlyCard.
        MoneySteps.bindCard(token, 1, "6222021234567894", "招商银行", "李四", "110101199003077777");
        ActivityController<AddCardActivity> add = Robolectric.buildActivity(AddCardActivity.class,
                new Intent().putExtra("tzType", "2").putExtra("jumpty", "2")).setup();
        AddPerBankFragment form = add.get().perBankFragment;
        walk(form.edXyb, form.edTvMo1, form.edTvMo2, form.edTvMo3, form.edTvMo4);
        add.pause().stop().destroy();

        ActivityController<UpdateCardActivity> update = edit(false);
        UpdateCardActivity edit = update.get();
        walk(edit.edXyb, edit.edTvMo1, edit.edTvMo2, edit.edTvMo3, edit.edTvMo4);
        update.pause().stop().destroy();
        assertOnlyCard(token, 1, "招商银行");
    }

    @Test
    public void companyFormsNameTheFirstFailingFieldOrHoldTheirButtonAndSendNothing() throws Exception {
        String token = StandIn.signIn(StandIn.newPhone());
        // Bound with a null ID number, because the company walk has no ID field.
        MoneySteps.bindCard(token, 2, "6217000000001236", "建设银行", "某某公司", null);
        ActivityController<AddCardActivity> add = Robolectric.buildActivity(AddCardActivity.class,
                new Intent().putExtra("tzType", "3").putExtra("jumpty", "2")).setup();
        AddComBankFragment form = add.get().comBankFragment;
        walk(form.edXyb, form.edTvMo1, form.edTvMo2, form.edTvMo3);
        add.pause().stop().destroy();

        // The company edit form enables its button only while every field passes.
        ActivityController<UpdateCardActivity> update = edit(true);
        UpdateCardActivity edit = update.get();
        // The edit form opens filled with the bound card and enabled. Changing the card's last
        // digit from 6 to 5, emptying the bank, or emptying edTvMo5 each disables it.
        assertTrue(edit.edXyb.isEnabled());
        edit.edTvMo1.setText("6217000000001235");
        assertFalse(edit.edXyb.isEnabled());
        edit.edTvMo1.setText("6217000000001236");
        edit.edTvMo2.setText("");
        assertFalse(edit.edXyb.isEnabled());
        edit.edTvMo2.setText("建设银行");
        edit.edTvMo5.setText("");
        assertFalse(edit.edXyb.isEnabled());
        update.pause().stop().destroy();
        assertOnlyCard(token, 2, "建设银行");
    }

    /**
     * Empties the fields, then fills them one by one (the card first with a number failing its check digit;
     * a malformed ID number last), tapping submit at each step: each tap names the first field still failing.
     */
    private static void walk(TextView submit, EditText card, EditText... rest) {
        // Every field is emptied first so each expected toast depends only on what the loop has
        // filled so far.
        card.setText("");
        for (EditText field : rest) {
            field.setText("");
        }
        tapAndSee(submit, TOASTS[0]);
        card.setText("6222021234567895");
        tapAndSee(submit, TOASTS[1]);
        card.setText("6222021234567894");
        String[] values = {"招商银行", "张三", "1234567"};
        // For personal forms, rest holds three fields: the taps expect TOASTS[2], [3] and [4]
        // while the bank, name and "1234567" are filled. The extra tap then expects TOASTS[5].
        // Company forms have two fields, so their walk ends after the name with no extra tap.
        for (int i = 0; i < rest.length; i++) {
            tapAndSee(submit, TOASTS[i + 2]);
            rest[i].setText(values[i]);
        }
        if (rest.length == 3) {
            tapAndSee(submit, TOASTS[5]);
        }
    }

    private static void tapAndSee(TextView submit, String toast) {
        submit.performClick();
        // The toast is read right after idling, with no wait, so it must come from a check made on
        // the tap itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The edit screen of the only card in the personal or company list, opened by its edit icon. */
    private static ActivityController<UpdateCardActivity> edit(boolean company) {
        ActivityController<SelectcardActivity> select = Robolectric.buildActivity(SelectcardActivity.class).setup();
        SelectcardActivity picker = select.get();
        // The list row belongs to the company or personal card fragment, found by class in the
        // selector's fragment manager.
        RecyclerView rows = company ? fragment(picker.getSupportFragmentManager(), SeComBankFragment.class).recyclerView
                : fragment(picker.getSupportFragmentManager(), SePerBankFragment.class).recyclerView;
        // Waits for exactly one bound row that carries the edit icon, so tap() hits the single
        // card.
        StandIn.waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.im_bu_xg) != null);
        tap(rows, 0, R.id.im_bu_xg);
        Intent next = shadowOf(picker).getNextStartedActivity();
        select.pause().stop().destroy();
        // The selector is destroyed before the edit screen is built from the intent it started.
        return Robolectric.buildActivity(UpdateCardActivity.class, next).setup();
    }

    private static void assertOnlyCard(String token, int type, String bank) throws Exception {
        // The type is sent as a string. Exactly one card with the original bank name means no
        // failing submit added or changed a card.
        JsonArray cards = StandIn.post("/celebrity/balance/bankList", "accessToken", token, "type", "" + type)
                .getAsJsonArray("data");
        assertEquals(1, cards.size());
        assertEquals(bank, cards.get(0).getAsJsonObject().get("bankName").getAsString());
    }
}
