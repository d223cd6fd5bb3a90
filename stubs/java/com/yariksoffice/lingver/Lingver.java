// Stand-in for Lingver: keeps the app language in SharedPreferences and applies it as the default
// Locale and to the resources of the context given and of every activity created afterwards.
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public class Lingver {

    private static final String KEY_LANGUAGE = "language";
    private static Lingver instance;

    private final SharedPreferences prefs;
    private final String defaultLanguage;

    private Lingver(Application application, String defaultLanguage) {
        this.prefs = application.getSharedPreferences("lingver", Context.MODE_PRIVATE);
        this.defaultLanguage = defaultLanguage;
    }

    /** A later call replaces the earlier instance, so a new Application gets its own. */
    public static Lingver init(Application application, String defaultLanguage) {
        final Lingver lingver = new Lingver(application, defaultLanguage);
        instance = lingver;
        apply(application, lingver.getLanguage());
        // Only activity creation is hooked here, while Lingver also applies the language again
        // when the device configuration changes.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                apply(activity, lingver.getLanguage());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return lingver;
    }

    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver.init has not been called");
        }
        return instance;
    }

    public String getLanguage() {
        return prefs.getString(KEY_LANGUAGE, defaultLanguage);
    }

    public void setLocale(Context context, String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
        apply(context, language);
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            apply(context.getApplicationContext(), language);
        }
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
