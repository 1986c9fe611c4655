/*
 * Builds a Retrofit ApiService once per instance, backed by one shared OkHttpClient, and exposes
 * one method per endpoint. Each method enqueues its call asynchronously and hands the result to
 * the given Retrofit callback. The OkHttpClient is created lazily with 30-second timeouts and a
 * query-parameter interceptor, then reused by the service. A shared instance comes from
 * instance(), which builds it from the Context most recently passed to the constructor.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    // A run or test points the app at another server with -Dnews.api.url=...
    protected final static String DOMAIN = System.getProperty("news.api.url", "http://203.0.113.10:3000/");
    private final static boolean FORCE_API_LIVE = false;

    private ApiService mMAPIService;

    /**
     * Static and shared by all instances; each constructor call overwrites it, and instance()
     * reads it when it first builds the singleton, so a constructor must run before that or the
     * singleton gets a null Context.
     */
    private static Context context;
    private OkHttpClient mOkHttpClient;

    private static ApiClient mInstance = null;

    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Creates the singleton on the first call and returns that same object on every later call.
     */
    public static ApiClient instance() {
        if (mInstance == null) {
            mInstance = new ApiClient(context);
        }
        return mInstance;
    }

    private OkHttpClient getOkHttpClient() {
        if (this.mOkHttpClient == null) {
            // Add platform and app version query parameters to every request
            this.mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)

                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            HttpUrl url = chain.request().url()
                                    .newBuilder()
                                    .addQueryParameter("platform", "android")
                                    .addQueryParameter("app_version", "1.2.4")
                                    .build();

                            // Rebuilds the original request with only the URL swapped, keeping its
                            // method, headers and body.
                            return chain.proceed(chain.request().newBuilder().url(url).build());
                        }
                    })

                    .build();
        }
        return this.mOkHttpClient;
    }

    /**
     * Built on first use and cached. Because every ApiService path starts with a slash, Retrofit
     * resolves it against the host of DOMAIN rather than appending it to DOMAIN's path. Gson turns
     * request bodies into JSON and JSON replies into the response types.
     */
    public ApiService getMAPIService() {
        if (mMAPIService == null) {
            mMAPIService = new Retrofit.Builder()
                    .baseUrl(DOMAIN)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);

        }
        return this.mMAPIService;
    }

    /**
     * This and each wrapper below return at once; Retrofit runs the request in the background and
     * calls the callback on Android's main thread.
     */
    public void fcm(ArticleInfo body, String fcmUrl, Callback<FcmResponse> callback) {
        getMAPIService().fcm(body, fcmUrl).enqueue(callback);
    }

    public void getArticles(String site_id, String category_id, String language_id, int size, Callback<ArticlesResponse> callback) {
        getMAPIService().getArticles(site_id, category_id, language_id, size).enqueue(callback);
    }

    public void getArticlesRelative(String site_id, String category_id, String language_id, Callback<ArticlesResponse> callback) {
        getMAPIService().getArticlesRelative(site_id, category_id, language_id).enqueue(callback);
    }

    public void getArticlesSearch(String query, String offset, String limit, Callback<ArticlesResponse> callback) {
        getMAPIService().getArticlesSearch(query, offset, limit).enqueue(callback);
    }

    public void getOneArticle(String link_id, Callback<GetOneArticleResponse> callback) {
        getMAPIService().getOneArticle(link_id).enqueue(callback);
    }

    public void getWebsite(Callback<WebsiteResponse> callback) {
        getMAPIService().getWebsite().enqueue(callback);
    }

    public void insertArticle(ArticleInfo body, Callback<InsertArticleResponse> callback) {
        getMAPIService().insertArticle(body).enqueue(callback);
    }
}
