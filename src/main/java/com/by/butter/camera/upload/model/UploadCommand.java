/*
 * Common serializable base for every kind of upload command. It holds no state.
 */
package com.by.butter.camera.upload.model;

import java.io.Serializable;

public abstract class UploadCommand implements Serializable{

    public UploadCommand() {
    }

}
