package com.pridelix.fruit.common.util.cache;

import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Measures and clears the app's cache folders.
 */
public class DataCleanUtils {

    /**
     * Refills cacheFiles with the entries inside each given folder (missing or null folders are
     * skipped, the folders themselves are kept) and shows their total size in sizeView, e.g.
     * "0B", "512B", "1.50KB", "12.35MB".
     */
    public static void calculateCache(TextView sizeView, List<File> cacheFiles, File... folders) {
        cacheFiles.clear();
        long total = 0;
        if (folders != null) {
            for (File folder : folders) {
                if (folder == null || !folder.exists()) {
                    continue;
                }
                File[] children = folder.listFiles();
                if (children == null) {
                    continue;
                }
                for (File child : children) {
                    cacheFiles.add(child);
                    total += getFolderSize(child);
                }
            }
        }
        if (sizeView != null) {
            sizeView.setText(getFormatSize(total));
        }
    }

    /**
     * Empties the app's internal cache folder.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * Empties the app's external cache folder when external storage is mounted.
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File folder) {
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteRecursively(child);
        }
    }

    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    private static long getFolderSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Bytes under 1024 as "nB"; larger sizes in KB, MB or GB (steps of 1024) with two decimals,
     * rounded half-up.
     */
    private static String getFormatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        BigDecimal value = new BigDecimal(bytes);
        BigDecimal step = new BigDecimal(1024);
        int unit = -1;
        while (value.compareTo(step) >= 0 && unit < units.length - 1) {
            value = value.divide(step);
            unit++;
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
