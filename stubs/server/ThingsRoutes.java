/*
 * Stands in for the post-things routes of the app's API server: the categories and the paged
 * feeds, answered from the key "things" of api-data.json.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Objects;

/**
 * The post-things routes of {@link ApiServerStub}.
 */
final class ThingsRoutes {

    private ThingsRoutes() {
    }

    static void register(Map<String, ApiServerStub.Route> routes) {
        routes.put("things/categories", ThingsRoutes::categories);
        routes.put("things/list", ThingsRoutes::list);
    }

    private static JSONObject things() {
        return ApiServerStub.data.getJSONObject("things");
    }

    /**
     * The top categories with their children.
     */
    private static Object categories(Map<String, String> params) {
        JSONObject answer = new JSONObject(true);
        answer.put("categories", things().getJSONArray("categories"));
        return answer;
    }

    /**
     * Page {@code page} (from 1) of the items of child {@code childId} of {@code parentId}, with
     * file paths as full URLs; a page past the end is empty, an unknown category an error.
     */
    private static Object list(Map<String, String> params) throws ApiServerStub.ApiError {
        int page = ApiServerStub.intParam(params, "page");
        String parentId = ApiServerStub.param(params, "parentId");
        String childId = ApiServerStub.param(params, "childId");
        if (page < 1 || !hasChild(parentId, childId)) {
            throw new ApiServerStub.ApiError(404, "unknown things page: " + parentId + "/" + childId + "/" + page);
        }
        int pageSize = things().getIntValue("pageSize");
        int skip = (page - 1) * pageSize;
        JSONArray list = new JSONArray();
        for (Object each : things().getJSONArray("items")) {
            JSONObject item = (JSONObject) each;
            if (!parentId.equals(item.getString("parentId")) || !childId.equals(item.getString("childId"))) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            if (list.size() == pageSize) {
                break;
            }
            JSONObject entry = (JSONObject) item.clone();
            for (String key : new String[]{"avatar", "video_url", "video_cover"}) {
                entry.put(key, ApiServerStub.fileUrl(item.getString(key)));
            }
            StringBuilder pics = new StringBuilder();
            for (String pic : Objects.toString(item.getString("share_pic"), "").split(",")) {
                pics.append(pics.length() == 0 ? "" : ",").append(ApiServerStub.fileUrl(pic));
            }
            entry.put("share_pic", pics.toString());
            JSONObject goods = item.getJSONObject("goods");
            if (goods != null) {
                goods = (JSONObject) goods.clone();
                goods.put("pic", ApiServerStub.fileUrl(goods.getString("pic")));
                entry.put("goods", goods);
            }
            list.add(entry);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("data", list);
        return answer;
    }

    private static boolean hasChild(String parentId, String childId) {
        for (Object each : things().getJSONArray("categories")) {
            JSONObject category = (JSONObject) each;
            if (parentId.equals(category.getString("id"))) {
                for (Object child : category.getJSONArray("child")) {
                    if (childId.equals(((JSONObject) child).getString("id"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
