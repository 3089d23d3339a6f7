/*
 * Measures and empties the app's cache directory by walking it recursively. getCacheSize adds up
 * the byte length of every regular file beneath it, and clearCache deletes the whole tree,
 * reporting false on the first failure or on an exception.
 */
package com.velrobex.yunocalendar.util;

import android.content.Context;

import java.io.File;

public class CacheUtils {

    public static long getCacheSize(Context context){
        final File cacheDir = context.getCacheDir();
        long size = 0;

        size =  getDirSize(cacheDir);

        return size;
    }

    private static long getDirSize(File dir){
        long size = 0;
        // listFiles returns null when dir cannot be listed, so this loop requires a readable
        // directory.
        for (File file : dir.listFiles()) {
            if (file != null && file.isDirectory()) {
                size += getDirSize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    public static boolean clearCache(Context context){
        try {
            // The cache directory itself is deleted along with its contents.
            return deleteRecursively(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean deleteRecursively(File object) {
        if (object != null && object.isDirectory()) {
            String[] children = object.list();
            // Deletion stops at the first child that cannot be removed, leaving later siblings and
            // this directory in place.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(object, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory is deleted only after its children, because File.delete fails on a
            // directory that is not empty.
            return object.delete();
        } else if(object!= null && object.isFile()) {
            return object.delete();
        } else {
            // A null or nonexistent path counts as a failure.
            return false;
        }
    }
}
