package com.quaterel.thinklibrary.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// the plain Application: these rules don't need the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseViewPagerAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pageViewIsItsOwnKeyAndLeavesTheContainerOnDestroy() {
        View first = new View(context);
        View second = new View(context);
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(context, new ArrayList<>(Arrays.asList(first, second)));
        FrameLayout container = new FrameLayout(context);

        Object key = adapter.instantiateItem(container, 1);
        assertSame(second, key);
        assertSame(second, container.getChildAt(0));
        assertTrue(adapter.isViewFromObject(second, key));
        assertFalse(adapter.isViewFromObject(first, key));

        adapter.destroyItem(container, 1, key);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void countFollowsTheCallersList() {
        List<View> pages = new ArrayList<>();
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(context, pages);
        pages.add(new View(context));
        assertEquals(1, adapter.getCount());
    }
}
