/*
 * Writes a file or a whole directory tree into one zip archive. A single file becomes one entry
 * named by getFileName; a directory is walked by addFolderToZip, which names each entry by cutting
 * the parent path's length off the file path. Any exception is printed and makes the result false,
 * and try-with-resources closes both output streams whether zipping succeeds or fails.
 */
package com.zaldavel.androidofflinelibrary.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Utils {

    /**
     * Zips a file or a directory into the zip file at zipFileName.
     * Returns false if zipping failed.
     */
    public static boolean zipFileOrDirectory(String sourcePath, String zipFileName){
        boolean result = true;
        File fileOrFolder = new File(sourcePath);
        // Output Stream and Zip Output Stream, closed also when zipping fails
        try (FileOutputStream fos = new FileOutputStream(zipFileName);
             ZipOutputStream zipout = new ZipOutputStream(new BufferedOutputStream(fos))) {

            // If it is a file , just add it in zip
            if(!fileOrFolder.isDirectory()){
                int length;

                byte bytes[] = new byte[2048];

                // The input stream is opened outside the inner try, but the inner finally closes
                // it whether the entry is written or the copy fails.
                FileInputStream fis = new FileInputStream(sourcePath);
                BufferedInputStream bis = new BufferedInputStream(fis, bytes.length);

                try {
                    ZipEntry ze = new ZipEntry(getFileName(sourcePath));
                    zipout.putNextEntry(ze);

                    // Copies in 2048-byte chunks until read returns -1.
                    while ((length = bis.read(bytes, 0, bytes.length)) != -1) {
                        zipout.write(bytes, 0, length);
                    }
                } finally {
                    bis.close();
                }
            }
            // if it is a directory , add its sub element recursively
            else {
                // For source "/sdcard/books" the parent "/sdcard" gives index 7, so
                // "/sdcard/books/x/y.txt" becomes the entry "/books/x/y.txt", which keeps the
                // folder's own name.
                int folderIndex = (fileOrFolder.getParent()).length();
                addFolderToZip(zipout, fileOrFolder, folderIndex);
            }

            zipout.close();

        } catch (Exception ex){
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Recurses into subdirectories with the same folderIndex, so every entry stays relative to the
     * top folder's parent. Only files get entries, so an empty directory adds nothing. Each
     * putNextEntry closes the previous entry.
     */
    private static void addFolderToZip(ZipOutputStream zip, File folder, int folderIndex) throws IOException {
        File[] files = folder.listFiles();

        int length;
        String filePath;
        String onlyPath;
        FileInputStream fis;
        BufferedInputStream bis;
        byte bytes[];
        for (File file : files) {

            if (file.isDirectory()){
                addFolderToZip(zip, file, folderIndex);
            }
            else {
                bytes = new byte[2048];

                filePath = file.getPath();
                onlyPath = filePath.substring(folderIndex, filePath.length());
                Log.i("ZIP SUBFOLDER", "Relative Path : " + onlyPath);

                fis = new FileInputStream(filePath);
                bis = new BufferedInputStream(fis, bytes.length);
                try {
                    ZipEntry ze = new ZipEntry(onlyPath);
                    zip.putNextEntry(ze);

                    while ((length = bis.read(bytes, 0, bytes.length)) != -1) {
                        zip.write(bytes, 0, length);
                    }
                } finally {
                    bis.close();
                }
            }

        }
    }

    /**
     * Splits on "/" and keeps the last piece, e.g. "/sdcard/a/b.epub" gives "b.epub"; a name
     * without "/" comes back whole.
     */
    public static String getFileName(String filePath){
        String[] splited = filePath.split("/");
        return splited[splited.length - 1];
    }
}
