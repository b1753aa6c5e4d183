package com.ql.prizeclaw.mvp.model.bean;

/**
 * A file to download: its url, the folder and name (with type suffix) to save it as, and after
 * the download the full path of the saved file.
 */
public class DownLoadFileInfo {
    private String url;
    private String folder_path;
    private String fileName;
    private String fileType;
    private String filePath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFolder_path() {
        return folder_path;
    }

    public void setFolder_path(String folder_path) {
        this.folder_path = folder_path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
