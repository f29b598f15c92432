/*
 * Maps each server route to a typed request. Each public method fixes a route string and the
 * answer type, then hands the caller's parameter map to the private post helper, which forwards it
 * with HttpApi.baseUrl() to HttpApi.post. The map is passed on as given, so callers supply every
 * field a route needs. Most routes wrap their data in BaseResult; getPersonalConfig,
 * getPersonalAds and login instead parse the whole answer into their own response type.
 */
package com.dtk.lib_net.api;

import com.alibaba.fastjson.TypeReference;
import com.draratra.shoppingguide.page.brand.bean.BrandPickListBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.entity.ResponseUser;
import com.dtk.lib_base.entity.ProxyMineEarningsModel;
import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.ResponsePersonalTkConfigActivity;
import com.dtk.lib_base.entity.ResponseSearchBanner;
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

    /**
     * The single enum constant is the only instance, created once when the class loads; callers
     * use ApiHelper.INSTANCE.
     */
    INSTANCE;

    /**
     * 商学院列表，参数 type、page
     */
    public Flowable<BaseResult<List<ShogakuinEntity>>> getShogakuinList(Map<String, String> params) {
        // The empty braces make an anonymous TypeReference subclass, which is how fastjson keeps
        // the full generic type at runtime, here a BaseResult holding a List of ShogakuinEntity.
        return post("shogakuin/list", params, new TypeReference<BaseResult<List<ShogakuinEntity>>>() {
        });
    }

    /**
     * 商学院文案，参数 shogakuinId、type
     */
    public Flowable<BaseResult<String>> getShogakuinString(Map<String, String> params) {
        // The data part is a plain String, so the text comes back without further mapping.
        return post("shogakuin/text", params, new TypeReference<BaseResult<String>>() {
        });
    }

    /**
     * 发圈分类（含子分类）
     */
    public Flowable<BaseResult<ThingsCategoryBean>> getThingsCategories(Map<String, String> params) {
        return post("things/categories", params, new TypeReference<BaseResult<ThingsCategoryBean>>() {
        });
    }

    /**
     * 发圈素材列表，参数 page、parentId、childId
     */
    public Flowable<BaseResult<GoodsThingsBean>> getGoodsThings(Map<String, String> params) {
        return post("things/list", params, new TypeReference<BaseResult<GoodsThingsBean>>() {
        });
    }

    /**
     * 个人中心订单状态：各状态的订单数
     */
    public Flowable<BaseResult<Object>> getOrderStatus(Map<String, String> params) {
        // With Object as the data type, fastjson leaves the data in its untyped JSON form, so
        // callers read the counts by key.
        return post("personal/order-status", params, new TypeReference<BaseResult<Object>>() {
        });
    }

    /**
     * 个人中心顶部用户
     */
    public Flowable<BaseResult<ProxyMineTopUserModel>> getTopUser(Map<String, String> params) {
        return post("personal/top-user", params, new TypeReference<BaseResult<ProxyMineTopUserModel>>() {
        });
    }

    /**
     * 个人中心收益
     */
    public Flowable<BaseResult<ProxyMineEarningsModel>> getEarnings(Map<String, String> params) {
        return post("personal/earnings", params, new TypeReference<BaseResult<ProxyMineEarningsModel>>() {
        });
    }

    /**
     * 个人中心配置：工具、活动、客服、分享设置与帮助中心
     */
    public Flowable<ResponsePersonalTkConfigActivity> getPersonalConfig(Map<String, String> params) {
        // Not wrapped in BaseResult: the response class itself describes the whole answer.
        return post("personal/config", params, new TypeReference<ResponsePersonalTkConfigActivity>() {
        });
    }

    /**
     * 个人中心广告位，参数 position
     */
    public Flowable<ResponseSearchBanner> getPersonalAds(Map<String, String> params) {
        return post("personal/ads", params, new TypeReference<ResponseSearchBanner>() {
        });
    }

    /**
     * 登录，参数 phone；答复即登录用户
     */
    public Flowable<ResponseUser> login(Map<String, String> params) {
        // Like getPersonalConfig, parsed straight into its own response class rather than into
        // BaseResult.
        return post("user/login", params, new TypeReference<ResponseUser>() {
        });
    }

    /**
     * 签到，参数 token；答复签到后的积分
     */
    public Flowable<BaseResult<Integer>> signIn(Map<String, String> params) {
        return post("user/sign-in", params, new TypeReference<BaseResult<Integer>>() {
        });
    }

    /**
     * 疯抢榜，参数 cid（榜单分类 ID）
     */
    public Flowable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(Map<String, String> params) {
        return post("rank/snap-up", params, new TypeReference<BaseResult<SnapUpListItemEntityPhp>>() {
        });
    }

    /**
     * 商品评论及关键词，参数 id（商品 ID）
     */
    public Flowable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(Map<String, String> params) {
        // Comments and questions share GoodsDCommentsResponse; only the route differs, so one
        // parser serves both.
        return post("goods/comments", params, new TypeReference<BaseResult<GoodsDCommentsResponse>>() {
        });
    }

    /**
     * 商品问答，参数 id（商品 ID）
     */
    public Flowable<BaseResult<GoodsDCommentsResponse>> getGoodsQuestions(Map<String, String> params) {
        return post("goods/questions", params, new TypeReference<BaseResult<GoodsDCommentsResponse>>() {
        });
    }

    /**
     * 品牌特卖列表，参数 pageId
     */
    public Flowable<BaseResult<BrandPickListBean>> getBrandList(Map<String, String> params) {
        // BrandPickListBean comes from the app's brand page package, not from lib_base.
        return post("brand/list", params, new TypeReference<BaseResult<BrandPickListBean>>() {
        });
    }

    private <T> Flowable<T> post(String route, Map<String, String> params, TypeReference<T> type) {
        // baseUrl() is read on every call, so a change to it applies from the next request on.
        return HttpApi.post(HttpApi.baseUrl(), route, params, type);
    }
}
