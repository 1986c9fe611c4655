/*
 * Saves a SettingConfig as JSON text under one key of its own preferences file and reads it back,
 * keeping the Context from the first getInstance call for all later reads and writes.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

public class SettingConfigStore {
    private String STORAGE_NAME;
    private Context context;
    private static SettingConfigStore userConfigs;
    private String KEY;

    private SettingConfigStore(Context context){
        this.STORAGE_NAME = "DATA_SETTING_CONFIG_STORAGE";
        this.KEY = "KEY_SETTING_CONFIG_STORAGE";
        this.context = context;
    }

    public static SettingConfigStore getInstance(Context context){
        if(userConfigs == null){
            userConfigs = new SettingConfigStore(context);
        }
        return userConfigs;
    }

    public void cleanData(){
        if(!CommonUtils.isNullOrEmpty(PreferenceHelper.getInstance().getString(context, STORAGE_NAME,KEY)))
            PreferenceHelper.getInstance().setString(context,STORAGE_NAME,KEY,"");
    }

    /**
     * Falls back to the no-argument SettingConfig defaults when nothing is stored, including after
     * cleanData writes an empty string; Gson calls that same constructor before filling fields, so
     * fields missing from the stored JSON keep those defaults.
     */
    public SettingConfig getSettingConfigs(){
        SettingConfig data = new SettingConfig();
        if(!CommonUtils.isNullOrEmpty(PreferenceHelper.getInstance().getString(context, STORAGE_NAME,KEY))) {
            data = new Gson().fromJson(PreferenceHelper.getInstance().getString(context, STORAGE_NAME,KEY),SettingConfig.class);
        }
        return data;
    }

    public void saveSettingConfigs(SettingConfig mSettingConfig){
        PreferenceHelper.getInstance().setString(context,STORAGE_NAME,KEY, new Gson().toJson(mSettingConfig));
    }
}
