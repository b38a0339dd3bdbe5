/*
 * Checks what the App stores at start-up under Robolectric: a device snapshot saved as JSON under
 * Constans.SYS and a push client id under Constans.CLIENTID, both read back through
 * SharedPreferenceUtil.
 */
package com.fenvatia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvatia.client.bean.SysBean;
import com.google.gson.Gson;
import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startUpStoresDeviceSnapshotAndPushClientId() {
        // Runs the work start-up posted to the main looper, so both values are written before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferenceUtil prefs = new SharedPreferenceUtil(RuntimeEnvironment.getApplication());

        // Gson parses the stored string into a SysBean.
        SysBean sys = new Gson().fromJson(prefs.getString(Constans.SYS), SysBean.class);
        assertEquals("9", sys.getClientChannel());
        assertEquals("1.0.0", sys.getApiVersion());
        assertFalse(sys.getBrand().isEmpty());
        assertFalse(sys.getModel().isEmpty());
        assertFalse(sys.getSystem().isEmpty());
        assertNotNull(sys.getDeviceId());
        // The width is stored as text, e.g. 480 pixels as "480", hence the string concatenation.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels + "",
                sys.getScreenWidth());
        assertFalse(sys.getNetworkType().isEmpty());

        String clientId = prefs.getString(Constans.CLIENTID);
        assertNotNull(clientId);
        assertFalse(clientId.isEmpty());
    }
}
