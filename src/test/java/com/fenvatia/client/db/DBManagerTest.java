/*
 * Runs copyDBFile before each test, then queries the city database through getAllCities and
 * searchCity. The search test pins how a query matches: Chinese text matches anywhere in a name,
 * pinyin only from its start, with surrounding spaces trimmed and case ignored.
 */
package com.fenvatia.client.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvatia.client.model.City;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private DBManager db;

    @Before
    public void copy() {
        db = new DBManager(RuntimeEnvironment.getApplication());
        db.copyDBFile();
    }

    private static List<String> names(List<City> cities) {
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getName());
        }
        return names;
    }

    @Test
    public void allCitiesComeInPinyinOrder() {
        List<City> all = db.getAllCities();
        // 338 is the number of rows the test expects; the loop then checks each adjacent pair, so
        // the list is non-decreasing by pinyin.
        assertEquals(338, all.size());
        for (int i = 1; i < all.size(); i++) {
            assertTrue(all.get(i - 1).getPinyin().compareTo(all.get(i).getPinyin()) <= 0);
        }
    }

    @Test
    public void searchFindsANameAnywhereButPinyinOnlyFromItsStart() {
        List<String> byName = names(db.searchCity("州"));
        assertTrue(byName.contains("杭州市"));
        assertTrue(byName.contains("阿坝藏族羌族自治州"));
        assertEquals(Arrays.asList("杭州市"), names(db.searchCity("杭州")));
        // "zhou" is inside hangzhoushi, but pinyin matches from the start only.
        assertEquals(Arrays.asList("周口市", "舟山市"), names(db.searchCity("zhou")));
        // Leading and trailing spaces and mixed case still give the single hangzhoushi match.
        assertEquals(Arrays.asList("杭州市"), names(db.searchCity(" HangZhou ")));
        // Initials such as hz are not matched, since hz is not a prefix of hangzhoushi.
        assertFalse(names(db.searchCity("hz")).contains("杭州市"));
        assertTrue(db.searchCity("xyzq").isEmpty());
    }
}
