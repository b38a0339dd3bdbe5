/*
 * Checks card binding from end to end against the StandIn server. A personal card is saved from an
 * add screen opened as the withdraw flow opens it. The card picker then lists that card, and its
 * title bar's right view opens the add screen again on the company tab. Once the company card is
 * saved, the picker's company list shows it and the personal list still holds one card. The
 * personal save forwards to the withdraw screen, while the company save only finishes.
 */
package com.fenvatia.client.activity;

import static com.fenvatia.client.MoneySteps.fragment;
import static com.fenvatia.client.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.fragment.AddComBankFragment;
import com.fenvatia.client.fragment.AddPerBankFragment;
import com.fenvatia.client.fragment.SeComBankFragment;
import com.fenvatia.client.fragment.SePerBankFragment;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;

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
public class AddCardActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server is started before any activity is built, because each screen here loads from
        // it or saves to it.
        StandIn.server();
    }

    @Test
    public void cardsBoundFromTheWithdrawFlowAndTheCardListShowInTheLists() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        // As the balance page's "withdraw" opens it with no card bound.
        ActivityController<AddCardActivity> add = Robolectric.buildActivity(AddCardActivity.class,
                new Intent().putExtra("tzType", "2").putExtra("jumpty", "1")).setup();
        // perBankFragment is the personal tab: its four fields are card number, bank, holder and
        // ID number, and edXyb submits them.
        AddPerBankFragment personal = add.get().perBankFragment;
        personal.edTvMo1.setText("6222021234567894");
        personal.edTvMo2.setText("招商银行");
        personal.edTvMo3.setText("李四");
        personal.edTvMo4.setText("11010119900307777X");
        personal.edXyb.performClick();
        // The save is asynchronous, so the test polls until the server has answered and the
        // activity has finished itself.
        StandIn.waitFor(() -> add.get().isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // With jumpty "1" a successful save forwards to CashwthActivity. Compare the company save
        // below, where jumpty "2" starts nothing.
        assertEquals(CashwthActivity.class.getName(),
                shadowOf(add.get()).getNextStartedActivity().getComponent().getClassName());
        add.pause().stop().destroy();

        ActivityController<SelectcardActivity> select = Robolectric.buildActivity(SelectcardActivity.class).setup();
        SelectcardActivity picker = select.get();
        // The list fills after a request, so the test waits for exactly one card rather than
        // asserting at once.
        SePerBankFragment personalList = fragment(picker.getSupportFragmentManager(), SePerBankFragment.class);
        StandIn.waitFor(() -> personalList.selectCardAdapter.getData().size() == 1);
        // Only the last four digits of the card are shown: 6222021234567894 becomes "**** ****
        // **** 7894".
        assertEquals("**** **** **** 7894", text(personalList.recyclerView, 0, R.id.tv_it_kh));

        picker.linBuHb.performClick();
        // Tapping linBuHb switches the picker to its company tab. The idle runs that switch before
        // the right view is tapped, and the tap's intent then carries tzType "3".
        shadowOf(Looper.getMainLooper()).idle();
        rightView(picker).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("tzType"));
        assertEquals("2", next.getStringExtra("jumpty"));
        // The picker is only paused and stopped, not destroyed, so that it can be brought back at
        // restart().resume() the way returning to it would.
        select.pause().stop();
        ActivityController<AddCardActivity> addCompany = Robolectric.buildActivity(AddCardActivity.class, next).setup();
        // An intent with tzType "3" opens the pager on item 1, the company tab.
        assertEquals(1, addCompany.get().viewPager.getCurrentItem());
        AddComBankFragment company = addCompany.get().comBankFragment;
        company.edTvMo1.setText("6217000000001236");
        company.edTvMo2.setText("建设银行");
        // The company form has no ID number field, only card number, bank and account name.
        company.edTvMo3.setText("某某公司");
        company.edXyb.performClick();
        StandIn.waitFor(() -> addCompany.get().isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // With jumpty "2" nothing is started after the save, so finishing lands back on the
        // picker.
        assertNull(shadowOf(addCompany.get()).getNextStartedActivity());
        addCompany.pause().stop().destroy();

        // Restarting and resuming the picker makes the company list load again, and that list now
        // holds the new card.
        select.restart().resume();
        SeComBankFragment companyList = fragment(picker.getSupportFragmentManager(), SeComBankFragment.class);
        StandIn.waitFor(() -> companyList.selectCardAdapter.getData().size() == 1);
        assertEquals("对公账户", text(companyList.recyclerView, 0, R.id.tv_ka_ty));
        assertEquals("**** **** **** 1236", text(companyList.recyclerView, 0, R.id.tv_it_kh));
        // The personal list still holds one card, so the company card did not land in it.
        assertEquals(1, personalList.selectCardAdapter.getData().size());
        select.pause().stop().destroy();
    }

    /**
     * Returns the first direct child of titleReset that is a BaseTitleRightView. If there is none,
     * the test fails rather than clicking null.
     */
    private static View rightView(SelectcardActivity picker) {
        for (int i = 0; i < picker.titleReset.getChildCount(); i++) {
            if (picker.titleReset.getChildAt(i) instanceof BaseTitleRightView) {
                return picker.titleReset.getChildAt(i);
            }
        }
        throw new AssertionError("no right title view");
    }
}
