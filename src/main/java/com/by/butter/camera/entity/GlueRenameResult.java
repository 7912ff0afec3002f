/*
 * Holds status, info text and a UserEntity, with fields named like their JSON keys.
 */
package com.by.butter.camera.entity;

public class GlueRenameResult {
    public int status;
    public String info;
    public UserEntity user;
}
