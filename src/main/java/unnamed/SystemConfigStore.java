/*
 * Saves a BackgroundConfig as JSON text under one key of its own preferences file and reads it
 * back; getInstance keeps the Context from its first call for all later reads and writes.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

public class SystemConfigStore {
    private String STORAGE_NAME;
    private Context context;
    private static SystemConfigStore userConfigs;
    private String KEY;

    private SystemConfigStore(Context context){
        this.STORAGE_NAME = "DATA_SYSTEM_CONFIG_STORAGE";
        this.KEY = "KEY_SYSTEM_CONFIG_STORAGE";
        this.context = context;
    }

    public static SystemConfigStore getInstance(Context context){
        if(userConfigs == null){
            userConfigs = new SystemConfigStore(context);
        }
        return userConfigs;
    }

    /**
     * Overwrites with an empty string only when something is stored, which makes get return a
     * fresh BackgroundConfig with the flag false.
     */
    public void clear(){
        if(!CommonUtils.isNullOrEmpty(PreferenceHelper.getInstance().getString(context, STORAGE_NAME,KEY)))
        PreferenceHelper.getInstance().setString(context,STORAGE_NAME,KEY,"");
    }

    public BackgroundConfig get(){
        BackgroundConfig mBackgroundConfig = new BackgroundConfig();
        if(!CommonUtils.isNullOrEmpty(PreferenceHelper.getInstance().getString(context, STORAGE_NAME,KEY))) {
            mBackgroundConfig = new Gson().fromJson(PreferenceHelper.getInstance().getString(context, STORAGE_NAME,KEY),BackgroundConfig.class);
        }
        return mBackgroundConfig;
    }

    /**
     * Replaces any stored value; the write is queued by apply inside PreferenceHelper.
     */
    public void set(BackgroundConfig mBackgroundConfig){
        PreferenceHelper.getInstance().setString(context,STORAGE_NAME,KEY, new Gson().toJson(mBackgroundConfig));
    }
}
