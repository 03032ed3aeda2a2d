/*
 * Builds one shared OkHttpClient and Retrofit services for the REST API. getClient lazily creates
 * the client with a disk cache and four application interceptors, which run in the order they were
 * added. The error interceptor wraps the rest and sees the final response; the params interceptor
 * appends auth fields to form bodies; HeadersInterceptor adds similar data as headers; and
 * NetworkAvailabilityInterceptor fails fast when offline. createService builds a Retrofit on that
 * client with RxJava2 call adapters and JSON conversion. The timeout fields and BASE_URL are
 * static mutable state, read at build time.
 */
package app.net;

import com.gx.aiclassify.App;
import com.gx.aiclassify.model.BodyModel;
import com.gx.aiclassify.util.net.ApiException;

import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.RequestIdUtils;
import app.util.converter.JsonConverter;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonSyntaxException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

public class ApiClient {
    /**
     * Created once by getClient. It is volatile, so a thread that sees it non-null outside the
     * lock also sees a fully built client.
     */
    public static volatile OkHttpClient client;

    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    /**
     * Timeouts in seconds (600 is ten minutes). They are read only when getClient first builds the
     * client, so later changes have no effect.
     */
    public static long connectTimeoutSeconds = 600;
    public static long readTimeoutSeconds = 600;
    public static long writeTimeoutSeconds = 600;
    /**
     * Base URL of the REST API, read by every createService call; tests and the start harness
     * point it at the local backend (http://127.0.0.1:PORT/).
     */
    public static String BASE_URL = "https://api.example/";

    static {
        // Cache interceptor; it is built here but never added to the client
        Interceptor cacheInterceptor = chain -> {
            Request request = chain.request();
            if (!NetworkUtils.isConnected()) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response response = chain.proceed(request);
            if (NetworkUtils.isConnected()) {
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder().header("Cache-Control", cacheControl).removeHeader("Pragma").build();
            }
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=only-if-cached, max-stale=86400")
                    .removeHeader("Pragma").build();
        };
    }

    /**
     * Only FormBody requests are rewritten; GET requests and JSON or multipart bodies pass through
     * unchanged. Pairs are copied with addEncoded so already encoded names and values are not
     * encoded twice. Then token, version, device and one fresh request id, used under both
     * reques_id and requesid, are appended.
     */
    public static final Interceptor paramsInterceptor = (chain) -> {
        Request request = chain.request();

        Request.Builder newBuilder = request.newBuilder();
        //鉴权
        if (request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();

            //把原来的参数添加到新的构造器
            for (int i = 0; i < formBody.size(); i++) {
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }

            String uuid = RequestIdUtils.newRequestId();
            String versionName = AppUtils.getVersionName();

            LogUtils.logError("uuid:" + uuid);
            LogUtils.logError("apkVersion:" + versionName);

            bodyBuilder.add("token", App.getInstance().readConfig("token"));
            bodyBuilder.add("version", versionName);
            bodyBuilder.add("device", "Android");
            bodyBuilder.add("reques_id", uuid);
            bodyBuilder.add("requesid", uuid);

            // Keeps the original HTTP method while swapping in the rebuilt body; the URL and
            // headers carry over from newBuilder.
            newBuilder.method(request.method(), bodyBuilder.build());
        }

        return chain.proceed(newBuilder.build());
    };

    /**
     * A missing Content-Encoding or "identity" counts as uncompressed; "gzip" or any other value
     * returns true.
     */
    public static boolean isCompressed(final Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * A new Retrofit is built on each call, so BASE_URL is read at that moment, while every
     * service shares the single client from getClient.
     */
    public static <T> T createService(Class<T> clazz) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JsonConverter.create());
        return builder.build().create(clazz);
    }

    public static Interceptor createErrorInterceptor() {
        return chain -> {
            Response response = chain.proceed(chain.request());
            final ResponseBody responseBody = response.body();
            // Taken from the header before buffering; an unknown length gives -1, so only an
            // explicit zero length returns early below.
            final long contentLength = responseBody.contentLength();
            // Compressed bodies skip all checks, so a compressed non-200 response is returned
            // normally instead of being thrown.
            if (!isCompressed(response.headers())) {
                final BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = UTF8_CHARSET;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8_CHARSET);
                    } catch (UnsupportedCharsetException e) {
                        // An unknown charset name returns the response unparsed rather than
                        // failing the call.
                        return response;
                    }
                }
                if (!isPlainText(buffer)) {
                    return response;
                }
                if (contentLength == 0L) {
                    return response;
                }
                // Reads from a clone so the buffered bytes stay in the body for the Retrofit
                // converter downstream.
                String bodyString = buffer.clone().readString(charset);
                LogUtils.logError("response.url():" + response.request().url());
                LogUtils.logError("response.body():" + bodyString);
                // Every status except 200, other 2xx codes included, is parsed as BodyModel and
                // thrown; a body that is no BodyModel (an HTML page, blank) throws the HTTP status.
                if (response.code() != 200) {
                    BodyModel baseResp;
                    try {
                        baseResp = JsonUtils.fromJson(bodyString, BodyModel.class);
                    } catch (JsonSyntaxException e) {
                        baseResp = null;
                    }
                    if (baseResp == null) {
                        throw new ApiException(response.code(), "服务器异常(" + response.code() + ")");
                    }
                    int code = baseResp.getCode();
                    String msg = baseResp.getMsg();
                    // For example, a non-200 body whose msg is "timeout" is thrown with the
                    // network-timeout message; any other msg is thrown as the server sent it.
                    if ("timeout".equals(msg)) {
                        msg = "请求超时,请检查网络连接";
                    }
                    throw new ApiException(code, msg);
                }
            }
            return response;
        };
    }

    /**
     * Samples at most the first 64 bytes and decodes up to 16 code points from them. A
     * non-whitespace control character means binary, and so does a multi-byte sequence cut off by
     * the 64-byte limit, which raises EOFException. For example, a 10-byte buffer copies all 10
     * bytes, and an empty buffer returns true.
     */
    public static boolean isPlainText(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            // Double-checked lazy init: the outer check avoids locking once the client exists, and
            // the inner check stops two threads that both saw null from building two clients.
            synchronized (ApiClient.class) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
                        .setLevel(HttpLoggingInterceptor.Level.BODY);
                // A 100 MiB disk cache kept in the HttpCache folder under the app's cache
                // directory.
                long SIZE_OF_CACHE = 100 * 1024 * 1024;
                Cache cache = new Cache(new File(App.getAppContext().getCacheDir(), "HttpCache"), SIZE_OF_CACHE);
                if (client == null) {
                    // Requests pass through these interceptors in order and responses come back in
                    // reverse. NetworkAvailabilityInterceptor therefore runs just before the
                    // network, and the error interceptor inspects the response after all the
                    // others.
                    client = new OkHttpClient.Builder()
                            .cache(cache)
                            .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                            .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                            .writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS)
                            .addInterceptor(createErrorInterceptor())
                            .addInterceptor(paramsInterceptor)
                            .addInterceptor(new HeadersInterceptor())
                            .addInterceptor(new NetworkAvailabilityInterceptor())
                            .build();
                }
            }
        }
        return client;
    }

    /**
     * addHeader appends rather than replaces, so a header already on the request is sent twice.
     * This reques_id is generated separately from the form field's, so the two differ. device is
     * sent as "2" while the form carries "Android".
     */
    public static class HeadersInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder()
                    .addHeader("token",App.getInstance().readConfig("token"))
                    .addHeader("version", AppUtils.getVersionName())
                    .addHeader("device", 2 +"")
                    .addHeader("reques_id", RequestIdUtils.newRequestId())
                    .addHeader("timestamp",System.currentTimeMillis()+"")
                    .build());
        }
    }

    public static class NetworkAvailabilityInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Throws before proceeding, so no request reaches the network while offline. The
            // exception passes up through the earlier interceptors to the caller.
            if (!NetworkUtils.isConnected()) {
                throw new ApiException(10000, "当前网络不可用");
            }
            return chain.proceed(chain.request());
        }
    }
}
