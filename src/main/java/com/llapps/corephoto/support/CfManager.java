/*
 * A lazily created process-wide singleton. Until init runs, context and prefs are null, and both
 * activities call init first in onCreate. OpenGLOverlay reads its assets through getContext.
 */
package com.llapps.corephoto.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the application context, for the assets, and keeps the settings; init gives it the context.
 */
public class CfManager {

    private static CfManager instance;

    private Context context;
    private SharedPreferences prefs;

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized CfManager getInstance() {
        if (instance == null) {
            instance = new CfManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context, not the one passed in, stops the singleton from holding
        // the activity that PhotoEditorBaseActivity passes. Calling init again replaces both
        // fields.
        this.context = context.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public Context getContext() {
        return context;
    }

    public int getPrefValue(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void setPrefValue(String key, int value) {
        // apply writes to disk in the background, but getPrefValue sees the new value at once.
        prefs.edit().putInt(key, value).apply();
    }
}
