package com.fenvatia.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;

/** Test support for the wallet screens: a user's gestures on lists, and a card set up on the server side. */
public final class MoneySteps {

    private MoneySteps() {
    }

    /** A finger drag of dy pixels (positive = down) across the middle of the view. */
    public static void drag(View view, float dy) {
        float x = view.getWidth() / 2f, y = dy > 0 ? 5 : view.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request of the app is under way and its answers have been handled. */
    public static void settle() {
        StandIn.waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to a row, as a user does before pulling down (first row) or up (last row). */
    public static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A tap on the given view of the list's row at position (the row itself when id is 0). */
    public static void tap(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getLayoutManager().findViewByPosition(position);
        if (id != 0) {
            row.findViewById(id).performClick();
        } else {
            float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view id in the list's row at position. */
    public static String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    /** The fragment of that class among the manager's fragments. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Binds a card through the server (as done earlier on another device); answers its id. */
    public static int bindCard(String token, int type, String cardNo, String bank, String name, String idCard)
            throws Exception {
        if (idCard == null) {
            StandIn.post("/celebrity/balance/bindBank", "accessToken", token, "type", "" + type,
                "cardNo", cardNo, "subbranch", bank, "name", name);
        } else {
            StandIn.post("/celebrity/balance/bindBank", "accessToken", token, "type", "" + type,
                "cardNo", cardNo, "subbranch", bank, "name", name, "idCard", idCard);
        }
        JsonArray cards = StandIn.post("/celebrity/balance/bankList", "accessToken", token, "type", "" + type)
                .getAsJsonArray("data");
        return cards.get(cards.size() - 1).getAsJsonObject().get("id").getAsInt();
    }

    /** A withdrawal made through the server (as done earlier on another device). */
    public static void withdraw(String token, int cardId, int cents) throws Exception {
        StandIn.post("/celebrity/balance/withdrawals", "accessToken", token, "amount", "" + cents,
                "celebrityBankId", "" + cardId);
    }
}
