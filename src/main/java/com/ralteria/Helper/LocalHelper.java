package com.ralteria.Helper;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocalHelper {

    /**
     * Returns a context whose resources are in the given language. The given context keeps its own
     * resources.
     */
    public static Context setLocale(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
