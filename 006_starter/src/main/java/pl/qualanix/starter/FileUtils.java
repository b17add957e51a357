/*
 * Provides recursive delete, move with a copy fallback, and a channel copy, each reporting failure
 * with an IOException instead of a boolean.
 */
package pl.qualanix.starter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * File operations used by the starter while applying an update. The starter stands alone, so these are kept here
 * instead of being taken from the library; every failure is reported with an IOException.
 */
public class FileUtils {

    /**
     * Children are deleted before their directory, since only an empty directory can be removed. A missing path is
     * left as it is.
     * 
     * @param path
     * @throws IOException when a file or directory cannot be deleted
     */
    public static void deleteRecursive(File path) throws IOException {
        if (!path.exists()) {
            return;
        }
        if (path.isDirectory()) {
            for (File f : path.listFiles()) {
                deleteRecursive(f);
            }
        }
        // The same check covers plain files and the now empty directory. The first entry that
        // cannot be removed stops the walk, and deletions already done are kept.
        if (!path.delete()) {
            throw new IOException("Blad podczas usuwania: " + path.getAbsolutePath());
        }
    }

    /**
     * A rename is tried first, with copy plus delete as the fallback. If the original cannot be deleted, the copy is
     * deleted so that only one file remains.
     * 
     * @param from
     * @param to
     * @throws IOException
     */
    public static void move(File from, File to) throws IOException {
        //jesli zmiana nazwy sie nie powiedzie: skopiuj plik
        if (!from.renameTo(to)) {
            // If copy throws, the original is untouched and the exception passes to the caller.
            copy(from, to);
            //usun oryginalny plik
            if (!from.delete()) {
                // The copy is removed so that only the source remains, and the move is reported as
                // failed either way; the message tells whether removing the copy also failed.
                if (!to.delete()) {
                    throw new IOException("Blad podczas usuwania pliku docelowego");
                } else {
                    throw new IOException("Blad podczas usuwania pliku oryginalnego");
                }
            }
        }
    }

    /**
     * Copies the content of one file into another; an existing target is overwritten.
     * 
     * @param in
     * @param out
     * @throws IOException
     */
    public static void copy(File in, File out) throws IOException {
        // The input is opened outside the try, so a missing source throws before the target is
        // created, and if opening the output fails, finally still closes the input.
        FileInputStream inStream = new FileInputStream(in);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(out);
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            long size = inChannel.size();
            long position = 0;
            // transferTo may copy less than asked, so it is repeated until the whole size is written.
            while (position < size) {
                // For a 10-byte file where the first call moves 6 bytes, position becomes 6 and
                // the next call asks for the remaining 4.
                position += inChannel.transferTo(position, size - position, outChannel);
            }
        } finally {
            inStream.close();
            if (outStream != null) {
                outStream.close();
            }
        }
    }
}
