package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    protected final static String DOMAIN = "http://203.0.113.10:3000/";
    private final static boolean FORCE_API_LIVE = false;

    private ApiService mMAPIService;

    private static Context context;
    private bdm mOkHttpClient;

    private static ApiClient mInstance = null;

    public ApiClient(Context context) {
        this.context = context;
    }

    public static ApiClient instance() {
        if (mInstance == null) {
            mInstance = new ApiClient(context);
        }
        return mInstance;
    }

    private bdm getOkHttpClient() {
        if (this.mOkHttpClient == null) {
            // Add platform and app version query parameters to every request
            this.mOkHttpClient = new bdm.a()
                    .a(30, TimeUnit.SECONDS)
                    .b(30, TimeUnit.SECONDS)
                    .c(30, TimeUnit.SECONDS)

                    .a(new bdj() {
                        @Override
                        public bdr intercept(bdj.a chain) throws IOException {
                            bdi url = chain.a().a()
                                    .n()
                                    .a("platform", "android")
                                    .a("app_version", "1.2.4")
                                    .c();

                            return chain.a(chain.a().e().a(url).a());
                        }
                    })

                    .a();
        }
        return this.mOkHttpClient;
    }

    public ApiService getMAPIService() {
        if (mMAPIService == null) {
            mMAPIService = new bjn.a()
                    .a(DOMAIN)
                    .a(getOkHttpClient())
                    .a(bjq.a())
                    .a()
                    .a(ApiService.class);

        }
        return this.mMAPIService;
    }

    public void fcm(ArticleInfo body, String fcmUrl, bje<FcmResponse> callback) {
        getMAPIService().fcm(body, fcmUrl).a(callback);
    }

    public void getArticles(String site_id, String category_id, String language_id, int size, bje<ArticlesResponse> callback) {
        getMAPIService().getArticles(site_id, category_id, language_id, size).a(callback);
    }

    public void getArticlesRelative(String site_id, String category_id, String language_id, bje<ArticlesResponse> callback) {
        getMAPIService().getArticlesRelative(site_id, category_id, language_id).a(callback);
    }

    public void getArticlesSearch(String query, String offset, String limit, bje<ArticlesResponse> callback) {
        getMAPIService().getArticlesSearch(query, offset, limit).a(callback);
    }

    public void getOneArticle(String link_id, bje<GetOneArticleResponse> callback) {
        getMAPIService().getOneArticle(link_id).a(callback);
    }

    public void getWebsite(bje<WebsiteResponse> callback) {
        getMAPIService().getWebsite().a(callback);
    }

    public void insertArticle(ArticleInfo body, bje<InsertArticleResponse> callback) {
        getMAPIService().insertArticle(body).a(callback);
    }
}
