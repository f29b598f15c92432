/*
 * Stands in for the personal-centre ("mine") routes and the update check of the app's API server:
 * the top user, earnings and order counts of the user of the token (its "proxy" and "orders" in
 * the data's users), the personal config, the ads of a position, the latest version; from the keys
 * "mine" and "update" of api-data.json.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(Map<String, ApiServerStub.Route> routes) {
        routes.put("personal/top-user", MineRoutes::topUser);
        routes.put("personal/earnings", MineRoutes::earnings);
        routes.put("personal/order-status", MineRoutes::orderStatus);
        routes.put("personal/config", MineRoutes::config);
        routes.put("personal/ads", MineRoutes::ads);
        routes.put("app/check-update", MineRoutes::checkUpdate);
    }

    private static JSONObject mine() {
        return ApiServerStub.data.getJSONObject("mine");
    }

    /** The invite code and the proxy data of the user. */
    private static Object topUser(Map<String, String> params) throws ApiServerStub.ApiError {
        JSONObject user = UserRoutes.user(params);
        JSONObject answer = new JSONObject(true);
        answer.put("inviteCode", user.getString("inviteCode"));
        if (user.containsKey("proxy")) {
            answer.putAll(user.getJSONObject("proxy"));
        }
        return answer;
    }

    /** The orders of the user; none for a user without orders in the data. */
    private static JSONArray orders(Map<String, String> params) throws ApiServerStub.ApiError {
        JSONArray orders = UserRoutes.user(params).getJSONArray("orders");
        return orders == null ? new JSONArray() : orders;
    }

    /** The sum of the earnings of the user's orders that are not invalid. */
    private static Object earnings(Map<String, String> params) throws ApiServerStub.ApiError {
        BigDecimal total = BigDecimal.ZERO;
        for (Object each : orders(params)) {
            JSONObject order = (JSONObject) each;
            if (!"invalid".equals(order.getString("status"))) {
                total = total.add(order.getBigDecimal("earning"));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("totalEarnings", total.toPlainString());
        return answer;
    }

    /** The number of the user's orders of each status. */
    private static Object orderStatus(Map<String, String> params) throws ApiServerStub.ApiError {
        JSONObject counts = new JSONObject(true);
        for (Object each : orders(params)) {
            String status = ((JSONObject) each).getString("status");
            counts.put(status, counts.getIntValue(status) + 1);
        }
        return counts;
    }

    /** The personal config, its help-centre address made a full URL on this server. */
    private static Object config(Map<String, String> params) {
        JSONObject config = (JSONObject) mine().getJSONObject("config").clone();
        config.put("help_center", ApiServerStub.fileUrl(config.getString("help_center")));
        return config;
    }

    /** The ads of {@code position}; a position without ads is unknown. */
    private static Object ads(Map<String, String> params) throws ApiServerStub.ApiError {
        String position = ApiServerStub.param(params, "position");
        JSONArray list = new JSONArray();
        for (Object each : mine().getJSONArray("ads")) {
            JSONObject ad = (JSONObject) each;
            if (position.equals(ad.getString("position"))) {
                list.add(ad);
            }
        }
        if (list.isEmpty()) {
            throw new ApiServerStub.ApiError(404, "unknown position: " + position);
        }
        return list;
    }

    /**
     * The latest version, forced when the client's {@code versionCode} is below the data's
     * min_version_code; the APK's address and MD5 come from its file.
     */
    private static Object checkUpdate(Map<String, String> params) throws ApiServerStub.ApiError {
        int versionCode = ApiServerStub.intParam(params, "versionCode");
        JSONObject update = ApiServerStub.data.getJSONObject("update");
        JSONObject answer = new JSONObject(true);
        for (String key : new String[]{"latest_version_code", "latest_version_name", "update_description", "apk_name", "time"}) {
            answer.put(key, update.get(key));
        }
        answer.put("is_force", versionCode < update.getIntValue("min_version_code") ? 1 : 0);
        answer.put("apk_download", ApiServerStub.fileUrl("files/" + update.getString("apk")));
        answer.put("md5_file", md5(new File(new File(ApiServerStub.DIR, "files"), update.getString("apk"))));
        return answer;
    }

    private static String md5(File file) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
