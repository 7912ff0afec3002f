/*
 * Holds a status code and a message, with each field named like its JSON key.
 */
package com.by.butter.camera.entity;

public class GlueImageResult {
    public int status;
    public String message;
}
