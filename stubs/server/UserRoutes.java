/*
 * Stands in for the API server's user routes: login, sign-in, messages, and the home ad.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The logged-in users (by token) and who has signed in live in memory; the users known in advance,
 * the messages and the home ad come from the data keys {@code users}, {@code messages} and
 * {@code homeAd}.
 */
final class UserRoutes {

    private static final Map<String, JSONObject> USERS_BY_TOKEN = new HashMap<>();
    private static final Set<String> SIGNED = new HashSet<>();

    private UserRoutes() {
    }

    static void register(Map<String, ApiServerStub.Route> routes) {
        routes.put("user/login", UserRoutes::login);
        routes.put("user/sign-in", UserRoutes::signIn);
        routes.put("user/messages", UserRoutes::messages);
        routes.put("popup/home-ad", params -> homeAd());
    }

    /**
     * True when the user of {@code token} has signed in.
     */
    static synchronized boolean isSigned(String token) {
        return SIGNED.contains(token);
    }

    /**
     * The user of {@code phone}: the one of the data, or a new one made and stored for it.
     */
    private static synchronized Object login(Map<String, String> params) throws ApiServerStub.ApiError {
        String phone = ApiServerStub.param(params, "phone");
        for (JSONObject each : USERS_BY_TOKEN.values()) {
            if (phone.equals(each.getString("phone"))) {
                return each;
            }
        }
        JSONObject user = null;
        for (Object each : ApiServerStub.data.getJSONArray("users")) {
            if (phone.equals(((JSONObject) each).getString("phone"))) {
                user = (JSONObject) ((JSONObject) each).clone();
            }
        }
        if (user == null) {
            user = new JSONObject(true);
            user.put("phone", phone);
            user.put("uid", String.valueOf(2000 + USERS_BY_TOKEN.size()));
            user.put("nick", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        }
        user.put("avatar", ApiServerStub.fileUrl(user.getString("avatar")));
        user.put("invokeToken", "tk" + user.getString("uid"));
        USERS_BY_TOKEN.put(user.getString("invokeToken"), user);
        return user;
    }

    /**
     * Signs the user of {@code token} in once; answers the user's points.
     */
    private static synchronized Object signIn(Map<String, String> params) throws ApiServerStub.ApiError {
        JSONObject user = user(params);
        if (SIGNED.add(user.getString("invokeToken"))) {
            user.put("points", user.getIntValue("points") + ApiServerStub.data.getIntValue("signPoints"));
        }
        return user.getIntValue("points");
    }

    /**
     * The messages to the user of {@code token} and those to everybody (empty uid).
     */
    private static synchronized Object messages(Map<String, String> params) throws ApiServerStub.ApiError {
        String uid = user(params).getString("uid");
        JSONArray list = new JSONArray();
        for (Object each : ApiServerStub.data.getJSONArray("messages")) {
            String to = ((JSONObject) each).getString("uid");
            if (to.isEmpty() || to.equals(uid)) {
                list.add(each);
            }
        }
        return list;
    }

    private static Object homeAd() {
        JSONObject ad = (JSONObject) ApiServerStub.data.getJSONObject("homeAd").clone();
        JSONObject jump = (JSONObject) ad.getJSONObject("jump").clone();
        jump.put("jump_value", ApiServerStub.fileUrl(jump.getString("jump_value")));
        ad.put("jump", jump);
        ad.put("image", ApiServerStub.fileUrl(ad.getString("image")));
        return ad;
    }

    /**
     * The logged-in user of {@code token}; an unknown or missing token is not logged in.
     */
    static synchronized JSONObject user(Map<String, String> params) throws ApiServerStub.ApiError {
        JSONObject user = USERS_BY_TOKEN.get(params.get("token"));
        if (user == null) {
            throw new ApiServerStub.ApiError(401, "not logged in");
        }
        return user;
    }
}
