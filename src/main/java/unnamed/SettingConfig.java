/*
 * Holds display and notification settings that SettingConfigStore saves as JSON.
 */
package unnamed;

public class SettingConfig {

    public int font_size;
    public boolean isNightMode;
    public boolean isSmallType;
    public boolean isNoti;

    /**
     * Defaults used when no settings are stored: size 4, day mode, small type on, notifications
     * on.
     */
    public SettingConfig(){
        font_size = 4;
        isNightMode = false;
        isSmallType = true;
        isNoti = true;
    }

    /**
     * Leaves isSmallType and isNoti at false.
     */
    public SettingConfig(int font_size, boolean isNightMode){
        this.font_size = font_size;
        this.isNightMode = isNightMode;
    }

    public SettingConfig(int font_size, boolean isNightMode, boolean isSmallType, boolean isNoti){
        this.font_size = font_size;
        this.isNightMode = isNightMode;
        this.isSmallType = isSmallType;
        this.isNoti = isNoti;
    }

}
