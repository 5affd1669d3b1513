package com.zaldavel.androidofflinelibrary.util.assets;

import android.content.Context;
import android.webkit.WebResourceResponse;

import java.io.IOException;

/**
 * Process-wide singleton that serves the app's own assets (its font and style sheet) to the
 * readers' WebViews in place of the book's copies.
 */
public class AssetUtil {

    private static AssetUtil instance;

    private AssetUtil() {}

    public static AssetUtil getInstance() {
        if (instance == null)
            instance = new AssetUtil();

        return instance;
    }

    /**
     * Null when the asset does not exist, so the WebView goes on without it.
     */
    public WebResourceResponse getAssetResponse(Context context, String assetPath, String mimeType) {
        try {
            return new WebResourceResponse(mimeType, "UTF-8", context.getAssets().open(assetPath));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public WebResourceResponse getCssResponse(Context context, String cssPath) {
        return getAssetResponse(context, cssPath, "text/css");
    }
}
