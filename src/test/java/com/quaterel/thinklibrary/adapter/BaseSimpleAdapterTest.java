package com.quaterel.thinklibrary.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// the plain Application: these rules don't need the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseSimpleAdapterTest {
    private BaseSimpleAdapter<String> adapter;
    private int changes;

    @Before
    public void setUp() {
        adapter = new BaseSimpleAdapter<String>() {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                TextView textView = new TextView(RuntimeEnvironment.getApplication());
                textView.setText(getItem(i));
                return textView;
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        });
    }

    @Test
    public void addingAppendsInOrderAndRefreshesOncePerCall() {
        adapter.addItem("a");
        adapter.addAll(new ArrayList<>(Arrays.asList("b", "c")));
        assertEquals(Arrays.asList("a", "b", "c"), adapter.items);
        assertEquals(3, adapter.getCount());
        assertEquals(2, changes);
    }

    @Test
    public void updateReplacesInPlaceAndNeverAppends() {
        adapter.addAll(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.updateItem(1, "x");
        assertEquals(Arrays.asList("a", "x"), adapter.items);
        try {
            adapter.updateItem(2, "y");
            fail();
        } catch (IndexOutOfBoundsException expected) {
            assertEquals(2, adapter.getCount());
        }
    }

    @Test
    public void removeAllEmptiesAndRefreshes() {
        adapter.addAll(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.removeAll();
        assertEquals(0, adapter.getCount());
        assertEquals(2, changes);
    }
}
