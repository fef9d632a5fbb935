// Stand-in for the Pgyer SDK (com.pgyersdk), written from the app's calls.
package com.pgyersdk.javabean;

/**
 * One published build: version code (as text), version name, download URL and release notes.
 */
public class AppBean {

    private String versionCode;
    private String versionName;
    private String downloadURL;
    private String releaseNote;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }
}
