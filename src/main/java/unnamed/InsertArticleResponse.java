/*
 * Response body whose boxed Boolean data goes to the insert listener; null unless set.
 */
package unnamed;

public class InsertArticleResponse extends ApiResponse {
    public Boolean data;

    public InsertArticleResponse() {
    }

    public InsertArticleResponse(Boolean data) {
        this.data = data;
    }
}
