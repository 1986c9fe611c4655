package unnamed;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A search query kept in the history table.
 */
@Entity(tableName = "EntityHistory")
public class EntityHistory {
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String title;

    public EntityHistory(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
