/*
 * Upload parameters: an access id, a bucket, a directory and a host, all strings with only
 * getters. How they combine into an upload request is left to the caller.
 */
package com.belvenor.box.bean;

public class ResultUploadParam {

    private String accessid;
    private String bucket;
    private String dir;
    private String host;

    public String getAccessid() {
        return accessid;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDir() {
        return dir;
    }

    public String getHost() {
        return host;
    }
}
