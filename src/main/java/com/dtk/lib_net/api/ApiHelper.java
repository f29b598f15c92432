package com.dtk.lib_net.api;

import com.alibaba.fastjson.TypeReference;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_net.http.HttpApi;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * 功能描述：接口
 * <p>
 * One method a route: each posts its parameters to the base URL of the setting
 * {@code api.base.url} and gives the parsed answer.
 */
public enum ApiHelper {

    INSTANCE;

    /**
     * 商学院列表，参数 type、page
     */
    public Flowable<BaseResult<List<ShogakuinEntity>>> getShogakuinList(Map<String, String> params) {
        return post("shogakuin/list", params, new TypeReference<BaseResult<List<ShogakuinEntity>>>() {
        });
    }

    /**
     * 商学院文案，参数 shogakuinId、type
     */
    public Flowable<BaseResult<String>> getShogakuinString(Map<String, String> params) {
        return post("shogakuin/text", params, new TypeReference<BaseResult<String>>() {
        });
    }

    private <T> Flowable<T> post(String route, Map<String, String> params, TypeReference<T> type) {
        return HttpApi.post(HttpApi.baseUrl(), route, params, type);
    }
}
