/*
 * Wraps java.io.File checks on string paths; toFile builds a new File on each call, so no state is
 * kept between calls. deleteRecursive combines these checks with listEntries to empty a directory
 * depth first and then delete the directory itself.
 */
package com.zaldavel.androidofflinelibrary.util;

import java.io.File;
import java.io.FilenameFilter;

public class FileAction {



    public static boolean isDirectory(String path){
        return toFile(path).isDirectory();
    }

    public static boolean isFile(String path){
        return toFile(path).isFile();
    }

    /**
     * Returns true only when path itself was deleted; a path that is not a readable, writable file
     * or directory returns false and is left alone. The results of deleting children are ignored,
     * so the directory's own delete decides the result, and that delete fails if any child
     * remains.
     */
    public static boolean deleteRecursive(String path){
        boolean isRemoved;
        if(isFile(path) && canRead(path) && canWrite(path))
            isRemoved = toFile(path).delete();
        else if(isDirectory(path) && canRead(path) && canWrite(path)){
            // Hidden names are listed too, because a leftover dot-file would stop the directory
            // from being deleted.
            String[] files = listEntries(path,true);
            if(files.length == 0)
                return toFile(path).delete();
            else if(files.length > 0){
                for(int i=0; i<files.length; i++){
                    // Names from list are bare, e.g. "/data/books" and "a.epub" join to
                    // "/data/books/a.epub".
                    String currentPath = path + File.separatorChar + files[i];
                    if(isDirectory(currentPath)){
                        deleteRecursive(currentPath);
                    }
                    else if(isFile(currentPath)){
                        toFile(currentPath).delete();
                    }
                }
                if(toFile(path).delete())
                    isRemoved = true;
                else
                    isRemoved = false;
            }
            else {
                isRemoved = false;
            }
        }
        else {
            isRemoved = false;
        }

        return isRemoved;
    }


    /**
     * Returns bare names, not full paths; with showHiddenFiles false, names starting with "." such
     * as ".nomedia" are dropped.
     */
    public static String[] listEntries(String path,boolean showHiddenFiles){
        if (showHiddenFiles)
            return toFile(path).list();
        else{
            FilenameFilter dotFilter = new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if(!name.startsWith("."))
                        return true;
                    else
                        return false;
                }
            };
            return toFile(path).list(dotFilter);
        }
    }

    public static boolean exists(String path){
        return new File(path).exists();
    }

    public static boolean canRead(String path){
        return toFile(path).canRead();
    }

    public static boolean canWrite(String path){
        return toFile(path).canWrite();
    }

    private static File toFile(String path){
        return new File(path);
    }
}
