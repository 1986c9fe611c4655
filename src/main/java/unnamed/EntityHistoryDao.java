/*
 * Declares listing, lookup by one or several ids, bulk insert and deletion for EntityHistory
 * records.
 */
package unnamed;

import java.util.List;

public interface EntityHistoryDao {
    List<EntityHistory> getAll();

    List<EntityHistory> loadAllByIds(int[] EntityHistoryId);

    EntityHistory getHistoryById(int id);

    void insertAll(EntityHistory... EntityHistoryentity);

    void delete(EntityHistory EntityHistoryentity);

    void deleteAll();
}
