/*
 * Holds a status with data and error strings, each field named like its JSON key.
 */
package com.by.butter.camera.entity;

public class GlueResetEmailPasswordResult {
    public int status;
    public String data;
    public String error;
}
