/*
 * Follows a card choice from the withdraw screen through the picker and back. The withdraw screen
 * starts the picker for a result, and the picker shows personal and company cards in two fragments
 * of a pager. The edit icon on a row opens the editing screen with that card, while tapping the
 * row itself returns the card. The returned intent is then passed back to the withdraw screen,
 * which must show the chosen bank, account type and id.
 */
package com.fenvatia.client.activity;

import static com.fenvatia.client.MoneySteps.fragment;
import static com.fenvatia.client.MoneySteps.tap;
import static com.fenvatia.client.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenvatia.client.MoneySteps;
import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.fragment.SeComBankFragment;
import com.fenvatia.client.fragment.SePerBankFragment;
import com.fenvatia.client.response.SelectCardResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectcardActivityTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void pickerListsBothKindsReturnsTheTappedCardAndOpensItsEditing() throws Exception {
        String token = StandIn.signIn(StandIn.newPhone());
        // Type 2 binds a company card with no id number; its returned id is kept to match the card
        // later.
        int companyCard = MoneySteps.bindCard(token, 2, "6217000000001236", "建设银行", "某某公司", null);
        MoneySteps.bindCard(token, 1, "6222021234567894", "招商银行", "李四", "110101199003077777");
        ActivityController<CashwthActivity> cash = Robolectric.buildActivity(CashwthActivity.class).setup();
        // The withdraw screen first shows the personal card as its bank followed by the last four
        // digits of the number, so a number ending in 7894 gives (7894).
        StandIn.waitFor(() -> cash.get().tvNaKh.getText().toString().equals("招商银行(7894)"));
        cash.get().reBuSe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request code is how the withdraw screen's result handling recognises the picker's
        // answer, so it must equal RESULT_RE.
        ShadowActivity.IntentForResult forResult = shadowOf(cash.get()).getNextStartedActivityForResult();
        assertEquals(CashwthActivity.RESULT_RE, forResult.requestCode);

        // Building the picker from the recorded intent gives it the same extras the withdraw
        // screen sent.
        ActivityController<SelectcardActivity> select = Robolectric.buildActivity(SelectcardActivity.class,
                forResult.intent).setup();
        SelectcardActivity picker = select.get();
        SePerBankFragment personal = fragment(picker.getSupportFragmentManager(), SePerBankFragment.class);
        SeComBankFragment company = fragment(picker.getSupportFragmentManager(), SeComBankFragment.class);
        // Both lists load asynchronously, and each must hold exactly its one card before any row
        // is read.
        StandIn.waitFor(() -> personal.selectCardAdapter.getData().size() == 1
                && company.selectCardAdapter.getData().size() == 1);
        assertEquals("招商银行", text(personal.recyclerView, 0, R.id.tv_na_kh));

        // Moves the pager to its second page, index 1, where the company fragment sits.
        picker.linBuHb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picker.viewPager.getCurrentItem());
        assertEquals("对公账户", text(company.recyclerView, 0, R.id.tv_ka_ty));
        // Tapping the edit icon starts the editing screen but leaves the picker open.
        tap(company.recyclerView, 0, R.id.im_bu_xg);
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(UpdateCardActivity.class.getName(), edit.getComponent().getClassName());
        // tzType 1 opens the editing screen in edit mode, while the add test passes 2; tztp 2
        // marks the company kind.
        assertEquals("1", edit.getStringExtra("tzType"));
        assertEquals("2", edit.getStringExtra("tztp"));
        assertEquals(companyCard, ((SelectCardResponse.DataBean) edit.getSerializableExtra("tzContent")).getId());

        // This tap, unlike the edit-icon tap, picks the card: the picker finishes with RESULT_OK
        // and puts the card in the result as databean.
        tap(company.recyclerView, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(companyCard, ((SelectCardResponse.DataBean) picked.getSerializableExtra("databean")).getId());
        select.pause().stop().destroy();

        // Passes the picker's result to the withdraw screen the way onActivityResult would, using
        // the request code recorded in forResult.
        shadowOf(cash.get()).receiveResult(forResult.intent, Activity.RESULT_OK, picked);
        assertEquals("建设银行(1236)", cash.get().tvNaKh.getText().toString());
        assertEquals("对公账户", cash.get().tvKaTy.getText().toString());
        assertEquals(companyCard, cash.get().bankId);
        cash.pause().stop().destroy();
    }
}
