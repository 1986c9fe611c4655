/*
 * Keeps a list of CategoryInfo entries as one JSON string under a fixed key in its own preferences
 * file, using Gson to convert and PreferenceHelper to read and write. getInstance keeps the
 * Context from its first call, and every later call returns that same instance with that Context.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CategoriesConfigStore {
    private String STORAGE_NAME;
    private Context context;
    private static CategoriesConfigStore userConfigs;
    private String KEY;

    private CategoriesConfigStore(Context context){
        this.STORAGE_NAME = "DATA_CATEGORIES_CONFIG_STORAGE";
        this.KEY = "KEY_CATEGORIES_CONFIG_STORAGE";
        this.context = context;
    }

    public static CategoriesConfigStore getInstance(Context context){
        if(userConfigs == null){
            userConfigs = new CategoriesConfigStore(context);
        }
        return userConfigs;
    }

    /**
     * Writes an empty string rather than removing the key, and does so only when something is
     * stored, so getData afterwards returns an empty list.
     */
    public void cleanData(){
        if(!CommonUtils.isNullOrEmpty(PreferenceHelper.getInstance().getString(context, STORAGE_NAME,KEY)))
            PreferenceHelper.getInstance().setString(context,STORAGE_NAME,KEY,"");
    }

    /**
     * Builds a new list on each call; when nothing is stored the list is empty rather than null.
     */
    public ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo> getData(){
        ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo> data = new ArrayList<>();
        if(!CommonUtils.isNullOrEmpty(PreferenceHelper.getInstance().getString(context, STORAGE_NAME,KEY))) {
            data.addAll(new Gson().fromJson(PreferenceHelper.getInstance().getString(context, STORAGE_NAME,KEY),
                    new TypeToken<ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo>>() {}.getType()));
        }
        return data;
    }

    public void saveData(ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo> mCategoryInfos){
        PreferenceHelper.getInstance().setString(context,STORAGE_NAME,KEY, new Gson().toJson(mCategoryInfos));
    }
}
