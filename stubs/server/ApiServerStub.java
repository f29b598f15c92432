/*
 * Stands in for the app's API server (the host of the setting api.base.url): a JDK HttpServer on
 * 127.0.0.1 that answers each route (parameter r) from stubs/server/api-data.json and serves the
 * placeholder files under stubs/server/files/.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The API server stand-in. {@link #start()} runs it in this JVM and points {@code api.base.url}
 * at it; {@link #main(String[])} runs it alone.
 * <p>
 * A request to {@code /files/NAME} gets the file stubs/server/files/NAME. Any other request is an
 * API call: its query and form parameters are read, {@code r} picks the route, and the route's
 * answer is sent as {@code {"code":0,"status":0,"msg":"成功","data":...}}. An unknown route, an
 * unknown id or a missing parameter gets an error status with {@code {"code":status,"status":1,"msg":...}}.
 * A new route is one handler added to {@link #ROUTES}.
 */
public final class ApiServerStub {

    /**
     * The folder of the data file and the served files, relative to the working directory.
     */
    static final File DIR = new File("stubs/server");

    /**
     * Answers one route: returns the {@code data} of the reply, or throws {@link ApiError}.
     */
    interface Route {
        Object answer(Map<String, String> params) throws ApiError;
    }

    /**
     * An error reply with its HTTP status.
     */
    static final class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * The route table: the value of {@code r} to its handler.
     */
    private static final Map<String, Route> ROUTES = new HashMap<>();

    static {
        ROUTES.put("shogakuin/list", ApiServerStub::shogakuinList);
        ROUTES.put("shogakuin/text", ApiServerStub::shogakuinText);
        ROUTES.put("details/goods-kouling", ApiServerStub::goodsKouling);
        UserRoutes.register(ROUTES);
        HomeRoutes.register(ROUTES);
        MineRoutes.register(ROUTES);
        ThingsRoutes.register(ROUTES);
        RankRoutes.register(ROUTES);
    }

    private static HttpServer server;
    private static String baseUrl;
    static JSONObject data;

    private ApiServerStub() {
    }

    /**
     * Runs the server alone and prints its base URL.
     */
    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    /**
     * Starts the server once on a free loopback port, sets {@code api.base.url} to it and returns
     * that base URL; later calls return the same URL.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            data = JSON.parseObject(new String(Files.readAllBytes(new File(DIR, "api-data.json").toPath()),
                    StandardCharsets.UTF_8));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ApiServerStub::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("api.base.url", baseUrl);
        return baseUrl;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            Route route = ROUTES.get(params.get("r"));
            JSONObject reply = new JSONObject(true);
            int status = 200;
            if (route == null) {
                status = 404;
                reply.put("code", status);
                reply.put("status", 1);
                reply.put("msg", "unknown route: " + params.get("r"));
            } else {
                try {
                    Object answer = route.answer(params);
                    reply.put("code", 0);
                    reply.put("status", 0);
                    reply.put("msg", "成功");
                    reply.put("data", answer);
                } catch (ApiError error) {
                    status = error.status;
                    reply.put("code", status);
                    reply.put("status", 1);
                    reply.put("msg", error.getMessage());
                }
            }
            send(exchange, status, "application/json; charset=utf-8",
                    JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- routes

    /**
     * The shogakuin entries of {@code type}, page {@code page} (from 1) of {@code pageSize}; a page
     * past the end is an empty list.
     */
    private static Object shogakuinList(Map<String, String> params) throws ApiError {
        int type = intParam(params, "type");
        int page = intParam(params, "page");
        if (page < 1) {
            throw new ApiError(400, "bad page: " + page);
        }
        JSONObject shogakuin = data.getJSONObject("shogakuin");
        int pageSize = shogakuin.getIntValue("pageSize");
        int skip = (page - 1) * pageSize;
        JSONArray list = new JSONArray();
        for (Object each : shogakuin.getJSONArray("items")) {
            JSONObject item = (JSONObject) each;
            if (item.getIntValue("type") != type) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            if (list.size() == pageSize) {
                break;
            }
            JSONObject entry = new JSONObject(true);
            entry.put("id", item.getString("id"));
            entry.put("type", type);
            entry.put("title", item.getString("title"));
            entry.put("img", fileUrl(item.getString("img")));
            entry.put("url", fileUrl(item.getString("url")));
            list.add(entry);
        }
        return list;
    }

    /**
     * The text of the shogakuin entry {@code shogakuinId} of {@code type}.
     */
    private static Object shogakuinText(Map<String, String> params) throws ApiError {
        String id = param(params, "shogakuinId");
        int type = intParam(params, "type");
        for (Object each : data.getJSONObject("shogakuin").getJSONArray("items")) {
            JSONObject item = (JSONObject) each;
            if (item.getString("id").equals(id) && item.getIntValue("type") == type) {
                return item.getString("text");
            }
        }
        throw new ApiError(404, "unknown shogakuin: " + id + " of type " + type);
    }

    /**
     * The kouling of goods {@code id}: the id's hash in base 36, in the data's format.
     */
    private static Object goodsKouling(Map<String, String> params) throws ApiError {
        String id = param(params, "id");
        String code = Long.toString(id.hashCode() & 0xffffffffL, 36).toUpperCase();
        JSONObject share = new JSONObject(true);
        share.put("share_twd", String.format(data.getJSONObject("kouling").getString("format"), code));
        return share;
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A parameter that must be there and not empty.
     */
    static String param(Map<String, String> params, String name) throws ApiError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "missing " + name);
        }
        return value;
    }

    /**
     * A parameter that must be a whole number.
     */
    static int intParam(Map<String, String> params, String name) throws ApiError {
        String value = param(params, name);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "bad " + name + ": " + value);
        }
    }

    /**
     * The full URL of a path of the data under files/ (as {@code files/placeholder.png}) on this
     * server; any other value (empty, a list tag, an outside address) stays as it is.
     */
    static String fileUrl(String path) {
        return path == null || !path.startsWith("files/") ? path : baseUrl + path;
    }

    private static void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(new File(DIR, "files"), name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", ("no file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
