/*
 * Collects the string names the app shares, such as configuration, option, result and error keys.
 * It also gives a lazily created instance whose one method opens the app's private preference file
 * named by PREFERENCE_APP.
 */
package elrabex.haoyishi.app;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {
    public static final String PREFERENCE_APP = "preference_app_attr";
    public static final String CONF_APP_UNIQUEID = "APP_UNIQUEID";
    /** The API's base address, read by AsyHttpRequest; URLs' address when unset. */
    public static final String CONF_API_URL = "API_URL";
    public static final String OPT_TITLE = "title";
    public static final String OPT_CONTENT = "content";
    public static final String OPT_MESSAGES = "messages";
    public static final String OPT_INPUT_TYPE = "inputType";
    public static final String OPT_NEWS_URL = "newsUrl";
    public static final String OPTION = "option";

    public static final String RESULT_KEY = "resultKey";
    public static final String RESULT_CONTENT = "resultContent";

    public static final String ERROR_MESSAGE = "error_message";
    public static final String ERROR_CODE = "error_code";

    private static AppConfig appConfig;

    /**
     * Creates the instance on the first call and returns that same one afterwards; the class holds
     * no instance state, so any instance behaves alike.
     */
    public static AppConfig getAppConfig() {
        if(appConfig == null)
            appConfig = new AppConfig();
        return appConfig;
    }

    /**
     * MODE_PRIVATE limits the file to this app, and every caller passing a Context of this app
     * opens the same named file.
     */
    public SharedPreferences getAppAttr(Context app) {
        return app.getSharedPreferences(PREFERENCE_APP, Context.MODE_PRIVATE);
    }
}
