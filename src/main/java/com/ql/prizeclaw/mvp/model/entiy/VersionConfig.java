/*
 * Pairs two VersionInfo records, last_version_info and version_info, behind getters only. Unlike
 * VersionInfo, it does not implement Parcelable.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class VersionConfig {
    private VersionInfo last_version_info;
    private VersionInfo version_info;

    public VersionInfo getLast_version_info() {
        return last_version_info;
    }

    public VersionInfo getVersion_info() {
        return version_info;
    }
}
