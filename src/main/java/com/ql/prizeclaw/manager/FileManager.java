/*
 * Builds the app's file and directory paths as strings from fixed names, FileConfig settings and
 * the storage helper. Most paths prepend SEPARATOR to a subdirectory name and pass it to
 * StorageUtils.getSubDir. The APK and Tim paths join onto the storage root instead. The app
 * directory and daily-words file sit under FileConfig.dataDirPath plus the package name.
 * createFile and copyFile hand their work to StorageUtils.
 */
package com.ql.prizeclaw.manager;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.utils.file.StorageUtils;
import com.ql.prizeclaw.config.FileConfig;

import java.io.File;
import java.io.IOException;

public class FileManager {
    public static final String TXT_SUFFIX = ".txt";
    public static final String SEPARATOR = File.separator;

    public static String getStoragePath(String dirName) {
        return StorageUtils.getSubDir(dirName);
    }

    public static String getApkPath() {
        // The name is fixed, so every caller gets the same file path under the storage root.
        return getExternalStorageDir() + SEPARATOR + "tb_app.apk";
    }

    public static String getImageDir() {
        return getStoragePath(SEPARATOR + getImageDirName());
    }

    public static String getAppDir() {
        // The package name comes from the application context, so AppContextIUtil must be set up
        // before this is called.
        return FileConfig.dataDirPath + FileManager.SEPARATOR + AppContextIUtil.getAppContext().getPackageName();
    }

    public static String getBaseDir() {
        return FileConfig.appDirName;
    }

    /**
     * Directory of the images the app saved (shares, portraits); the settings' clear cache
     * deletes it.
     */
    public static String getCacheDirPath() {
        return getImageDir();
    }

    public static String getCrashLogDir() {
        return getStoragePath(SEPARATOR + getCrashLogDirName());
    }

    public static String getDailyWordsFile() {
        return getAppDir() + SEPARATOR + "daily_words.txt";
    }

    public static String getExternalStorageDir() {
        return StorageUtils.getStorageDir();
    }

    public static String getTimDir() {
        return getExternalStorageDir() + SEPARATOR + getTimDirName();
    }

    public static String getUserImageDir() {
        return getStoragePath(SEPARATOR + getUserImageDirName());
    }

    public static File createFile(String dname, String fname) throws IOException {
        return StorageUtils.createFile(dname, fname);
    }

    public static boolean copyFile(String scrfile, String dstdir, String filename) {
        // Delegates to StorageUtils.writeText and returns its boolean result unchanged.
        return StorageUtils.writeText(scrfile, dstdir, filename);
    }

    public static String createVideoPath() {
        // Each call names the file after the current time in milliseconds, e.g. a Record directory
        // file 1700000000000.mp4; two calls in the same millisecond yield the same path.
        return getStoragePath(SEPARATOR + getRecordDirName()) + SEPARATOR + System.currentTimeMillis() + ".mp4";
    }

    public static String getAddressDirName() {
        return "Address";
    }

    public static String getAddressRegionFileName() {
        return "address_region.json";
    }

    public static String getCrashLogDirName() {
        return "CrashLog";
    }

    public static String getFileProviderSuffix() {
        return ".fileprovider";
    }

    public static String getImageDirName() {
        return "Image";
    }

    public static String getRecordDirName() {
        return "Record";
    }

    public static String getSplashFileName() {
        return "splash.png";
    }

    public static String getTimDirName() {
        return "Tim";
    }

    public static String getDailyWordsDirName() {
        return "daily_words";
    }

    public static String getUserImageDirName() {
        return "UserImage";
    }

    public static String getUserPortraitFileName() {
        return "user_portrait.jpg";
    }
}
