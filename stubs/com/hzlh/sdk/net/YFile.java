// Stand-in for the maker's base SDK class com.hzlh.sdk.net.YFile (the SDK is not published).
// One file part of a multipart upload: form field name, file name and the file itself.
package com.hzlh.sdk.net;

import java.io.File;

public class YFile {
    private String fileKey;
    private String fileName;
    private File file;

    public YFile(String fileKey, String fileName, File file) {
        this.fileKey = fileKey;
        this.fileName = fileName;
        this.file = file;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() {
        return file;
    }
}
