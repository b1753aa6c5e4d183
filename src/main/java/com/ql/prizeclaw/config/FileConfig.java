package com.ql.prizeclaw.config;

/**
 * Directory names used by FileManager.
 */
public class FileConfig {
    /**
     * Parent of the per-package data directory: dataDirPath + "/" + package name.
     */
    public static final String dataDirPath = "/data/data";
    /**
     * Name of the app's own directory on external storage.
     */
    public static final String appDirName = "PrizeClaw";
}
