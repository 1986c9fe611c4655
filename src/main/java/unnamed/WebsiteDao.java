/*
 * Declares listing, id lookups, bulk insert, deletion and a title-based search for WebsiteEntity
 * records.
 */
package unnamed;

import java.util.List;

public interface WebsiteDao {
    List<WebsiteEntity> getAll();

    List<WebsiteEntity> loadAllByIds(int[] WebsiteId);

    WebsiteEntity getWebsiteById(int id);

    void insertAll(WebsiteEntity... WebsiteEntity);

    void delete(WebsiteEntity WebsiteEntity);

    void deleteAll();

    List<WebsiteEntity> search(String title);
}
