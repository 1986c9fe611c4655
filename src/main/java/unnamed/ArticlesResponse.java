/*
 * Response body for an article list: an ApiResponse whose data holds a code and a list of
 * ArticleInfo. The no-argument constructors give a non-null data with code 0 and an empty list.
 */
package unnamed;

import java.util.ArrayList;

public class ArticlesResponse extends ApiResponse {
    public ArticleData data;

    public ArticlesResponse() {
        data = new ArticleData();
    }

    public ArticlesResponse(ArticleData data) {
        this.data = data;
    }

    public static class ArticleData {
        public int code;
        public ArrayList<ArticleInfo> linfos;

        public ArticleData() {
            linfos = new ArrayList<>();
            code = 0;
        }

        public ArticleData(int code, ArrayList<ArticleInfo> linfos) {
            this.code = code;
            this.linfos = linfos;
        }
    }
}
