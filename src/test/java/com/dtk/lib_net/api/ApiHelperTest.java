package com.dtk.lib_net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_net.util.RequestParamUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.ApiServerStub;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        baseUrl = ApiServerStub.start();
    }

    @After
    public void restoreBaseUrl() {
        System.setProperty("api.base.url", baseUrl);
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return RequestParamUtil.buildParams(map, RuntimeEnvironment.getApplication());
    }

    @Test
    public void shogakuinListIsFilteredByTypeAndPaged() {
        BaseResult<List<ShogakuinEntity>> first = ApiHelper.INSTANCE
                .getShogakuinList(params("type", "1", "page", "1")).blockingFirst();
        BaseResult<List<ShogakuinEntity>> second = ApiHelper.INSTANCE
                .getShogakuinList(params("type", "1", "page", "2")).blockingFirst();
        BaseResult<List<ShogakuinEntity>> other = ApiHelper.INSTANCE
                .getShogakuinList(params("type", "2", "page", "1")).blockingFirst();

        assertEquals(0, first.getCode());
        assertEquals(0, first.getStatus());
        assertEquals(4, first.getData().size());
        assertEquals(1, second.getData().size());
        assertEquals("105", second.getData().get(0).getId());
        assertEquals("201", other.getData().get(0).getId());
        assertTrue(first.getData().get(0).getImg().startsWith(baseUrl));
    }

    @Test
    public void shogakuinTextIsLookedUpById() {
        BaseResult<String> text = ApiHelper.INSTANCE
                .getShogakuinString(params("shogakuinId", "202", "type", "2")).blockingFirst();
        assertEquals(0, text.getCode());
        assertTrue(text.getData().startsWith("文案要短"));
    }

    @Test
    public void unknownIdReachesTheErrorHandler() {
        ApiHelper.INSTANCE.getShogakuinString(params("shogakuinId", "999", "type", "2"))
                .test().awaitDone(10, TimeUnit.SECONDS).assertNoValues().assertError(Throwable.class);
    }

    @Test
    public void unreachableServerReachesTheErrorHandler() {
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        ApiHelper.INSTANCE.getShogakuinList(params("type", "1", "page", "1"))
                .test().awaitDone(10, TimeUnit.SECONDS).assertNoValues().assertError(Throwable.class);
    }
}
