package com.velrobex.promoapp;

import static org.junit.Assert.assertEquals;


import com.velrobex.hongkongcalendar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PromoAppLoaderTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // more_apps_url names this machine's port 38089 (README, "More apps list").
        HttpUrl url = HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.more_apps_url));
        server.start(InetAddress.getByName(url.host()), url.port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private Object load() throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        PromoAppLoader.fetchPromoApps(RuntimeEnvironment.getApplication(), new PromoAppLoader.LoadCallback() {
            @Override public void onSuccess(ArrayList<PromoApp> promoApps) { result.complete(promoApps); }
            @Override public void onError(String errorMessage) { result.complete(errorMessage); }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void loadsTheServedList() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"name\":\"Alpha Notes\",\"packageName\":\"com.example.alpha\",\"imageUrl\":\"\"},"
                + "{\"name\":\"Beta Timer\",\"packageName\":\"com.example.beta\",\"imageUrl\":\"\"}]"));
        @SuppressWarnings("unchecked") ArrayList<PromoApp> apps = (ArrayList<PromoApp>) load();
        assertEquals(2, apps.size());
        assertEquals("Beta Timer", apps.get(1).getName());
        assertEquals("com.example.beta", apps.get(1).getPackageName());
        assertEquals("/more_apps.json", server.takeRequest().getPath());
    }

    @Test
    public void serverErrorReportsErrorOccurred() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal Server Error"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_occurred), load());
    }
}
