/*
 * Unpacks a zip file entry by entry into a folder, given both as paths to the constructor. unzip()
 * makes the canonical target folder, streams each entry in turn, sends its name through
 * resolveEntry() to get a checked canonical path, and either makes that folder or copies the
 * entry's bytes into a file there. createDir() makes folders on demand and turns a failed mkdirs
 * into an IOException. The first bad entry or I/O error stops the whole run; files already written
 * stay on disk.
 */
package com.melraro.ahl.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts every entry of a zip archive into a target directory, creating folders as needed. An
 * entry whose path resolves outside the target directory is refused with an IOException, the same
 * check as the content adapter's UnZipTask.
 */
public class UnzipUtil {

    private static final String TAG = "UnzipUtil";

    private final String zipFile;
    private final String location;

    public UnzipUtil(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
    }

    public void unzip() throws IOException {
        // Made canonical so it can be compared, as plain text, with the canonical entry paths in
        // resolveEntry().
        File base = new File(location).getCanonicalFile();
        createDir(base);
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            // One 8 KiB buffer is reused for every entry.
            byte[] buffer = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                File target = resolveEntry(base, entry);
                Log.v(TAG, "Unzipping " + entry.getName());
                if (entry.isDirectory()) {
                    createDir(target);
                } else {
                    // Parent folders are made for each file, since an archive may list a file
                    // without listing its folder first.
                    createDir(target.getParentFile());
                    try (OutputStream out = new FileOutputStream(target)) {
                        int n;
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive, so this loop copies exactly one entry.
                        while ((n = zin.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                zin.closeEntry();
            }
        }
    }

    private File resolveEntry(File base, ZipEntry entry) throws IOException {
        File target = new File(base, entry.getName()).getCanonicalFile();
        // Appending the separator stops a sibling with a longer name from passing: with base
        // /data/x, the entry "../xy/a" becomes /data/xy/a, which starts with "/data/x" but not
        // with "/data/x/", so it is refused. An entry that resolves to base itself is allowed.
        if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + entry.getName());
        }
        return target;
    }

    private void createDir(File dir) throws IOException {
        // An existing folder passes without a call to mkdirs; mkdirs also fails when a file
        // already sits at that path.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can not create dir " + dir);
        }
    }
}
