/*
 * Holds version details as text (type, code, release date, description and download URL) plus an
 * integer mMandatory; toString prefixes its output with VersionInfo.
 */
package com.telribex.ba.model;

public class PictureVersionInfo {
    public String mVersionType;
    public String mVersionCode;
    public int mMandatory;
    public String mReleaseDate;
    public String mVersionInfo;
    public String mDownloadURL;
    @Override
    public String toString() {
        return "VersionInfo [mVersionType=" + mVersionType + ", mVersionCode="
                + mVersionCode + ", mMandatory=" + mMandatory
                + ", mReleaseDate=" + mReleaseDate + ", mVersionInfo="
                + mVersionInfo + ", mDownloadURL=" + mDownloadURL + "]";
    }
}
