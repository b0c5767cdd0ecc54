/*
 * Sends text to the Tencent Cloud machine translation TextTranslate action and reports the outcome
 * through a listener callback. translate does all its work on BackgroundExecutor: it builds a JSON
 * body, signs it with buildAuthorization, posts it with OkHttpUtils and parses the reply into
 * either the translated text or an error message. The signing follows the TC3-HMAC-SHA256 scheme,
 * built from the sha256Hex, hmacSha256 and bytesToHex helpers. langNameToCode separately maps
 * Chinese language names to the target codes that translate expects.
 */
package com.selvobex.fastballs.Handle;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 腾讯云机器翻译（TextTranslate）调用工具
 * 用法：translate("猫", "en", callback)
 */
public class TencentCloudTranslate {
    // 腾讯云密钥
    private static final String SECRET_ID = "YOUR_SECRET_ID";
    /**
     * SECRET_KEY never leaves the device: it only seeds the HMAC key chain in buildAuthorization,
     * prefixed with "TC3". SECRET_ID is sent in the Credential part of the Authorization header.
     */
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * These codes are sent as Target; langNameToCode returns one of them and falls back to
     * LANG_ZH.
     */
    public static final String LANG_ZH = "zh";
    public static final String LANG_EN = "en";
    public static final String LANG_JA = "ja";
    public static final String LANG_KO = "ko";
    public static final String LANG_FR = "fr";
    public static final String LANG_RU = "ru";
    public static final String LANG_AR = "ar";
    /**
     * 静态方法，直接调用翻译（源语言自动识别）
     * @param text       待翻译文本
     * @param targetLang 目标语言 (英文传 "en")
     * @param listener   回调接口
     */
    public static void translate(final String text, final String targetLang,
                                 final OnTranslateListener listener) {
        // Every step runs inside this task, and any exception thrown while building or signing the
        // request is caught below and reported through the listener instead of reaching the
        // caller.
        BackgroundExecutor.execute(() -> {
            try {
                // 1. 构建请求参数
                JsonObject params = new JsonObject();
                params.addProperty("SourceText", text);
                // "auto" lets the service detect the source language, so callers only choose the
                // target.
                params.addProperty("Source", "auto");
                params.addProperty("Target", targetLang);
                params.addProperty("ProjectId", 0);

                // This exact string is both hashed into the signature and sent as the body; if the
                // two differed by even one byte, the signature check would fail.
                String jsonPayload = params.toString();
                // One timestamp serves both the signature and the X-TC-Timestamp header.
                String timestamp = getTimestamp();
                String authorization = buildAuthorization(jsonPayload, timestamp);
                Log.d("腾讯云翻译", "payload=" + jsonPayload);

                // 2. OkHttpUtils 发送请求
                  OkHttpUtils.postString()
                        .url(System.getProperty("fastballs.translate.url", "https://" + ENDPOINT))
                        .addHeader("Authorization", authorization)
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .addHeader("Host", ENDPOINT)
                        .addHeader("X-TC-Action", ACTION)
                        .addHeader("X-TC-Version", VERSION)
                        .addHeader("X-TC-Timestamp", timestamp)
                        .addHeader("X-TC-Region", REGION)
                        .content(jsonPayload)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            // Transport failures such as no connection or a timeout end here with
                            // success false.
                            @Override
                            public void onError(Call call, Exception e) {
                                if (listener != null) {
                                    listener.result(false, "网络异常: " + e.getMessage());
                                }
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.d("腾讯云翻译", "response=" + response);
                                try {
                                    // The reply {"Response":{"TargetText":"cat"}} yields
                                    // result(true, "cat"), and
                                    // {"Response":{"Error":{"Message":"m"}}} yields result(false,
                                    // "m"). Error is tested first, so it wins if both keys are
                                    // present. Malformed JSON or an Error without a Message throws
                                    // and is reported by the catch below as a parse error.
                                    JsonObject result = new Gson().fromJson(response, JsonObject.class);

                                    if (result.has("Response")) {
                                        JsonObject responseObj = result.getAsJsonObject("Response");
                                        if (responseObj.has("Error")) {
                                            String error = responseObj.getAsJsonObject("Error")
                                                    .get("Message").getAsString();
                                            if (listener != null)
                                                listener.result(false, error);
                                        } else if (responseObj.has("TargetText")) {
                                            String targetText = responseObj.get("TargetText").getAsString();
                                            if (listener != null)
                                                listener.result(true, targetText);
                                        } else {
                                            if (listener != null)
                                                listener.result(false, "翻译结果为空");
                                        }
                                    } else {
                                        if (listener != null)
                                            listener.result(false, "响应格式异常");
                                    }
                                } catch (Exception e) {
                                    if (listener != null)
                                        listener.result(false, "解析错误: " + e.getMessage());
                                }
                            }
                        });

            } catch (Exception e) {
                // Reached when hashing, HMAC or request building throws before the HTTP call is
                // handed off.
                if (listener != null)
                    listener.result(false, "请求构建失败: " + e.getMessage());
            }
        });
    }
    // ========== 签名工具方法（TC3-HMAC-SHA256） ==========

    private static String buildAuthorization(String payload, String timestamp) throws Exception {
        // The date is the current UTC day and goes into the credential scope, while timestamp is
        // the value also sent as X-TC-Timestamp.
        String date = getDate();

        // The canonical request is made of the method, path "/", an empty query string, the two
        // signed headers each ending in a newline, a blank line, the signed-header list and the
        // hex SHA-256 of the body. Its content-type and host values must match the headers that
        // translate actually sends.
        String canonicalRequest = "POST\n/\n\n" +
                "content-type:application/json; charset=utf-8\n" +
                "host:" + ENDPOINT + "\n\n" +
                "content-type;host\n" +
                sha256Hex(payload);

        String credentialScope = date + "/" + SERVICE + "/tc3_request";
        String stringToSign = ALGORITHM + "\n" + timestamp + "\n" + credentialScope
                + "\n" + sha256Hex(canonicalRequest);

        // The signing key is derived step by step: HMAC("TC3"+key, date), then HMAC of that with
        // SERVICE, then with "tc3_request". The last key signs stringToSign, and the result is
        // hex-encoded.
        byte[] secretDate = hmacSha256(("TC3" + SECRET_KEY).getBytes(StandardCharsets.UTF_8), date);
        byte[] secretService = hmacSha256(secretDate, SERVICE);
        byte[] secretSigning = hmacSha256(secretService, "tc3_request");
        String signature = bytesToHex(hmacSha256(secretSigning, stringToSign));

        // This produces "TC3-HMAC-SHA256 Credential=<id>/<yyyy-MM-dd>/tmt/tc3_request,
        // SignedHeaders=content-type;host, Signature=<64 hex chars>".
        return ALGORITHM + " Credential=" + SECRET_ID + "/" + credentialScope
                + ", SignedHeaders=content-type;host, Signature=" + signature;
    }

    /**
     * 将中文语言名称转换为腾讯云翻译 API 使用的语种代码
     *
     * @param langName 语言名称（如 "英文"、"日语" 等）
     * @return 对应的语种代码（如 "en"、"ja"），未匹配时默认返回 "zh"（中文）
     */
    public static String langNameToCode(String langName) {
        // Matching is exact. Any other string, including the Chinese name for Chinese itself,
        // returns LANG_ZH, and a null langName throws NullPointerException from the string switch.
        switch (langName) {
            case "英文":
                return LANG_EN;
            case "日语":
                return LANG_JA;
            case "韩语":
                return LANG_KO;
            case "法语":
                return LANG_FR;
            case "俄语":
                return LANG_RU;
            case "阿拉伯语":
                return LANG_AR;
            default:
                return LANG_ZH;
        }
    }
    /**
     * Whole seconds since the epoch, truncated; for example, 1234567890987 ms becomes
     * "1234567890".
     */
    private static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * A new formatter is created on every call because SimpleDateFormat keeps mutable state and
     * translate can run on several threads at once.
     */
    private static String getDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String sha256Hex(String s) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] d = md.digest(s.getBytes(StandardCharsets.UTF_8));
        return bytesToHex(d);
    }

    private static byte[] hmacSha256(byte[] key, String msg) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(msg.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * b & 0xFF maps the signed byte into 0..255, so (byte)-1 prints as "ff" and not as a
     * sign-extended value. %02x pads 0x0a to "0a", so the output is exactly twice as long as the
     * input.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
/**
 * SERVICE and ENDPOINT appear both in the signed string and in the request headers, so they must
 * name the same service the request is sent to.
 */
private static final String SERVICE = "tmt";
    private static final String VERSION = "2018-03-21";
    private static final String ENDPOINT = "tmt.tencentcloudapi.com";
    private static final String REGION = "ap-guangzhou"; // 默认广州，如需其他地域可修改
    private static final String ACTION = "TextTranslate";
    private static final String ALGORITHM = "TC3-HMAC-SHA256";
    /**
     * With success true, message is the translated text; with success false, it is a readable
     * error text.
     */
    public interface OnTranslateListener {
        void result(boolean success, String message);
    }
}
