/*
 * Stands in for the rank, comments, questions and brand routes of the app's API server, answered
 * from the keys "rank", "comments", "questions" and "brand" of api-data.json and the goods of "goods".
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The rank list, goods comments and questions, and brand list routes of {@link ApiServerStub}.
 */
final class RankRoutes {

    private RankRoutes() {
    }

    static void register(Map<String, ApiServerStub.Route> routes) {
        routes.put("rank/snap-up", RankRoutes::snapUp);
        routes.put("goods/comments", params -> comments(params, false));
        routes.put("goods/questions", params -> comments(params, true));
        routes.put("brand/list", RankRoutes::brandList);
    }

    /**
     * The rank of category {@code cid}: its banner and deadline, the server time (seconds) and its
     * goods in rank order.
     */
    private static Object snapUp(Map<String, String> params) throws ApiServerStub.ApiError {
        int cid = ApiServerStub.intParam(params, "cid");
        JSONObject rank = byId(ApiServerStub.data.getJSONArray("rank"), cid, "rank category");
        JSONObject answer = new JSONObject(true);
        answer.put("banner", ApiServerStub.fileUrl(rank.getString("banner")));
        answer.put("deadline", rank.getLongValue("deadline"));
        answer.put("server_time", System.currentTimeMillis() / 1000);
        JSONArray list = new JSONArray();
        for (Object goodsId : rank.getJSONArray("goods")) {
            JSONObject goods = goods(goodsId.toString());
            JSONObject entry = new JSONObject(true);
            entry.put("id", goods.getString("id"));
            entry.put("title", goods.getString("title"));
            entry.put("image", ApiServerStub.fileUrl(goods.getString("image")));
            list.add(entry);
        }
        answer.put("data", list);
        return answer;
    }

    /**
     * The keywords and comments, or the questions (no keywords), of goods {@code id}; a goods
     * without any has empty lists.
     */
    private static Object comments(Map<String, String> params, boolean questions) throws ApiServerStub.ApiError {
        String id = ApiServerStub.param(params, "id");
        goods(id);
        JSONObject all = ApiServerStub.data.getJSONObject("comments").getJSONObject(id);
        JSONArray list = questions ? ApiServerStub.data.getJSONObject("questions").getJSONArray(id)
                : all == null ? null : all.getJSONArray("comments");
        JSONObject answer = new JSONObject(true);
        answer.put("keywords", questions || all == null ? new JSONArray() : all.getJSONArray("keywords"));
        JSONArray comments = new JSONArray();
        for (Object each : list == null ? new JSONArray() : list) {
            JSONObject entry = (JSONObject) ((JSONObject) each).clone();
            entry.put("avatar", ApiServerStub.fileUrl(entry.getString("avatar")));
            comments.add(entry);
        }
        answer.put("comments", comments);
        return answer;
    }

    /**
     * The brand rows of brand page {@code pageId}, indexed in order, and the page's background.
     */
    private static Object brandList(Map<String, String> params) throws ApiServerStub.ApiError {
        int pageId = ApiServerStub.intParam(params, "pageId");
        JSONObject page = byId(ApiServerStub.data.getJSONArray("brand"), pageId, "brand page");
        JSONArray list = new JSONArray();
        for (Object each : page.getJSONArray("rows")) {
            JSONObject row = (JSONObject) ((JSONObject) each).clone();
            row.put("index", list.size());
            JSONObject item = (JSONObject) row.getJSONObject("item").clone();
            item.put("logo", ApiServerStub.fileUrl(item.getString("logo")));
            row.put("item", item);
            JSONObject footer = row.getJSONObject("footer");
            if (footer != null) {
                footer = (JSONObject) footer.clone();
                footer.put("imageUrl", ApiServerStub.fileUrl(footer.getString("imageUrl")));
                footer.put("linkUrl", ApiServerStub.fileUrl(footer.getString("linkUrl")));
                row.put("footer", footer);
            }
            list.add(row);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("background", ApiServerStub.fileUrl(page.getString("background")));
        answer.put("list", list);
        return answer;
    }

    private static JSONObject byId(JSONArray entries, int id, String what) throws ApiServerStub.ApiError {
        for (Object each : entries) {
            if (((JSONObject) each).getIntValue("id") == id) {
                return (JSONObject) each;
            }
        }
        throw new ApiServerStub.ApiError(404, "unknown " + what + ": " + id);
    }

    /**
     * The goods {@code id} of the catalogue.
     */
    private static JSONObject goods(String id) throws ApiServerStub.ApiError {
        for (Object each : ApiServerStub.data.getJSONArray("goods")) {
            if (id.equals(((JSONObject) each).getString("id"))) {
                return (JSONObject) each;
            }
        }
        throw new ApiServerStub.ApiError(404, "unknown goods: " + id);
    }
}
