/*
 * Builds CityListAdapter over four cities in pinyin order and two hot names, then checks the row
 * layout. Position 0 is the hot header, the cities follow from position 1, and getLetterPosition
 * maps "热门城市" to 0 and each initial to the row of its first city. Rows bound through getView show
 * the letter heading only for the first city of a letter, and a tap on a name passes that name to
 * the click listener.
 */
package com.fenvatia.client.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvatia.client.R;
import com.fenvatia.client.model.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CityListAdapterTest {

    @Test
    public void theHotHeaderComesFirstAndEachLetterStartsAtItsFirstCity() {
        CityListAdapter adapter = new CityListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                new City("安庆市", "anqingshi"), new City("保定市", "baodingshi"), new City("北京市", "beijingshi"),
                new City("杭州市", "hangzhoushi")), new ArrayList<>(Arrays.asList("北京市", "上海市")));
        // Four cities plus one header give 5, so the two hot names share a single row rather than
        // taking one each.
        assertEquals(5, adapter.getCount());
        assertEquals(CityListAdapter.VIEW_TYPE_HOT, adapter.getItemViewType(0));
        assertEquals(CityListAdapter.VIEW_TYPE_CITY, adapter.getItemViewType(1));
        assertEquals(0, adapter.getLetterPosition("热门城市"));
        assertEquals(1, adapter.getLetterPosition("A"));
        assertEquals(2, adapter.getLetterPosition("B"));
        // B has two cities, 保定市 at 2 and 北京市 at 3, so H starts at 4.
        assertEquals(4, adapter.getLetterPosition("H"));
        // A letter without cities: the list stays where it is (setSelection(-1) moves nothing).
        assertEquals(-1, adapter.getLetterPosition("C"));
        // sections is indexed by adapter position: it holds the letter at a letter's first row and
        // null at a later row of the same letter, so index 3, the second B city, is null.
        assertEquals("B", adapter.sections[2]);
        assertNull(adapter.sections[3]);

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Position 3 is 北京市, the second B city, so its letter heading is hidden.
        View second = adapter.getView(3, null, parent);
        assertEquals(View.GONE, second.findViewById(R.id.tv_item_city_listview_letter).getVisibility());
        // A one-element array lets the lambda record the clicked name, since a captured local must
        // be effectively final.
        String[] picked = new String[1];
        adapter.setOnCityClickListener(name -> picked[0] = name);
        second.findViewById(R.id.tv_item_city_listview_name).performClick();
        assertEquals("北京市", picked[0]);
        TextView letter = adapter.getView(2, null, parent).findViewById(R.id.tv_item_city_listview_letter);
        assertEquals("B", letter.getText().toString());
    }
}
