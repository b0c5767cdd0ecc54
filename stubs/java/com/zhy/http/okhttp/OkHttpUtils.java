/*
 * Stand-in for the HTTP helper library: postString() builds a POST of a string body that OkHttp
 * sends; execute runs it on the caller's thread and hands the body or the error to the callback.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static class PostStringBuilder {
        private String url;
        private final Headers.Builder headers = new Headers.Builder();
        private String content;
        private MediaType mediaType;

        public PostStringBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostStringBuilder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).headers(headers.build())
                    .post(RequestBody.create(mediaType, content)).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Runs the request synchronously on the caller's thread and calls the callback there. The
         * okhttputils library instead enqueues the call and posts the callback to the main thread.
         * A status outside 2xx reaches onError as an IOException.
         */
        public void execute(StringCallback callback) {
            Call call = client.newCall(request);
            String body;
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                body = response.body().string();
            } catch (Exception e) {
                callback.onError(call, e);
                return;
            }
            callback.onResponse(body);
        }
    }
}
