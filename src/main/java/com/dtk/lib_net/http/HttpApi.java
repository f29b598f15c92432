package com.dtk.lib_net.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * 功能描述：接口请求
 * <p>
 * Sends one request as a POST form (the route travels as parameter {@code r}) and parses the
 * JSON answer with fastjson. Every route of {@code ApiHelper} and {@code ApiClient} goes through
 * {@link #post(String, String, Map, TypeReference)}.
 */
public final class HttpApi {

    /**
     * The setting that holds the base URL of the API.
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * The base URL used when the setting is absent.
     */
    public static final String DEFAULT_BASE_URL = "http://api.shopping.example/";

    /**
     * Used for both the connect and the read timeout, so one request can wait up to about 30 s in
     * total.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private HttpApi() {
    }

    /**
     * The base URL, read from the setting on every call.
     */
    public static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * The given url with its host part replaced by the base URL; its path is kept.
     */
    public static String onBase(String url) {
        String base = baseUrl();
        // getRawPath always starts with "/" when present, so a trailing slash on the base would
        // double it.
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String path = URI.create(url).getRawPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        return base + path;
    }

    /**
     * Posts the parameters with the route to the url; the subscriber gets the parsed answer, or an
     * error for an HTTP status of 400 and above, an unreachable host or an answer that does not parse.
     */
    public static <T> Flowable<T> post(final String url, final String route,
                                       final Map<String, String> params, final TypeReference<T> type) {
        // The request runs only on subscription, on the subscribing scheduler, and each
        // subscription sends a new request.
        return Flowable.fromCallable(() -> {
            // The caller's map is copied and left unchanged. "r" is put last, so it replaces any
            // "r" the caller passed.
            Map<String, String> form = new LinkedHashMap<>(params);
            form.put("r", route);
            String body = request(url, form);
            T result = JSON.parseObject(body, type);
            // A body that parses to null, such as the literal null, becomes an IOException instead
            // of the NullPointerException fromCallable would raise for a null value.
            if (result == null) {
                throw new IOException("Empty answer for " + route);
            }
            return result;
        });
    }

    private static String request(String url, Map<String, String> form) throws IOException {
        byte[] body = encode(form).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The length is the UTF-8 byte count, not the character count, and it must be set
            // before getOutputStream.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            // Any status below 400 is read as the answer. For 400 and above, the error body is
            // never read.
            if (status >= 400) {
                throw new IOException("HTTP " + status + " for " + form.get("r"));
            }
            try (InputStream in = connection.getInputStream()) {
                return read(in);
            }
        } finally {
            // Runs on every path, including the thrown status error and parse failures upstream of
            // it.
            connection.disconnect();
        }
    }

    private static String encode(Map<String, String> form) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            // A null value drops the whole pair, key included.
            if (entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            // URLEncoder turns spaces into "+", as the form-urlencoded content type expects.
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // The whole body is buffered before decoding, so a multi-byte UTF-8 character split across
        // two reads still decodes.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
