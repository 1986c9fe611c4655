/*
 * Wraps Android SharedPreferences: each getter and setter takes a Context, the name of a private
 * preferences file and a key, and does nothing or returns a default when the Context is null.
 * Writes use apply, so memory updates at once and the disk write happens later. The constants name
 * files and keys that callers pass in. Three update methods compare a stored version number with a
 * new one, and two of them wipe a whole file when the version rises.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public class PreferenceHelper {
    /**
     * Created on the first getInstance call and reused afterwards; the class holds no other state.
     */
    private static PreferenceHelper sInstance;
    /**
     * Constants serve as either the storage argument, naming a preferences file, or the key
     * argument within one; for example APP_INFO_STORAGE is a file and
     * STORAGE_KEY_PREVIOUS_APPCONFIGVER a key inside it.
     */
    public static final String APP_CACHE_STORAGE = "APP_CACHE";
    public static final String GCM_STORAGE = "GCM_STORAGE";
    public static final String SENT_TOKEN_TO_SERVER = "SENT_TOKEN_TO_SERVER";
    public static final String IS_FIRST_ACTIVE = "IS_FIRST_ACTIVE";
    public static final String APP_INFO_STORAGE = "APP_INFO_CONFIG";
    private static final String TAG = "PreferencesUtils";
    public static final String CONFIG_STORAGE = "CONFIG";
    public static final String USER_CONFIG_STORAGE = "USER_CONFIG_STORAGE";
    public static final String IS_NOT_FIRST_USE = "IS_NOT_FIRST_USE";
    public static final String GENERAL_CONFIG_STORAGE = "GENERAL_CONFIG_STORAGE";
    public static final String MESSAGE_CONFIG_STORAGE = "MESSAGE_CONFIG_STORAGE";
    public static final String LAST_LOCATION_FROM_STORAGE = "LAST_LOCATION_FROM_STORAGE";
    public static final String LAST_LOCATION_TO_STORAGE = "LAST_LOCATION_TO_STORAGE";
    public static final String STORAGE_LONG_SESSION = "KEY_LONG_SESSION";
    public static final String STORAGE_SHORT_SESSION = "KEY_SHORT_SESSION";
    public static final String STORAGE_TIME_DIF_SERVER = "KEY_TIME_DIF_SERVER";
    public static final String STORAGE_CONFIG_IS_DEVICE_ACTIVATED = "CONFIG_IS_DEVICE_ACTIVATED";
    public static final String STORAGE_CONFIG_REQUIRE_PASSWORD = "CONFIG_REQUIRE_PASSWORD";
    public static final String STORAGE_CONFIG_CAN_RESET_PASSWORD = "CONFIG_CAN_RESET_PASSWORD";
    public static final String STORAGE_CONFIG_MIN_AMOUNT_ADD_FUND = "CONFIG_MIN_AMOUNT_ADD_FUND";
    public static final String STORAGE_CONFIG_MAX_AMOUNT_ADD_FUND = "CONFIG_MAX_AMOUNT_ADD_FUND";
    public static final String STORAGE_CONFIG_MIN_AMOUNT_TRANSFER_MONEY = "CONFIG_MIN_AMOUNT_TRANSFER_MONEY";
    public static final String STORAGE_CONFIG_MAX_AMOUNT_TRANSFER_MONEY = "CONFIG_MAX_AMOUNT_TRANSFER_MONEY";
    public static final String STORAGE_CONFIG_MESSAGE_DATA_VERSION = "CONFIG_VERSION_MESSAGE_DATA";
    public static final String STORAGE_CONFIG_URL_FINISH_ADD_FUND_FLOW = "CONFIG_URL_FINISH_ADD_FUND_FLOW";
    public static final String STORAGE_CONFIG_URL_FINISH_RESET_PASSWORD_FLOW = "CONFIG_URL_FINISH_RESET_PASSWORD_FLOW2";
    public static final String STORAGE_CONFIG_VERSION = "CONFIG_VERSION";
    public static final String STORAGE_CONFIG_MAX_AMOUNT_LUCKY_MONEY_PAYMENT = "CONFIG_MAX_AMOUNT_LUCKY_MONEY_PAYMENT";
    public static final String STORAGE_CONFIG_MIN_AMOUNT_LUCKY_MONEY_PAYMENT = "CONFIG_MIN_AMOUNT_LUCKY_MONEY_PAYMENT";
    public static final String STORAGE_CONFIG_URL_FINISH_LUCKY_MONEY_PAYMENT_FLOW = "CONFIG_URL_FINISH_LUCKY_MONEY_PAYMENT_FLOW";
    public static final String STORAGE_KEY_ALLOW_SHARE_OFFER = "KEY_ALLOW_SHARE_OFFER";
    public static final String STORAGE_KEY_LAST_SHARE_OFFER_TIME = "KEY_LAST_SHARE_OFFER_TIME";
    public static final String STORAGE_KEY_ENABLE_PIN_PROTECT = "ENABLE_PIN_PROTECT";
    public static final String CURRENT_API = "CURRENT_API";
    public static final String CURRENT_TOKEN = "CURRENT_TOKEN";
    public static final String FIRST_USE_FINISH = "FIRST_USE_FINISH";
    public static final String FIRST_USE_TEMP_USER_TYPE = "TEMP_USER_TYPE";
    public static final String CONFIG_FIRTS_USE = "FIRTS_USE";
    public static final String SHORTCUT = "preference create shortcut";
    public static final String KEY_SHORTCUT_PREFERENCE = "created shortcut";
    public static final String STORAGE_KEY_EXISTED_ACCOUNT = "KEY_EXISTED_ACCOUNT";
    public static final String STORAGE_KEY_PASSWORD = "KEY_PHONE_PWD";
    public static final String STORAGE_KEY_PIN = "PIN";
    public static final String STORAGE_KEY_RECEIVED_OTP = "KEY_RECEIVED_OTP";
    public static final String STORAGE_KEY_DEVICE_ID = "KEY_DEVICE_ID";
    public static final String STORAGE_KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER";
    public static final String STORAGE_KEY_BALANCE = "KEY_BALANCE";
    public static final String STORAGE_KEY_PREVIOUS_APPVER = "KEY_PREVIOUS_APPVER";
    public static final String STORAGE_KEY_PREVIOUS_APPCONFIGVER = "KEY_PREVIOUS_APPCONFIGVER";
    public static final String STORAGE_KEY_PREVIOUS_USERCONFIGVER = "KEY_PREVIOUS_USERCONFIGVER";
    public static final String IMPORT_FRIEND = "import_friend";
    public static final String STORAGE_KEY_PRIVATEKEY = "KEY_PRIVATEKEY";
    public static final String STORAGE_KEY_REGISTERED = "KEY_REGISTERED";
    public static final String STORAGE_USER_DATA = "KEY_USER_DATA";
    public static final String STORAGE_KEY_PUBLICKEY = "KEY_PUBLICKEY";
    public static final String STORAGE_DECLINE_SMS = "DECLINE_SMS";
    public static final String STORAGE_DECLINE_PHONE_STATE = "DECLINE_PHONE_STATE";
    public static final String STORAGE_KEY_PHONE_NUMBER_CACHE = "KEY_PHONE_NUMBER_CACHE";
    public static final String STORAGE_KEY_PHONE_NUMBER_SENT_CACHE = "KEY_PHONE_NUMBER_SENT_CACHE";
    public static final String STORAGE_FIRST_SIGNUP_WITH_PHONE = "KEY_FIRST_SIGNUP_WITH_PHONE";
    public static final String STORAGE_KEY_LUCKY_INCOME = "KEY_LUCKY_INCOME";
    public static final String STORAGE_KEY_LUCKY_OUTCOME = "KEY_LUCKY_OUTCOME";
    public static final String STORAGE_KEY_LAST_LOCATION_FROM = "KEY_LAST_LOCATION_FROM";
    public static final String STORAGE_KEY_LAST_LOCATION_TO = "KEY_LAST_LOCATION_TO";
    public static final String STORAGE_KEY_LAST_BANK_CARD_NUMBER = "KEY_LAST_BANK_CARD_NUMBER";
    public static final String STORAGE_KEY_LAST_DEPOSIT_SOURCE = "KEY_LAST_DEPOSIT_SOURCE";

    /**
     * Private so that instances come only from getInstance.
     */
    private PreferenceHelper() {

    }

    public static PreferenceHelper getInstance() {
        if (sInstance == null)
            sInstance = new PreferenceHelper();
        return sInstance;
    }

    /**
     * Removes every key in the named file, not just one; other files are untouched.
     */
    public void clear(Context context, String storage) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * A missing key or a null Context reads as false.
     */
    public boolean getBoolean(Context context, String storage, String key) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getBoolean(key, false);
        return false;
    }

    public boolean getBoolean(Context context, String storage, String key, boolean defaultValue) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
        return defaultValue;
    }

    /**
     * Returns -1 for a missing key or a null Context; the update methods rely on this to treat a
     * never-stored version as older than any version of zero or more.
     */
    public int getInt(Context context, String storage, String key) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getInt(key, -1);
        return -1;
    }

    public int getInt(Context context, String storage, String key, int defaultValue) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getInt(key, defaultValue);
        return defaultValue;
    }

    /**
     * As with getInt, -1 stands for a missing value.
     */
    public long getLong(Context context, String storage, String key) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getLong(key, -1);
        return -1;
    }

    public long getLong(Context context, String storage, String key, long defaultValue) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getLong(key, defaultValue);
        return defaultValue;
    }

    /**
     * Yields an empty string for a missing key or a null Context, which the JSON-backed config
     * stores treat as nothing saved.
     */
    public String getString(Context context, String storage, String key) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getString(key, "");
        return "";
    }

    /**
     * Passes the caller's default through for a missing key or a null Context.
     */
    public Set<String> getStringSet(Context context, String storage, String key, Set<String> defaultValue) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getStringSet(key, defaultValue);
        return defaultValue;
    }

    /**
     * Deletes one key; a null Context makes this, like every setter below, a silent no-op.
     */
    public void remove(Context context, String storage, String key) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * apply returns before the value reaches disk, but later reads in this process already see it.
     */
    public void setBoolean(Context context, String storage, String key, boolean value) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Writes one int; the update methods store their version numbers through here.
     */
    public void setInt(Context context, String storage, String key, int value) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public void setLong(Context context, String storage, String key, long value) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    /**
     * Storing an empty string keeps the key present; the config stores use this to clear their
     * data.
     */
    public void setString(Context context, String storage, String key, String value) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().putString(key, value).apply();

    }

    public void setStringSet(Context context, String storage, String key, Set<String> value) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().putStringSet(key, value).apply();
    }

    /**
     * Returns the version stored before this call and, only when newVersion is higher, wipes
     * CONFIG_STORAGE and records newVersion. Example: stored 3 and newVersion 5 clears the file,
     * stores 5 and returns 3; stored 5 and newVersion 5 changes nothing and returns 5. On first
     * run the stored value reads -1, so any version of zero or more triggers the wipe.
     */
    public int updateAppConfig(Context context, int newVersion) {
        int previousVersion = PreferenceHelper.getInstance().getInt(context, PreferenceHelper.APP_INFO_STORAGE, PreferenceHelper.STORAGE_KEY_PREVIOUS_APPCONFIGVER);
        // With a null Context the read gives -1 and clear and setInt do nothing, so the method
        // returns -1 with no effect.
        if (previousVersion < newVersion) {
            // Only CONFIG_STORAGE is emptied; the version key lives in APP_INFO_STORAGE, so
            // clearing does not erase the record of which version was seen.
            PreferenceHelper.getInstance().clear(context, PreferenceHelper.CONFIG_STORAGE);
            PreferenceHelper.getInstance().setInt(context, PreferenceHelper.APP_INFO_STORAGE, PreferenceHelper.STORAGE_KEY_PREVIOUS_APPCONFIGVER, newVersion);
        }
        return previousVersion;
    }

    /**
     * Same scheme as updateAppConfig, but tracked under STORAGE_KEY_PREVIOUS_USERCONFIGVER and
     * wiping USER_CONFIG_STORAGE when the version rises; for example stored -1 and newVersion 2
     * clears it, stores 2 and returns -1.
     */
    public int updateUserConfig(Context context, int newVersion) {
        int previousVersion = PreferenceHelper.getInstance().getInt(context, PreferenceHelper.APP_INFO_STORAGE, PreferenceHelper.STORAGE_KEY_PREVIOUS_USERCONFIGVER);
        if (previousVersion < newVersion) {
            PreferenceHelper.getInstance().clear(context, PreferenceHelper.USER_CONFIG_STORAGE);
            PreferenceHelper.getInstance().setInt(context, PreferenceHelper.APP_INFO_STORAGE, PreferenceHelper.STORAGE_KEY_PREVIOUS_USERCONFIGVER, newVersion);
        }
        return previousVersion;
    }

    /**
     * Records a higher app version without clearing any file and returns the previous one, -1 on
     * first run, so comparing the result with newVersion shows an upgrade or a first launch.
     */
    public int updateVersion(Context context, int newVersion) {
        int previousVersion = PreferenceHelper.getInstance().getInt(context, PreferenceHelper.APP_INFO_STORAGE, PreferenceHelper.STORAGE_KEY_PREVIOUS_APPVER);
        // An equal or lower newVersion leaves the stored value as it is, so the stored version
        // never decreases.
        if (newVersion > previousVersion) {
            PreferenceHelper.getInstance().setInt(context, PreferenceHelper.APP_INFO_STORAGE, PreferenceHelper.STORAGE_KEY_PREVIOUS_APPVER, newVersion);
        }
        return previousVersion;
    }
}
