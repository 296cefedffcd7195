/*
 * Reads and writes string values in the app's default SharedPreferences. setPref's apply changes
 * memory at once, so an immediate getPref sees the new value, while the disk write happens in the
 * background.
 */
package news.newstoday.breakingnews.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    private SharedPreferences mPreferences;

    public PrefsHelper(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getPref(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void setPref(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
