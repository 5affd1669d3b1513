/*
 * Manages the local copies of bundled books and covers. It places a books folder and a covers
 * folder under the directory SDUtil picks and turns stored names into paths, bytes or URIs. It
 * also refreshes both folders from the same-named APK asset folders. A refresh happens only when
 * the installed version code is greater than the one stored by PreferencesManager. The caller
 * saves the new version after copying, so isUpdateNeeded stays true through both copyBooks and
 * copyCovers.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.preferences.PreferencesManager;
import com.zaldavel.androidofflinelibrary.util.FileAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;

public class FileManager {
    private final String logTag = "FileManager";
    private final String booksDirName = "books";
    private final String coversDirName = "covers";

    /**
     * Absolute paths fixed by the constructor: booksDir and coversDir are baseDir plus "/books"
     * and "/covers".
     */
    public String baseDir;
    public String booksDir;
    public String coversDir;

    /**
     * Throws when SDUtil finds no storage. The folders are then placed under the folder SDUtil
     * picks: the external files directory, else the internal one.
     */
    public FileManager(Context context) {
        baseDir = SDUtil.getStorageDir(context);
        if (baseDir == null) {
            throw new RuntimeException("WE CAN NOT COPY FILE TO YOUR PHONE");
        }

        booksDir = baseDir + "/" + booksDirName;
        coversDir = baseDir + "/" + coversDirName;

        // The folders are created up front so they exist on first run; mkdirs returns false
        // without error when a folder is already there.
        new File(baseDir).mkdirs();
        new File(booksDir).mkdirs();
        new File(coversDir).mkdirs();
    }

    /**
     * Reads the installed package's versionCode, which isUpdateNeeded compares and the caller
     * saves once a copy finishes.
     */
    public int getVersionCode(Context context) {
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pinfo.versionCode;
    }

    /**
     * A path that already contains booksDir passes through, so "a.epub" becomes booksDir +
     * "/a.epub" and stays that way on a second call.
     */
    public String resolveBookPath(String relativePath) {
        return relativePath.contains(booksDir) ? relativePath : booksDir + "/" + relativePath;
    }

    /**
     * Prefixes every entry with booksDir without checking for paths that are already resolved; the
     * output keeps the input's order and length.
     */
    public String[] resolveBookPaths(String[] relativePaths) {
        String[] resolved = new String[relativePaths.length];

        for (int i = 0; i < relativePaths.length; i++) {
            resolved[i] = booksDir + "/" + relativePaths[i];
        }

        return resolved;
    }

    /**
     * Returns an empty array rather than null when the cover file is missing or unreadable, so
     * callers can store the result directly.
     */
    public byte[] readCoverBytes(String coverName) {
        byte[] bytes = null;
        File coverFile = new File(coversDir + "/" + coverName);

        try {
            bytes = FileUtils.readFileToByteArray(coverFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bytes == null)
            bytes = new byte[0];

        return bytes;
    }

    public Uri getCoverUri(String coverName) {
        File coverFile = new File(coversDir + "/" + coverName);
        return Uri.fromFile(coverFile);
    }

    /**
     * Example: installed version 5 with 4 saved gives true; once 5 is saved it gives false until a
     * higher version is installed.
     */
    public boolean isUpdateNeeded(Context context) {
        PreferencesManager prefsManager = new PreferencesManager(context);
        int savedVersion = prefsManager.getSavedVersionCode();

        return getVersionCode(context) > savedVersion;
    }

    /**
     * Copies the files listed under assetPath into localDestFolder only when mkdirs creates that
     * folder, which is why callers delete it first; if it already exists, nothing is copied. The
     * first file that fails stops the loop, so later files are left uncopied.
     */
    private void copyAssetDir(Context context, String assetPath, String localDestFolder) {
        AssetManager manager = context.getAssets();

        String[] files = null;
        try {
            files = manager.list(assetPath);
        } catch (IOException e) {
            Log.e(logTag, "Failed to get asset file list: " + assetPath, e);
        }

        if (new File(localDestFolder).mkdirs()) {
            if (files != null)
                for (String filename : files) {
                    File outFile = new File(localDestFolder, filename);
                    try (InputStream in = manager.open(assetPath + "/" + filename);
                         OutputStream out = new FileOutputStream(outFile)) {
                        copyStream(in, out);
                        out.flush();
                    } catch (IOException e) {
                        Log.e(logTag, "Failed to copy asset file: " + filename, e);
                        break;
                    }
                }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read each
     * time.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private void copyBooksFromAssets(Context context) {
        copyAssetDir(context, booksDirName, booksDir);
    }

    private void copyCoversFromAssets(Context context) {
        copyAssetDir(context, coversDirName, coversDir);
    }

    /**
     * Deletes an existing folder so copyAssetDir can create it again; if the deletion fails, false
     * skips the copy and the old files stay.
     */
    private boolean shouldCopyTo(String destFolder) {
        if (FileAction.exists(destFolder)) {
            return FileAction.deleteRecursive(destFolder);
        }

        return true;
    }

    /**
     * Checks the version first so the copy is skipped when nothing changed; the saved version is
     * not updated here.
     */
    public void copyBooks(Context context) {
        if (isUpdateNeeded(context))
            if (shouldCopyTo(booksDir)) {
                copyBooksFromAssets(context);
            }
    }

    public void copyCovers(Context context) {
        if (isUpdateNeeded(context))
            if (shouldCopyTo(coversDir)) {
                copyCoversFromAssets(context);
            }
    }
}
