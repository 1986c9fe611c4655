/*
 * Response body carrying a single ArticleInfo in data, which the no-argument constructor leaves
 * null.
 */
package unnamed;

public class GetOneArticleResponse extends ApiResponse {
    public ArticleInfo data;

    public GetOneArticleResponse() {
    }

    public GetOneArticleResponse(ArticleInfo data) {
        this.data = data;
    }
}
