package com.fenvatia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fenvatia.client.Presenter.LoginRegisPresenter;
import com.fenvatia.client.activity.LoginRegisActivity;
import com.fenvatia.client.response.LoginRegisResponse;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;
import standin.ServerStandIn;

/** Requests the code sends to its own hosts arrive at the server named by fenvatia.server. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() {
        server = StandIn.server();
    }

    @Test
    public void okHttpUtilsRequestToTheCodesHostReachesTheStandIn() {
        String phone = StandIn.newPhone();
        // A one-element array lets the anonymous callback hand its answer back.
        String[] answer = new String[1];
        OkHttpUtils.post().url(Constans.BASEURL + "/celebrity/verify")
                .addHeader("sys", StandIn.prefs().getString(Constans.SYS))
                .addParams("mobile", phone).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // An error is stored too, so the wait ends and the assertion below fails.
                        answer[0] = e.toString();
                    }

                    @Override
                    public void onResponse(String response) {
                        answer[0] = response;
                    }
                });
        // Idles the main looper, where the callback runs, for up to 10 s.
        StandIn.waitFor(() -> answer[0] != null);
        assertEquals("0000", ((LoginRegisResponse) AppUtils.parseJson(answer[0], LoginRegisResponse.class)).getCode());
        assertNotNull(server.smsCode(phone));
    }

    @Test
    public void retrofitPresenterRequestReachesTheStandIn() {
        String phone = StandIn.newPhone();
        LoginRegisPresenter presenter = new LoginRegisPresenter();
        presenter.setView(Robolectric.buildActivity(LoginRegisActivity.class).setup().get());
        presenter.getYzhengma(StandIn.prefs().getString(Constans.SYS), phone);
        StandIn.waitFor(() -> server.smsCode(phone) != null);
    }
}
