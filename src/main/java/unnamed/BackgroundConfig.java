/*
 * Holds one flag, false unless set, that SystemConfigStore saves as JSON.
 */
package unnamed;

public class BackgroundConfig {

    public boolean isRunBackground = false;

    public BackgroundConfig(){}

    public BackgroundConfig(boolean isRunBackground){
        this.isRunBackground = isRunBackground;
    }

}
