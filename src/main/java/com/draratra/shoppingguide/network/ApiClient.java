package com.draratra.shoppingguide.network;

import com.alibaba.fastjson.TypeReference;
import com.draratra.shoppingguide.page.detail.bean.DetailShareBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.http.HttpApi;

import java.util.Map;

import io.reactivex.Flowable;

/**
 * 功能描述：接口
 * <p>
 * Posts to the path of the url it was created with, on the base URL of the setting
 * {@code api.base.url}; one method a route.
 */
public class ApiClient {

    private final String url;

    private ApiClient(String url) {
        this.url = url;
    }

    /**
     * A client for the path of the given url; its host part is replaced by the base URL.
     */
    public static ApiClient create(String url) {
        return new ApiClient(HttpApi.onBase(url));
    }

    /**
     * 商品口令，参数 id
     */
    public Flowable<BaseResult<DetailShareBean>> getGoodsKouling(Map<String, String> params) {
        return post("details/goods-kouling", params, new TypeReference<BaseResult<DetailShareBean>>() {
        });
    }

    private <T> Flowable<T> post(String route, Map<String, String> params, TypeReference<T> type) {
        return HttpApi.post(url, route, params, type);
    }
}
