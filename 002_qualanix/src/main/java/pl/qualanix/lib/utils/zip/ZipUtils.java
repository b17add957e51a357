/*
 * Builds a zip archive from one path. compress owns the single ZipOutputStream: it sends a
 * directory to addDirectory, which walks the tree recursively, and sends a lone file to addFile,
 * which copies the file's bytes into one entry. Every entry passes through that one stream, so
 * each entry is closed before the next putNextEntry. The stream is closed only after the whole
 * walk has returned.
 */
package pl.qualanix.lib.utils.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives of a single file or of a whole directory.
 */
public class ZipUtils {

    /**
     * Writes srcPath into a new archive at zipPath. A file is stored under its own name; a
     * directory is stored with its tree below a folder of its own name. name is the archive's
     * file name: while a directory is walked, a file of that name is skipped, so an archive
     * written inside the zipped directory never contains itself.
     */
    public static void compress(String zipPath, String srcPath, String name) throws IOException {
        File src = new File(srcPath);
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath))) {
            if (src.isDirectory()) {
                // Entry names are relative to the parent of srcPath, so a directory "docs" gives
                // "docs/", "docs/a.txt" and "docs/sub/". The trailing slash is what marks an entry
                // as a directory.
                addDirectory(zos, src, src.getName() + "/", name);
            } else {
                addFile(zos, src, src.getName());
            }
        }
    }

    private static void addDirectory(ZipOutputStream zos, File dir, String entryPath, String skipName) throws IOException {
        // An empty entry is written for every directory, so empty directories are kept in the
        // archive.
        zos.putNextEntry(new ZipEntry(entryPath));
        zos.closeEntry();
        File[] children = dir.listFiles();
        // listFiles returns null when the directory cannot be read. The directory's own entry is
        // then kept and its contents are skipped without an error.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // skipName is passed down, so a file of that name is left out at every depth. A
                // directory of that name is still walked.
                addDirectory(zos, child, entryPath + child.getName() + "/", skipName);
            } else if (!child.getName().equals(skipName)) {
                addFile(zos, child, entryPath + child.getName());
            }
        }
    }

    private static void addFile(ZipOutputStream zos, File file, String entryName) throws IOException {
        ZipEntry entry = new ZipEntry(entryName);
        // Stores the file's modification time rather than the time of zipping.
        entry.setTime(file.lastModified());
        zos.putNextEntry(entry);
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                zos.write(buffer, 0, read);
            }
        }
        // Must run before the next putNextEntry so the entry's data and sizes are finished in the
        // stream.
        zos.closeEntry();
    }
}
