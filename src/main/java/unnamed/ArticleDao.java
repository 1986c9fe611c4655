/*
 * Contract for storing Article records and reading or deleting them, singly by String id or all at
 * once.
 */
package unnamed;

import java.util.List;

public interface ArticleDao {

    List<Article> getAll();

    void insert(Article... articles);

    Article getArticleById(String listid);

    void delete(Article article);

    void deleteAll();

    void deleteById(String listid);
}
