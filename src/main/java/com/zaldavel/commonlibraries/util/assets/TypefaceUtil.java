/*
 * Loads font files from the app assets and keeps the last three in an LruCache, shared through one
 * lazily created instance. getDefaultTypeface and getUiTypeface read the stored language from
 * PrefManagerSync, and every branch of each switch loads the same file: Roboto-Regular and
 * IRANSansMobile respectively.
 */
package com.zaldavel.commonlibraries.util.assets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.LruCache;

import com.zaldavel.domain.preferences.PrefManagerSync;

public class TypefaceUtil {

    private static TypefaceUtil instance;

    private TypefaceUtil(){}

    public static TypefaceUtil getInstance(){
        if (instance == null)
            instance = new TypefaceUtil();

        return instance;
    }

    /**
     * Capacity counts entries, since sizeOf is not overridden, so loading a fourth font evicts the
     * least recently used one.
     */
    LruCache<String,Typeface> cache= new LruCache<>(3);

    public Typeface getDefaultTypeface(Context context){
        switch (PrefManagerSync.getInstance(context).getLanguage()){
            case "ar":
                return loadTypeface(context, "uifonts/Roboto-Regular.ttf");

            case "fa":
                return loadTypeface(context, "uifonts/Roboto-Regular.ttf");

            case "en":
                return loadTypeface(context, "uifonts/Roboto-Regular.ttf");

            default:
                return loadTypeface(context, "uifonts/Roboto-Regular.ttf");
        }
    }

    public Typeface getUiTypeface(Context context){
        switch (PrefManagerSync.getInstance(context).getLanguage()){
            case "ar":
                return loadTypeface(context, "uifonts/IRANSansMobile.ttf");

            case "fa":
                return loadTypeface(context, "uifonts/IRANSansMobile.ttf");

            case "en":
                return loadTypeface(context, "uifonts/IRANSansMobile.ttf");

            default:
                return loadTypeface(context, "uifonts/IRANSansMobile.ttf");
        }
    }

    public Typeface loadTypeface(Context context, String fontPath){
        if (cache.get(fontPath)!=null)
            return cache.get(fontPath);

        else {
            // A null result is returned but not cached, so the next call reads the asset again.
            Typeface tf  = Typeface.createFromAsset(context.getAssets(), fontPath);
            if (tf!=null)
                cache.put(fontPath,tf);

            return tf;
        }
    }
}
