/*
 * Stand-in for the Tencent machine-translation server (TextTranslate), for the start and the tests
 * on loopback. It checks a request as TencentCloudTranslate sends it (action, TC3 Authorization,
 * JSON body) and answers in the same JSON shape. Translation itself is not rebuilt: TargetText is
 * the source text marked with the target language, "[en] 你好".
 */
package com.selvobex.fastballs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class TranslateServer {
    private static final List<String> TARGETS = Arrays.asList("zh", "en", "ja", "ko", "fr", "ru", "ar");
    private final HttpServer server;

    /** Starts on a free loopback port and points the app's translate address setting at it. */
    public TranslateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("fastballs.translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("RequestId", UUID.randomUUID().toString());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (!"TextTranslate".equals(exchange.getRequestHeaders().getFirst("X-TC-Action"))) {
                throw new IllegalArgumentException("InvalidAction: 未知的接口");
            }
            // Only the format of the TC3-HMAC-SHA256 header is checked. The Tencent Cloud server
            // also recomputes the signature from the secret key and the request and rejects a
            // mismatch, but a wrong signature passes here.
            if (auth == null || !auth.matches("TC3-HMAC-SHA256 Credential=[^/]+/\\d{4}-\\d{2}-\\d{2}/tmt/tc3_request, "
                    + "SignedHeaders=content-type;host, Signature=[0-9a-f]{64}")) {
                throw new IllegalArgumentException("AuthFailure.SignatureFailure: 签名格式错误");
            }
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            // Only SourceText and Target are read. The real TextTranslate also requires Source and
            // ProjectId, and this stub never checks them.
            String text = request.has("SourceText") ? request.get("SourceText").getAsString() : "";
            String target = request.has("Target") ? request.get("Target").getAsString() : "";
            if (text.isEmpty()) {
                throw new IllegalArgumentException("MissingParameter: 缺少SourceText");
            }
            if (!TARGETS.contains(target)) {
                throw new IllegalArgumentException("UnsupportedOperation.UnsupportedLanguage: 不支持的目标语言 " + target);
            }
            response.addProperty("TargetText", "[" + target + "] " + text);
            response.addProperty("Source", "auto");
            response.addProperty("Target", target);
        } catch (RuntimeException e) {
            String[] parts = String.valueOf(e.getMessage()).split(": ", 2);
            JsonObject error = new JsonObject();
            error.addProperty("Code", parts[0]);
            error.addProperty("Message", parts.length > 1 ? parts[1] : "请求格式错误");
            response.add("Error", error);
        }
        JsonObject result = new JsonObject();
        result.add("Response", response);
        byte[] bytes = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
