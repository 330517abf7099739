/*
 * Stores text in files in encrypted form. writeFile encrypts with CryptoUtils and overwrites the
 * file after making sure its parent directory exists. readFileContent joins the file's lines and
 * decrypts them. getFilePath gives a path under the app's files directory, which supplies the
 * parent directory that writing needs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    public static String readFileContent(String name) {
        try {
            StringBuilder lineBuffer = readLines(name);
            // Three outcomes: a missing or unreadable file gives an empty string, a decrypt
            // failure gives null, and otherwise the plain text comes back.
            return null == lineBuffer ? "" : CryptoUtils.decrypt(lineBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static StringBuilder readLines(String name) {
        File file = new File(name);
        StringBuilder buffer = new StringBuilder();
        // Directories and missing paths both end here with null.
        if (!file.isFile()) {
            return null;
        }
        try {
            String temp;
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            while ((temp = br.readLine()) != null) {
                // Lines are rejoined with CRLF and the final line break is dropped, so a file
                // holding a, LF, b, LF reads as a, CRLF, b; blank leading lines add nothing while
                // the buffer is still empty.
                if (!buffer.toString().equals("")) {
                    buffer.append("\r\n");
                }
                buffer.append(temp);
            }
            br.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        }
        return buffer;
    }

    /** Whether the content was encrypted and written. */
    public static boolean writeFile(String fileName, String content) {
        try {
            return writeFileInternal(fileName, CryptoUtils.encrypt(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean writeFileInternal(String name, String content) {
        // An empty ciphertext counts as a failure and nothing is written.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        FileWriter fileWriter = null;

        try {
            if (!ensureParentDir(name)) {
                return false;
            }
            // 写
            fileWriter = new FileWriter(name, false);
            // The writer was opened with append set to false, so this replaces any earlier
            // content.
            fileWriter.write(content);
            fileWriter.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    private static String getParentPath(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // 返回路径的最后一个 "/" 或路径分隔符
        int pos = name.lastIndexOf(File.separator);
        if (-1 == pos) {
            return "";
        }
        return name.substring(0, pos);
    }

    private static boolean ensureParentDir(String name) {
        String parentPath = getParentPath(name);
        // 检查目录路径是否空
        if (TextUtils.isEmpty(parentPath)) {
            return false;
        }
        // 获取目录对象
        File dir = new File(parentPath);
        // An existing directory passes; otherwise mkdirs creates every missing level, and false
        // means it could not, for example when a plain file holds that path.
        if (dir.exists() && dir.isDirectory()) {
            return true;
        } else if (dir.mkdirs()) {
            // 创建目录
            return true;
        }
        return false;
    }

    /**
     * @param context
     * @param name
     * @return 文件的绝对路径
     */
    public static String getFilePath(Context context, String name) {
        // The name is not checked for separators, so it may hold subdirectories that writeFile
        // will then create.
        return context.getFilesDir().getAbsolutePath() + File.separator + name;
    }
}
