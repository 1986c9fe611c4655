/*
 * Wraps a list of website categories; the constructor keeps the given list itself, so later
 * changes to it show through.
 */
package unnamed;

import java.util.ArrayList;

public class CategoryHolder {
    public ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo> categoryObjects;

    public CategoryHolder(ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo> categoryObjects) {
        this.categoryObjects = categoryObjects;
    }
}
