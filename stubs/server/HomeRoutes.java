/*
 * Stands in for the API server's home and 9.9 routes, from the data keys home, nine and goods.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Registers home-page and 9.9 route handlers into the shared route table. Each handler reads
 * ApiServerStub.data afresh on every request and builds its JSON from it. Items carrying image or
 * jump addresses pass through withUrls, which works on clones so the loaded data is left
 * unchanged. The table is kept so userState can answer through another route at request time.
 */
final class HomeRoutes {

    /**
     * Null until register runs; userState looks up user/messages here only when called, so that
     * route just has to be registered before the first request.
     */
    private static Map<String, ApiServerStub.Route> table;

    private HomeRoutes() {
    }

    static void register(Map<String, ApiServerStub.Route> routes) {
        table = routes;
        // The categories go out as stored, without fileUrl, so their url values stay relative;
        // column is the route that turns one into a full address.
        routes.put("home/categories", params -> data("home").getJSONArray("categories"));
        routes.put("home/column", HomeRoutes::column);
        routes.put("home/search", params -> withUrls(data("home").getJSONObject("search")));
        routes.put("home/user-state", HomeRoutes::userState);
        routes.put("home/float-ad", params -> withUrls(data("home").getJSONObject("floatAd")));
        routes.put("goods/list", HomeRoutes::goodsList);
        routes.put("nine/index", HomeRoutes::nineIndex);
    }

    private static JSONObject data(String key) {
        return ApiServerStub.data.getJSONObject(key);
    }

    /** The address of the web column (kind 1) named {@code title}. */
    private static Object column(Map<String, String> params) throws ApiServerStub.ApiError {
        String title = ApiServerStub.param(params, "title");
        for (Object each : data("home").getJSONArray("categories")) {
            JSONObject category = (JSONObject) each;
            // Only kind 1 entries match, and the first one with that name wins.
            if (category.getIntValue("kind") == 1 && title.equals(category.getString("name"))) {
                return ApiServerStub.fileUrl(category.getString("url"));
            }
        }
        throw new ApiServerStub.ApiError(404, "unknown column: " + title);
    }

    /** Whether the user of {@code token} has signed in, and the count of the user's messages. */
    private static Object userState(Map<String, String> params) throws ApiServerStub.ApiError {
        String token = params.get("token");
        JSONObject state = new JSONObject();
        // A missing token gives false and 0 without touching the user routes. A present token
        // passes all params to user/messages, whose ApiError ends this route with the same error.
        state.put("signed", token != null && UserRoutes.isSigned(token));
        state.put("unread", token == null ? 0 : ((JSONArray) table.get("user/messages").answer(params)).size());
        return state;
    }

    /** Page {@code page} of the goods of the category {@code pageId}: its cid (0: all), at most its maxPrice. */
    private static Object goodsList(Map<String, String> params) throws ApiServerStub.ApiError {
        String pageId = ApiServerStub.param(params, "pageId");
        int page = ApiServerStub.intParam(params, "page");
        JSONObject category = null;
        double maxPrice = 0;
        // Only the first id match is kept, so an id found in both home and nine uses the home
        // entry and the home maxPrice.
        for (String key : new String[]{"home", "nine"}) {
            for (Object each : data(key).getJSONArray("categories")) {
                if (category == null && pageId.equals(((JSONObject) each).getString("id"))) {
                    category = (JSONObject) each;
                    maxPrice = data(key).getDoubleValue("maxPrice");
                }
            }
        }
        // Only kind 0 categories list goods.
        if (category == null || category.getIntValue("kind") != 0 || page < 1) {
            throw new ApiServerStub.ApiError(404, "unknown goods page: " + pageId + " " + page);
        }
        int cid = category.getIntValue("cid");
        JSONArray goods = new JSONArray();
        for (Object each : ApiServerStub.data.getJSONArray("goods")) {
            JSONObject item = (JSONObject) each;
            // A cid of 0 means every cid, and a maxPrice of 0 (also what getDoubleValue gives when
            // the key is absent) means no price limit; a maxPrice of 9.9 keeps a 9.9 item but
            // drops a 10.0 one.
            if ((cid == 0 || item.getIntValue("cid") == cid)
                    && (maxPrice == 0 || item.getDoubleValue("price") <= maxPrice)) {
                goods.add(withUrls(item));
            }
        }
        // The page size always comes from home, even for a nine category. total counts every
        // match, and both subList ends are clamped: with 25 matches and size 10, page 3 gives
        // items 20 to 24 and page 4 gives an empty list.
        int size = data("home").getIntValue("pageSize");
        JSONObject answer = new JSONObject();
        answer.put("total", goods.size());
        answer.put("list", goods.subList(Math.min(goods.size(), (page - 1) * size), Math.min(goods.size(), page * size)));
        return answer;
    }

    /** The 9.9 navigation and categories; {@code cid}, when given, keeps the categories of that cid. */
    private static Object nineIndex(Map<String, String> params) {
        JSONObject answer = new JSONObject();
        JSONArray list = new JSONArray();
        for (Object each : data("nine").getJSONArray("navigation")) {
            list.add(withUrls((JSONObject) each));
        }
        answer.put("navigation", list);
        list = new JSONArray();
        for (Object each : data("nine").getJSONArray("categories")) {
            // Both sides are compared as strings, so 01 does not match 1; an absent cid keeps
            // every category, and kept entries are not copied.
            if (params.get("cid") == null || params.get("cid").equals(((JSONObject) each).getString("cid"))) {
                list.add(each);
            }
        }
        answer.put("categories", list);
        return answer;
    }

    /** A copy with its image and its jump's files/ address on this server. */
    private static JSONObject withUrls(JSONObject item) {
        // The clone is shallow, so jump is cloned again below before its jump_value changes;
        // otherwise ApiServerStub.data itself would be rewritten.
        JSONObject copy = (JSONObject) item.clone();
        if (item.containsKey("image")) {
            copy.put("image", ApiServerStub.fileUrl(item.getString("image")));
        }
        JSONObject jump = item.getJSONObject("jump");
        if (jump != null) {
            jump = (JSONObject) jump.clone();
            jump.put("jump_value", ApiServerStub.fileUrl(jump.getString("jump_value")));
            copy.put("jump", jump);
        }
        return copy;
    }
}
