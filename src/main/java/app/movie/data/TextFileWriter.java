/*
 * Provides file helpers around the app's private files directory: Base64 encoding, writing UTF-8
 * text into a subfolder, and deleting a file tree.
 */
package app.movie.data;

import android.content.Context;
import android.util.Base64;

import com.fentalia.like.globals.GlobalFunctions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class TextFileWriter {

    public final Context context;

    public TextFileWriter(Context context) {
        this.context = context;
    }

    /**
     * url picks the URL_SAFE alphabet, which uses '-' and '_' in place of '+' and '/'. Both modes
     * keep Android's default line wrapping and padding. Returns null if encoding throws
     * IllegalArgumentException.
     */
    public static String encodeBase64(byte[] data, boolean url) {

        try {
            if (!url)
                return Base64.encodeToString(data, Base64.DEFAULT);
            else
                return Base64.encodeToString(data, Base64.URL_SAFE);

        } catch (IllegalArgumentException e) {
            GlobalFunctions.logger("security", e.getLocalizedMessage());
            return null;
        }
    }


    /**
     * Returns the file's absolute path on success, "" if the folder cannot be created, and "Error
     * : " plus the message on an IOException. append must not be null, since it is unboxed when
     * the stream opens. A null data writes an empty string, which with append false empties the
     * file.
     */
    public String writeText(String directoryName, final String file, String data, final Boolean append) {
        if (data == null) {
            data = "";
        }

        try {
            File outputDir = new File(context.getFilesDir(), directoryName);
            GlobalFunctions.logger("WRITE0", outputDir.getAbsolutePath());
            if (!outputDir.exists()) {
                if (!outputDir.mkdirs()) {
                    GlobalFunctions.logger("TextFileUtils", "Problem creating folder");
                    return "";
                }
            }

            File outputFile = new File(outputDir, file);
            GlobalFunctions.logger("WRITE1", outputFile.getAbsolutePath());
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(

                    new FileOutputStream(outputFile, append), StandardCharsets.UTF_8);

            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.append(data);
            bufferedWriter.flush();
            bufferedWriter.close();
            return outputFile.getAbsolutePath();
        } catch (IOException e) {
            GlobalFunctions.logger("TextFileUtils", e.getMessage());
            return "Error : " + e.getMessage();
        }

    }

    /**
     * Works depth first: children are deleted before their directory, because a non-empty
     * directory cannot be deleted.
     */
    public void deleteRecursive(File fileOrDirectory) {
        GlobalFunctions.logger("delete files", fileOrDirectory.getAbsolutePath());
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                GlobalFunctions.logger("delete files", child.getAbsolutePath());
                deleteRecursive(child);

            }

        fileOrDirectory.delete();

    }
}
