/*
 * Holds key, token, status and imgid values, each named as its field.
 */
package com.by.butter.camera.entity;

public class GlueUploadResult {
    public String key;
    public String token;
    public int status;
    public String imgid;
}
