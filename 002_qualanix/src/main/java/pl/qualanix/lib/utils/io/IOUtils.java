/*
 * Static helpers for whole-file reads and writes, appends, recursive delete and move, copying and
 * single-entry unzip, built on Guava's Files, NIO channels and java.io streams. The read, write
 * and append helpers without WithExceptions in their names swallow I/O errors: they log or print
 * them and return an empty string, false or nothing. The WithExceptions variants propagate
 * IOException or wrap it in DestinyGlobalException. Overloads without a charset use the platform
 * default. getUserAccessFilePermissionHandler supplies a handler that moveDirectoryRecursive can
 * call on every moved file and folder.
 */
package pl.qualanix.lib.utils.io;

import com.google.common.io.Files;
import com.sun.jna.Platform;
import com.sun.jna.platform.win32.Advapi32Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipInputStream;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class IOUtils {

    /**
     * Returns true only when the whole array was written and the stream closed. The close in
     * finally covers the failure paths; repeating it after a successful close has no effect.
     */
    public static boolean writeToFile(byte[] b, File f) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            out.write(b);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns false for a missing path. Children are deleted depth-first before the directory
     * itself. Once one deletion fails, the && short-circuits, so the remaining children are not
     * attempted, the directory is kept and the result is false.
     */
    public static boolean deleteRecursive(File path) {
        if (!path.exists()) {
            return false;
        }
        boolean ret = true;
        if (path.isDirectory()) {
            for (File f : path.listFiles()) {
                ret = ret && deleteRecursive(f);
            }
        }
        return ret && path.delete();
    }

    /**
     * On an IOException the error is logged and an empty string is returned, so callers cannot
     * tell a failed read from an empty file.
     */
    public static String getStringFromFile(String filePath) {
        String result = "";

        try {
            File file = new File(filePath);
            Charset charset = Charset.defaultCharset();
            result = Files.toString(file, charset);
        } catch (IOException ex) {
            Logger.getLogger(IOUtils.class.getName()).log(Level.SEVERE, null, ex);
        }

        return (result);
    }

    public static String getStringFromFile(File file) {
        return getStringFromFile(file, Charset.defaultCharset());
    }

    public static String getStringFromFile(File file, Charset charset) {
        String result = "";

        try {
            result = Files.toString(file, charset);
        } catch (IOException ex) {
            Logger.getLogger(IOUtils.class.getName()).log(Level.SEVERE, null, ex);
        }

        return (result);
    }

    /**
     * Same read as getStringFromFile(String), but an IOException reaches the caller.
     */
    public static String getStringFromFileWithExceptions(String filePath) throws IOException {
        String result = "";

        File file = new File(filePath);
        Charset charset = Charset.defaultCharset();
        result = Files.toString(file, charset);

        return (result);
    }

    public static void writeStringToFile(String toWrite, String filePath, Charset charset) {
        writeStringToFile(toWrite, new File(filePath), charset);
    }
    
    public static void writeStringToFileWithExceptions(String toWrite, String filePath, Charset charset) throws DestinyGlobalException {
        writeStringToFileWithExceptions(toWrite, new File(filePath), charset);
    }

    public static void writeStringToFile(String toWrite, String filePath) {
        File file = new File(filePath);
        Charset charset = Charset.defaultCharset();
        writeStringToFile(toWrite, file, charset);
    }

    /**
     * Replaces any existing content. On failure the absolute path is printed to standard output
     * and the exception logged, and the caller gets no signal.
     */
    public static void writeStringToFile(String toWrite, File file, Charset charset) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            Files.write(toWrite, file, charset);
        } catch (IOException ex) {
            System.out.println(file.getAbsolutePath());
            Logger.getLogger(IOUtils.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same write as above, but an IOException is wrapped in DestinyGlobalException.
     */
    public static void writeStringToFileWithExceptions(String toWrite, File file, Charset charset) throws DestinyGlobalException {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            Files.write(toWrite, file, charset);
        } catch (IOException ex) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex));
        }
    }

    public static void writeStringToFile(String toWrite, File file) {
        Charset charset = Charset.defaultCharset();
        writeStringToFile(toWrite, file, charset);
    }

    /**
     * Guava's append adds to the end of the file and creates it if absent; an IOException is only
     * printed to standard output.
     */
    public static void appendStringToFile(String toWrite, File file, Charset charset) {
        try {
            Files.append(toWrite, file, charset);
        } catch (IOException ex) {
            System.out.println(ex);
        }
    }

    public static void appendStringToFile(String toWrite, File file) {
        Charset charset = Charset.defaultCharset();
        appendStringToFile(toWrite, file, charset);
    }

    public static void appendStringToFile(String toWrite, String filePath) {
        File file = new File(filePath);
        appendStringToFile(toWrite, file);
    }

    /**
     * Extracts only the first entry of the archive at path and writes its bytes to a file named o
     * in the working directory, replacing any existing one. The entry's own name is not used, and
     * I/O errors are ignored.
     */
    public static void unZip(String path) {
        try {
            String inFilename = path;

            ZipInputStream in
                    = new ZipInputStream(
                            new FileInputStream(inFilename));

            in.getNextEntry();

            String outFilename = "o";
            OutputStream out = new FileOutputStream(outFilename);

            byte[] buf = new byte[1024];
            int len;

            // read returns -1 at the end of the current entry, so the loop stops there and later
            // entries are never read.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException ex) {

        }

    }
    
    /**
     * Tries a rename first; if that fails, the file is copied and the source deleted. When the
     * source cannot be deleted, the copy is deleted too, and either way an InvalidObjectException
     * is thrown. Its message depends on whether removing the copy succeeded.
     */
    public static void move(File from, File to) throws IOException{
        //jesli zmiana nazwy sie nie powiedzie: skopiuj plik
        if(!from.renameTo(to)){
            copy(from, to);
            //usun oryginalny plik
            if(!from.delete()){
                if(!to.delete()){
                    throw new InvalidObjectException("Blad podczas usuwania pliku docelowego");
                } else {
                    throw new InvalidObjectException("Blad podczas usuwania pliku oryginalnego");
                }
            }
        }
    }
    
    /**
     * Overwrites out with the contents of in through NIO channels; both channels are closed even
     * when copying fails.
     */
    public static void copy(File in, File out) throws IOException {
    FileChannel inChannel = new FileInputStream(in).getChannel();
    FileChannel outChannel = new FileOutputStream(out).getChannel();
    try {
        // transferTo is repeated from the current position until the whole size has been copied.
        long size = inChannel.size();
        long position = 0;
        // Example: for a 10 MB file, a call that moves 8 MB leaves position at 8 MB, and the next
        // call asks for the remaining 2 MB.
        while (position < size) {
            position += inChannel.transferTo(position, size - position, outChannel);
        }
    }
    catch (IOException e) {
        throw e;
    }
    finally {
        if (inChannel != null)
            inChannel.close();
        if (outChannel != null)
            outChannel.close();
    }
}

    /**
     * Moves the tree leaf-first. Each file goes through Guava's Files.move (rename, or copy and
     * delete) and then permissionHandler; subdirectories recurse; dirDdst gets the handler only
     * after its contents. A source that is not a directory makes this a no-op. mkdir creates one
     * level, which suffices for recursive calls because their parent was made first.
     */
    public static void moveDirectoryRecursive(File dirSrc, File dirDdst, FilePermissionHandler permissionHandler) throws IOException{
        if(!dirSrc.isDirectory()){
            return;
        }
        if(!dirDdst.exists()){
            dirDdst.mkdir();
        }

        File[] files = dirSrc.listFiles();
        File dstFile;
        for(File file : files){ 
            if(file.isFile()){
                dstFile = new File(dirDdst, file.getName());
                com.google.common.io.Files.move(file, dstFile);
                if(permissionHandler != null) {
                    permissionHandler.handleFilePermission(dstFile);
                }
            } else {
                if(file.isDirectory()){
                    moveDirectoryRecursive(file, new File(dirDdst, file.getName()), permissionHandler);
                }
            }
        }
        if(permissionHandler != null) {
            permissionHandler.handleFilePermission(dirDdst);
        }    
        //usun folder zrodlowy, jesli jest pusty
        File[] f = dirSrc.listFiles();
        // The source folder is removed only when nothing is left in it.
        if(f.length==0){
            dirSrc.delete();
        }
    }
    
    /**
     * Returns a handler that, on Windows only, grants the local users group full control of the
     * path with cacls, trying group names until one works. On other platforms it does nothing, and
     * errors from running the commands are ignored.
     */
    public static FilePermissionHandler getUserAccessFilePermissionHandler() {
        return new FilePermissionHandler() {
            @Override
            public void handleFilePermission(File f) {
                if(!Platform.isWindows()){
                    return;
                }
                // /E edits the existing ACL instead of replacing it, and /G name:F grants full
                // control. %s takes the group name, e.g. Users gives cacls "C:\x" /E /G "Users":F.
                String baseCmd = "cacls \"" + f.getAbsolutePath() + "\" /E /G \"%s\":F";
                String polishUsersGroupCmd = String.format(baseCmd, "Użytkownicy");
                String englishUsersGroupCmd = String.format(baseCmd, "Users");

                int exitValue = 100;
                try {
                    //sprawdz czy dziala nazwa w pl
                    exitValue = Runtime.getRuntime().exec(polishUsersGroupCmd).waitFor();
                    // Exit code 0 means cacls accepted the group name, and the Polish name is
                    // tried first. If the names fail, the account name looked up by a fixed SID
                    // through Advapi32Util is used in a last attempt whose result is not checked.
                    if(exitValue == 0){
                        return;
                    }
                    //sprawdz czy dziala nazwa angielska
                    exitValue = Runtime.getRuntime().exec(englishUsersGroupCmd).waitFor();
                    if(exitValue == 0){
                        return;
                    }
                    //sprawdz czy dziala nazwa angielska
                    exitValue = Runtime.getRuntime().exec(englishUsersGroupCmd).waitFor();
                    if(exitValue == 0){
                        return;
                    }
                    //jesli niepowodzenie -> wybierz metoda unikalna
                        Advapi32Util.Account accountBySid = Advapi32Util.getAccountBySid("S-1-5-32-545");
                        //uzyj nazwy konta odczytanej po SID
                        Runtime.getRuntime().exec(String.format(baseCmd, accountBySid.name)).waitFor();
                } catch (IOException ex) {
                } catch (InterruptedException ex) {
                }
            }
        };
    }
}
