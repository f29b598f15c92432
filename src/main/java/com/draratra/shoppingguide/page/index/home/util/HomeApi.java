/*
 * Static helpers shared by the home and 9.9 presenters. client picks the base URL. params merges
 * the URL's query parameters with name/value pairs and then lets RequestParamUtil add the common
 * ones. run subscribes on the io scheduler and delivers results on the main thread. The typical
 * chain is run(client(url).request(params(context, url, ...)), onNext, onError).
 */
package com.draratra.shoppingguide.page.index.home.util;

import android.content.Context;
import android.net.Uri;

import com.draratra.shoppingguide.network.ApiClient;
import com.dtk.lib_net.http.HttpApi;
import com.dtk.lib_net.util.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页与 9.9 页面的请求：地址、参数与线程
 */
public final class HomeApi {

    private HomeApi() {
    }

    /** 地址 url（null 为默认地址）的客户端 */
    public static ApiClient client(String url) {
        return ApiClient.create(url == null ? HttpApi.DEFAULT_BASE_URL : url);
    }

    /** 公共参数、地址 url（可为 null）的查询参数与成对给出的参数（值为 null 的不加） */
    public static Map<String, String> params(Context context, String url, String... pairs) {
        Map<String, String> params = new HashMap<>();
        // A null URL is parsed as an empty string, which contributes no query parameters.
        Uri uri = Uri.parse(url == null ? "" : url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        // Arguments are read as name/value pairs, and a trailing name without a value is ignored.
        // For example, ("title", null, "page", "2") adds only page=2. Explicit pairs overwrite
        // query parameters of the same name because they are put afterwards.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                params.put(pairs[i], pairs[i + 1]);
            }
        }
        return RequestParamUtil.buildParams(params, context);
    }

    /** 在 io 线程请求，在主线程回调 */
    public static <T> Disposable run(Flowable<T> request, Consumer<T> onNext, Consumer<Throwable> onError) {
        // The returned Disposable lets callers cancel, for example by adding it to a
        // CompositeDisposable as NineGatherPresenterImpl does.
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }
}
