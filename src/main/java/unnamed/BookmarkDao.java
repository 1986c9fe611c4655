/*
 * Declares bookmark operations on ArticleInfo items, looked up and deleted by cateid and softid.
 */
package unnamed;

import java.util.List;

public interface BookmarkDao {
    List<ArticleInfo> getAll();

    List<ArticleInfo> getArticleById(int cateid,int softid);

    public void deleteAll();

    public  void deleteById(int cateid, int softid);

    void insertAll(ArticleInfo... articles);

    void delete(ArticleInfo article);

}
