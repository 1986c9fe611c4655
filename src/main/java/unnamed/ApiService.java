/*
 * Declares the news server's HTTP endpoints for Retrofit, which fills each {name} segment from the
 * matching @Path argument and encodes @Body objects with the client's converter.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {
    @POST("/v1/news/fcm/{to}")
    Call<FcmResponse> fcm(@Body ArticleInfo body, @Path("to") String fcmUrl);

    /**
     * The int size is written into the path as its decimal text, e.g. size 20 ends the path with
     * /20.
     */
    @GET("/v1/news/articles/{sid}/{cid}/{lid}/{size}")
    Call<ArticlesResponse> getArticles(@Path("sid") String site_id, @Path("cid") String category_id, @Path("lid") String language_id, @Path("size") int size);

    @GET("/v1/news/articles_relative/{sid}/{cid}/{lid}")
    Call<ArticlesResponse> getArticlesRelative(@Path("sid") String site_id, @Path("cid") String category_id, @Path("lid") String language_id);

    /**
     * Retrofit URL-encodes path values, so a query containing a slash or space stays one segment.
     */
    @GET("/v1/news/search/{q}/{offset}/{limit}")
    Call<ArticlesResponse> getArticlesSearch(@Path("q") String query, @Path("offset") String offset, @Path("limit") String limit);

    @GET("/v1/news/articles/get_one/{lid}")
    Call<GetOneArticleResponse> getOneArticle(@Path("lid") String link_id);

    @GET("/v1/news/website")
    Call<WebsiteResponse> getWebsite();

    @POST("/v1/news/articles/insert")
    Call<InsertArticleResponse> insertArticle(@Body ArticleInfo body);
}
