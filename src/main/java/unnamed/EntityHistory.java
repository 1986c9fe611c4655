package unnamed;

/**
 * A search query kept in the history table.
 */
public class EntityHistory {
    public int id;

    public String title;

    public EntityHistory(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
