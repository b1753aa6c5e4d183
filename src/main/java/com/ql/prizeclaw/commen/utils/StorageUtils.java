/*
 * Manages files under the app directory on external storage: paths are derived from the mounted
 * storage root, directories and files are created on demand, and text can be written and read
 * back. The cache helpers measure and delete the internal cache, the external cache and the whole
 * app directory together, and format the byte total for display. Most methods catch their
 * exceptions, printing them and returning false, an empty string or null instead of throwing.
 */
package com.ql.prizeclaw.commen.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;

public class StorageUtils {

    /**
     * 返回用户的默认的存储目录
     */
    public static String getExternalStoragePath()
    {
        // An unmounted medium leaves the empty string, which getOrCreateDirectory treats as no
        // storage.
        String strPath = "";
        // get primary directory as default.
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            strPath = Environment.getExternalStorageDirectory().getPath();
        }
        return strPath;
    }

    /**
     * These names start with a slash, so joined paths contain a double slash that java.io.File
     * collapses: root /sdcard and APP_DIR give /sdcard/PrizeClaw.
     */
    public static final String APP_DIR = "/PrizeClaw";
    public static final String SHARE_PIC_DIR = "/share_pic";
    public static final String RECORD_DIR = "/record";

    /**
     * 创建外通的app的应用目录
     * @return string
     */
    public static String getAppDirectory(){
        return getOrCreateDirectory(APP_DIR);
    }

    /**
     * 创建app的应用子目录
     * @return string
     */
    public static String getAppSubDirectory(String pathname){
        // E.g. pathname "record" becomes "/PrizeClaw/record" before the storage root is prefixed.
        pathname=APP_DIR+"/"+pathname;
        return getOrCreateDirectory(pathname);
    }

    /**
     * 获取或者建立指定路径
     */
    public static String getOrCreateDirectory(String pathname)
    {
        String strPath = getExternalStoragePath();
        // Without mounted storage, or with a null or empty name, the root itself (possibly "") is
        // returned instead of a subdirectory.
        if ("".equals(strPath) || pathname == null || pathname.length() <= 0)
            return strPath;

        String s = strPath + "/" + pathname;
        File pathFile = new File(s);
        if (pathFile.exists())
            return pathFile.getPath();

        // mkdirs also creates missing parents; if it fails the storage root is returned.
        if (pathFile.mkdirs())
            return pathFile.getPath();

        return strPath;
    }

    /**
     * The app directory on external storage, created if missing; same as getAppDirectory.
     */
    public static String getRootPath() {
        return getAppDirectory();
    }

    /**
     * Same as getAppDirectory.
     */
    public static String getStorageDir() {
        return getAppDirectory();
    }

    /**
     * Same as getAppSubDirectory.
     */
    public static String getSubDir(String pathname) {
        return getAppSubDirectory(pathname);
    }

    /**
     * Same as getOrCreateFile.
     */
    public static File createFile(String parentPath, String filename) throws IOException {
        return getOrCreateFile(parentPath, filename);
    }

    /**
     * Same as writeTextFile.
     */
    public static boolean writeText(String path, String filename, String content) {
        return writeTextFile(path, filename, content);
    }

    public static boolean writeTextFile(String path,String filename,String content) {
        try {
            String filePath=getAppSubDirectory(path);
            // PrintWriter truncates an existing file, so content replaces rather than appends.
            File file = new File(filePath+ "/" + filename );
            if (! file.exists()) {
                file.createNewFile();
            }
            PrintWriter writer = new PrintWriter(file);
            writer.print(content);
            writer.flush();
            writer.close();
        }catch (IOException e){
            ThrowableExtension.printStackTrace(e);
            return false;
        }
        return true;
    }
    public static File getOrCreateFile(String parentPath,String filename) throws IOException{
        String parentPathName=getAppSubDirectory(parentPath);
        File ret=null;
        File parentPathFile=new File(parentPathName);
        if(! parentPathFile.exists() ){
            // Usually already present, since getAppSubDirectory creates it; createNewFile's
            // IOException propagates to the caller.
            parentPathFile.mkdirs();
        }
        ret=new File(parentPathFile,filename);
        if(! ret.exists()){
            ret.createNewFile();
        }
        return ret;
    }
    public static String readFileToString(File filePath) {
        String s = "";
        String ss = "";
        try (FileReader fr = new FileReader(filePath);
             BufferedReader br = new BufferedReader(fr)) {
            while ((s = br.readLine()) != null) {
                // Lines are joined without separators, so a file with lines "a" and "b" reads as
                // "ab"; a read error returns what was read so far.
                ss = ss + s;
            }
        } catch(Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return ss;
    }

    public static boolean deleteFile(File file){
        try {
            if (file.exists()) {
                // The result of delete is not checked, so true means only that no exception
                // occurred.
                file.delete();
            }
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
            return false;
        }
        return true;
    }

    public static boolean isFileExists(String name){

        if (!TextUtils.isEmpty(name)){
            File f = new File(name);
            if (f!=null&&f.exists()){
                return true;
            }
        }

        return false;

    }
    public static String getCacheSize(Context mContext) {
        long cacheSize = 0;
        try {
            cacheSize = getFolderSize(mContext.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // A null external cache directory adds 0, since getFolderSize catches the
                // exception it causes.
                cacheSize += getFolderSize(mContext.getExternalCacheDir());
                // getAppDirectory creates the directory if missing, so the existence check below
                // usually passes.
                File recFile = new File(getAppDirectory());
                if (recFile.exists()){
                    cacheSize += getFolderSize(recFile);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return formatFileSize(cacheSize);
    }



    /**
     * 清空缓存数据
     */
    public static void clearCache(Context mContext) {
        try {
            // deleteRecursively removes each directory itself, not just its contents, so the app
            // directory is gone until getAppDirectory is next called.
            deleteRecursively(mContext.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                deleteRecursively(mContext.getExternalCacheDir());
                File recFile = new File(StorageUtils.getAppDirectory());
                if (recFile != null && recFile.exists()) {
                    deleteRecursively(recFile);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 删除文件或目录（含其中所有文件）
     */
    public static boolean deleteDir(File dir) {
        return deleteRecursively(dir);
    }

    /**
     * 递归删除文件
     */
    private static boolean deleteRecursively(File dir) {
        // Depth-first: children go before their directory, and the first child that cannot be
        // deleted stops the walk with false, leaving the rest in place. A null argument returns
        // false; a plain file is simply deleted.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null && children.length > 0) {
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteRecursively(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return dir != null && dir.delete();
    }


    /**
     * 递归求取目录文件大小
     */
    public static long getFolderSize(File f) throws Exception {
        long size = 0;
        try {
            File flist[] = f.listFiles();
            // A null or non-directory f makes listFiles or flist.length throw; the catch below
            // turns that into a size of 0, or the partial sum reached so far.
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return size;
    }
    /**
     * 转换文件大小
     */
    public static String formatFileSize(double fileS) {
        // The first quotient counts units of 1024 bytes and is labelled K: under 1024 bytes gives
        // "0K", 2048 bytes gives "2.00K" and 5,242,880 bytes gives "5.00M".
        double fileSizeMB = fileS / 1024;

        if (fileSizeMB < 1) {

            return "0K";
        }
        else {
            //并保留到小数点后面两位
            BigDecimal bg1 = new BigDecimal(Double.toString(fileSizeMB));
            double fileSizeGB = fileSizeMB / 1024;

            if (fileSizeGB < 1) {

                // Values are rounded half-up to two decimals.
                BigDecimal bg2 = bg1.setScale(2,BigDecimal.ROUND_HALF_UP);

                return bg2.toPlainString() + "K";
            }
            else {

                double fileSizeTB = fileSizeGB / 1024;

                if (fileSizeTB < 1) {
                    BigDecimal bg2 = new BigDecimal(Double.toString(fileSizeGB));
                    BigDecimal bg3 = bg2.setScale(2,BigDecimal.ROUND_HALF_UP);
                    return bg3.toPlainString() + "M";
                }
                else {
                    double fileSizePB = fileSizeTB / 1024;

                    if (fileSizePB < 1) {
                        BigDecimal bg2 = new BigDecimal(Double.toString(fileSizeTB));
                        BigDecimal bg4 = bg2.setScale(2,BigDecimal.ROUND_HALF_UP);
                        // Past the M range the suffixes are GB and TB, each a further division by
                        // 1024.
                        return bg4.toPlainString() + "GB";
                    }
                    else {
                        BigDecimal bg2 = new BigDecimal(fileSizePB);
                        BigDecimal bg5 = bg2.setScale(2,BigDecimal.ROUND_HALF_UP);
                        return bg5.toPlainString() + "TB";
                    }
                }

            }
        }
    }

}
