/*
 * Extracts a zip archive entry by entry into a folder, checking each entry's resolved path against
 * the folder and streaming file contents through one small reused buffer.
 */
package com.bratezo.wol.client.android.data.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Various utils for working with zip archives
 */
public final class ZipUtils {

    private ZipUtils() {
        // hidden constructor
    }

    /**
     * Extract zip archive to destination folder.
     *
     * @param pathZip      path to zip archive
     * @param destination  destination folder
     */
    public static void unzip(final String pathZip, final String destination) throws IOException {
        // Declared outside the try so finally can close it; it stays null if opening the file
        // throws, which closeQuietly accepts.
        ZipInputStream zis = null;

        try {
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(pathZip)));
            ZipEntry zipEntry;

            // One 1024-byte buffer serves every entry; a 2500-byte entry is copied in reads of at
            // most 1024 bytes, for example 1024, 1024, then 452.
            byte[] buffer = new byte[1024];
            // The canonical form resolves ".." and links, so the prefix check below compares real
            // paths.
            String destinationPath = new File(destination).getCanonicalPath();

            while ((zipEntry = zis.getNextEntry()) != null) {
                String entryFileName = zipEntry.getName();
                File entryFile = new File(destination, entryFileName);

                // entries must not escape the destination folder
                String entryPath = entryFile.getCanonicalPath();
                // Appending the separator stops a sibling such as out2 passing as inside out; an
                // entry resolving outside, such as ../x, aborts the whole extraction and leaves
                // entries already written on disk.
                if (!entryPath.equals(destinationPath) && !entryPath.startsWith(destinationPath + File.separator)) {
                    throw new IOException("Zip entry is outside of the destination folder: " + entryFileName);
                }

                if (zipEntry.isDirectory()) {
                    // forceMkdir creates missing parent folders and throws if a file already
                    // occupies the path.
                    FileUtils.forceMkdir(entryFile);
                } else {
                    // openOutputStream creates missing parent folders, so a file listed before its
                    // directory entry still extracts; try-with-resources closes each output file
                    // even when a write throws.
                    try (FileOutputStream fos = FileUtils.openOutputStream(entryFile)) {
                        int readCount;

                        while ((readCount = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, readCount);
                        }
                    }

                    // Only file entries are closed here; getNextEntry closes the current entry
                    // itself when it moves on.
                    zis.closeEntry();
                }
            }
        } finally {
            // Closing quietly hides any error raised on close, so only read and write errors reach
            // the caller.
            IOUtils.closeQuietly(zis);
        }
    }

}
