package unnamed;

public interface ApiService {
    @bkg(a = "/v1/news/fcm/{to}")
    bjc<FcmResponse> fcm(@bjt ArticleInfo body, @bkk(a = "to") String fcmUrl);

    @bjy(a = "/v1/news/articles/{sid}/{cid}/{lid}/{size}")
    bjc<ArticlesResponse> getArticles(@bkk(a = "sid") String site_id, @bkk(a = "cid") String category_id, @bkk(a = "lid") String language_id, @bkk(a = "size") int size);

    @bjy(a = "/v1/news/articles_relative/{sid}/{cid}/{lid}")
    bjc<ArticlesResponse> getArticlesRelative(@bkk(a = "sid") String site_id, @bkk(a = "cid") String category_id, @bkk(a = "lid") String language_id);

    @bjy(a = "/v1/news/search/{q}/{offset}/{limit}")
    bjc<ArticlesResponse> getArticlesSearch(@bkk(a = "q") String query, @bkk(a = "offset") String offset, @bkk(a = "limit") String limit);

    @bjy(a = "/v1/news/articles/get_one/{lid}")
    bjc<GetOneArticleResponse> getOneArticle(@bkk(a = "lid") String link_id);

    @bjy(a = "/v1/news/website")
    bjc<WebsiteResponse> getWebsite();

    @bkg(a = "/v1/news/articles/insert")
    bjc<InsertArticleResponse> insertArticle(@bjt ArticleInfo body);
}
