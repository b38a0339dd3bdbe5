/*
 * Checks CityPickerActivity's city list, side letter bar, search and picked result, with a paused
 * main looper. The list opens with a grid of hot cities as row 0, followed by 339 cities. The
 * letter bar scrolls the list to a letter's first city, and the search box switches between the
 * result list and an empty view. Picking a city from the search results finishes the activity with
 * RESULT_OK and puts the name under KEY_PICKED_CITY; a pick from the hot grid puts the name there
 * too. Each input is followed by idling the looper, so posted filtering and layout run before the
 * asserts.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvatia.client.R;
import com.fenvatia.client.widght.SideLetterBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CityPickerActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds one event whose down time and event time are both now, with metaState 0; callers send
     * ACTION_DOWN and ACTION_UP themselves.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Setting the text fires the box's watcher; idling lets any filtering it posted finish.
     */
    private static void search(CityPickerActivity picker, String keyword) {
        picker.searchBox.setText(keyword);
        idle();
    }

    @Test
    public void citiesInLetterSectionsSearchAndPick() {
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        idle();
        // Row 0: the hot cities' grid; then every city of the database.
        GridView hot = picker.mListView.getChildAt(0).findViewById(R.id.gridview_hot_city);
        // The grid holds nine hot cities, and the expected name comes first.
        assertEquals(9, hot.getChildCount());
        assertEquals("北京市", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_hot_city_name)).getText().toString());
        // Counts rows in the city adapter, so the hot grid row is not part of this 339.
        assertEquals(339, picker.mCityAdapter.getCount());

        // The letter bar jumps to the section's first city and shows the letter.
        SideLetterBar bar = picker.mLetterBar;
        // Each letter takes height / LETTERS.length, so 7.5 slots down is the middle of slot 7.
        // For example, a 540 px bar with 27 letters gives 540 * 7.5 / 27 = 150. The asserts expect
        // that slot to be H.
        float h = bar.getHeight() * 7.5f / SideLetterBar.LETTERS.length;
        touch(bar, MotionEvent.ACTION_DOWN, 5, h);
        idle();
        assertEquals("H", ((TextView) picker.findViewById(R.id.tv_letter_overlay)).getText().toString());
        // The list has scrolled so its top row is exactly where the adapter says the H section
        // starts.
        int first = picker.mListView.getFirstVisiblePosition();
        assertEquals(picker.mCityAdapter.getLetterPosition("H"), first);
        assertEquals("哈尔滨市", picker.mCityAdapter.getItem(first).getName());
        // The first city of a section carries the section letter in its header.
        assertEquals("H", ((TextView) picker.mListView.getChildAt(0).findViewById(R.id.tv_item_city_listview_letter))
                .getText().toString());
        // Lifting the finger completes the bar's touch sequence before the search begins.
        touch(bar, MotionEvent.ACTION_UP, 5, h);
        idle();

        // By name or by pinyin; nothing found shows the empty view.
        search(picker, "州");
        // A single character matched by name brings up the result list with many cities.
        assertEquals(View.VISIBLE, picker.mResultListView.getVisibility());
        assertTrue(picker.mResultAdapter.getCount() > 50);
        // The mixed-case "HangZ" and, later, the lower-case "hangzhou" find the same city, so
        // pinyin matching ignores case.
        search(picker, "HangZ");
        assertEquals(1, picker.mResultAdapter.getCount());
        assertEquals(View.GONE, picker.emptyView.getVisibility());
        search(picker, "xyzq");
        assertEquals(View.VISIBLE, picker.emptyView.getVisibility());
        // A tap on the empty view picks no city from the search before.
        int[] at = new int[2];
        // Takes window coordinates, because the touch goes to the decor view, which hands it to
        // whatever view lies at that point.
        picker.emptyView.getLocationInWindow(at);
        View decor = picker.getWindow().getDecorView();
        touch(decor, MotionEvent.ACTION_DOWN, at[0] + 50, at[1] + 20);
        // Holding 50 ms stays well under the long-press timeout, so down and up make a plain tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        touch(decor, MotionEvent.ACTION_UP, at[0] + 50, at[1] + 20);
        // A second gives any click handler posted on the up event time to run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(picker.isFinishing());

        search(picker, "hangzhou");
        // With a null view, the item click listener is called directly for the first result.
        picker.mResultListView.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("杭州市", shadowOf(picker).getResultIntent().getStringExtra(CityPickerActivity.KEY_PICKED_CITY));
    }

    @Test
    public void aHotCityAndTheClearButton() {
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        idle();
        search(picker, "上海");
        // The clear button is visible only while the box has text.
        assertEquals(View.VISIBLE, picker.clearBtn.getVisibility());
        // Clearing empties the box and hides both the result list and the button.
        picker.clearBtn.performClick();
        idle();
        assertEquals("", picker.searchBox.getText().toString());
        assertEquals(View.GONE, picker.mResultListView.getVisibility());
        assertEquals(View.GONE, picker.clearBtn.getVisibility());

        GridView hot = picker.mListView.getChildAt(0).findViewById(R.id.gridview_hot_city);
        // Position 4 of the hot grid is expected to return that city's name. Only the result
        // intent is checked here, not whether the activity finishes.
        hot.performItemClick(hot.getChildAt(4), 4, 4);
        assertEquals("广州市", shadowOf(picker).getResultIntent().getStringExtra(CityPickerActivity.KEY_PICKED_CITY));
    }
}
