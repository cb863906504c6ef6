/*
 * Measures and optionally deletes files under the app cache directory that do not belong to
 * articles the ArticleService lists as saved or downloaded. getCacheSizeInMb resets the static
 * state, loads that article list, then walks the tree with getFolderSize. That walk asks
 * getTypeOfFile about each file and collects deletable files and their byte total in the static
 * fields. Every call shares this static state.
 */
package com.bratezo.android.journalApp.utils;

import android.content.Context;

import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheUtils {

    private static final String DATABASE_FOLDER_NAME = "db";

    private static final int TO_DELETE = 0;
    private static final int ZIP = 1;
    private static final int SKIP_THIS_FILE = 2;

    private static List<File> toDeleteFiles = new ArrayList<>();
    private static List<ArticleMO> savedAndDownloadedArticles = new ArrayList<>();
    private static long toDeleteSize;

    /**
     * Returns the megabytes that can be freed, or with isDeleteFiles the megabytes whose deletion
     * failed; for example, 3,145,728 collected bytes give 3145728 / 1048576 = 3.0.
     */
    public static double getCacheSizeInMb(Context context, ArticleService articleService, boolean isDeleteFiles) {
        toDeleteSize = 0;
        toDeleteFiles.clear();
        savedAndDownloadedArticles = articleService.getSavedAndDownloadedArticles();
        context.getCacheDir();
        getFolderSize(context.getCacheDir(), 0);
        double sizeInMb;
        if (isDeleteFiles) {
            long unableDeletedSize = 0;
            for (File f : toDeleteFiles) {
                if (!f.delete()) {
                    unableDeletedSize += f.length();
                }
            }
            sizeInMb = unableDeletedSize / (1024.0 * 1024.0);
        } else {
            sizeInMb = toDeleteSize / (1024.0 * 1024.0);
        }
        return sizeInMb;
    }

    /**
     * deep is the nesting level: the cache directory is 0 and its direct children are 1. The
     * returned size counts every file, kept or not, and is used here only to tell whether a folder
     * is empty.
     */
    private static long getFolderSize(File dir, int deep) {
        long size = 0;
        if (dir.isDirectory()) {
            // Folders named db are neither measured, scanned nor collected, and they count as 0
            // toward their parent.
            if (dir.getName().equals(DATABASE_FOLDER_NAME)) {
                return 0;
            }
            for (File file : dir.listFiles()) {
                size += getFolderSize(file, deep + 1);
            }
            // empty folders are removed
            if (size == 0) {
                // File.delete removes only an empty directory, so a folder that still holds files
                // of length zero stays in place.
                dir.delete();
            }
        } else {
            switch (getTypeOfFile(dir)) {
                case TO_DELETE:
                    // Unmatched files sitting directly in the cache directory (deep 1) are kept;
                    // only nested ones are collected.
                    if (deep > 1) {
                        toDeleteSize += dir.length();
                        toDeleteFiles.add(dir);
                    }
                    break;
                case ZIP:
                    toDeleteSize += dir.length();
                    toDeleteFiles.add(dir);
                    break;
                default:
                    break;
            }
            size = dir.length();
        }
        return size;
    }

    private static int getTypeOfFile(File file) {
        // This check comes before the saved-article check, so such zips are collected even for
        // saved articles.
        if (file.getName().startsWith("article") && file.getName().endsWith(".zip")) {
            return ZIP;
        }
        for (ArticleMO article : savedAndDownloadedArticles) {
            // A file is kept if its path contains either DOI form of any saved or downloaded
            // article.
            if (file.getAbsolutePath().contains(article.getDOI().getAssetCompatibleValue()) || file.getAbsolutePath().contains(article.getDOI().getArticleZipCompatibleValue())) {
                return SKIP_THIS_FILE;
            }
        }
        return TO_DELETE;
    }

}
