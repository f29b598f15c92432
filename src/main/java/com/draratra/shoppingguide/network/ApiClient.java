package com.draratra.shoppingguide.network;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.draratra.shoppingguide.page.detail.bean.DetailShareBean;
import com.draratra.shoppingguide.page.personal.msg.bean.MessageBean;
import com.draratra.shoppingguide.widget.dialog.global.bean.HomeAdBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.http.HttpApi;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * 功能描述：接口
 * <p>
 * Posts to the path of the url it was created with, on the base URL of the setting
 * {@code api.base.url}; one method a route.
 */
public class ApiClient {

    /**
     * The rebased url; every route below is posted under it.
     */
    private final String url;

    private ApiClient(String url) {
        this.url = url;
    }

    /**
     * A client for the path of the given url; its host part is replaced by the base URL.
     */
    public static ApiClient create(String url) {
        // Only the path of url is kept, so the same path gives the same client whatever host was
        // passed.
        return new ApiClient(HttpApi.onBase(url));
    }

    /**
     * 商品口令，参数 id
     */
    public Flowable<BaseResult<DetailShareBean>> getGoodsKouling(Map<String, String> params) {
        // Each TypeReference is an anonymous subclass, so fastjson keeps the full generic type,
        // the element type of a list included.
        return post("details/goods-kouling", params, new TypeReference<BaseResult<DetailShareBean>>() {
        });
    }

    /**
     * 用户消息，参数 token
     */
    public Flowable<BaseResult<List<MessageBean>>> getMessages(Map<String, String> params) {
        return post("user/messages", params, new TypeReference<BaseResult<List<MessageBean>>>() {
        });
    }

    /**
     * 主页广告
     */
    public Flowable<BaseResult<HomeAdBean>> getHomeAd(Map<String, String> params) {
        return post("popup/home-ad", params, new TypeReference<BaseResult<HomeAdBean>>() {
        });
    }

    /** 首页分类：各有 id、name、kind（0 商品列表，1 Web 专栏） */
    public Flowable<BaseResult<List<JSONObject>>> getHomeCategories(Map<String, String> params) {
        // Each category is left as a raw JSONObject, so callers read id, name and kind by key.
        return post("home/categories", params, new TypeReference<BaseResult<List<JSONObject>>>() {
        });
    }

    /** 商品列表的一页：total（商品总数）与 list（本页商品），参数 pageId（分类）、page */
    public Flowable<BaseResult<JSONObject>> getGoodsList(Map<String, String> params) {
        // Feeds GoodsCardAdapter.showPage, which needs both total and list in the reply.
        return post("goods/list", params, new TypeReference<BaseResult<JSONObject>>() {
        });
    }

    /** Web 专栏地址，参数 title */
    public Flowable<BaseResult<String>> getHomeColumn(Map<String, String> params) {
        return post("home/column", params, new TypeReference<BaseResult<String>>() {
        });
    }

    /** 首页的 words（搜索推荐词）与 jump（搜索跳转） */
    public Flowable<BaseResult<JSONObject>> getHomeSearch(Map<String, String> params) {
        return post("home/search", params, new TypeReference<BaseResult<JSONObject>>() {
        });
    }

    /** 用户的 signed（已签到）与 unread（未读消息数），参数 token */
    public Flowable<BaseResult<JSONObject>> getHomeUserState(Map<String, String> params) {
        return post("home/user-state", params, new TypeReference<BaseResult<JSONObject>>() {
        });
    }

    /** 首页悬浮广告 */
    public Flowable<BaseResult<HomeAdBean>> getHomeFloatAd(Map<String, String> params) {
        return post("home/float-ad", params, new TypeReference<BaseResult<HomeAdBean>>() {
        });
    }

    /** 9.9 的 navigation（导航入口）与 categories（分类），可选参数 cid */
    public Flowable<BaseResult<JSONObject>> getNineIndex(Map<String, String> params) {
        return post("nine/index", params, new TypeReference<BaseResult<JSONObject>>() {
        });
    }

    /**
     * Every route shares the one url, so routes differ only by path, params and reply type.
     */
    private <T> Flowable<T> post(String route, Map<String, String> params, TypeReference<T> type) {
        return HttpApi.post(url, route, params, type);
    }
}
