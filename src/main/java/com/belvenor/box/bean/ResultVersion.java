/*
 * Version check result: a download URL, a package name, remark text and a version string, plus
 * force_update and full_view flags. The version is kept as a string, so any comparison with the
 * installed version is left to the caller.
 */
package com.belvenor.box.bean;

public class ResultVersion {

    private String download_url;
    private String pkg_name;
    private String remark;
    private String version;
    private boolean force_update;
    private boolean full_view;

    public String getDownload_url() {
        return download_url;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public boolean isFull_view() {
        return full_view;
    }
}
