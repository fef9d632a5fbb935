package com.pridelix.fruit.common.util;

import java.io.File;

/**
 * Deletes files and whole folders.
 */
public class DeleteFileUtil {

    /**
     * Deletes the file, or the folder with everything in it. Returns false when nothing exists at
     * path or something could not be deleted.
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return deleteRecursively(file);
    }

    private static boolean deleteRecursively(File file) {
        boolean ok = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    ok &= deleteRecursively(child);
                }
            }
        }
        return file.delete() && ok;
    }
}
