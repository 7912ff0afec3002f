/*
 * Upload command holding a list of paths and an optional tag, and the one-argument constructor
 * leaves the tag null. The fields are public and mutable, and the list is stored as passed.
 */
package com.by.butter.camera.upload.model;

import java.util.List;

public class PathsUploadCommand extends UploadCommand {

    public List<String> paths;
    public String tag;

    public PathsUploadCommand(List<String> paths) {
        super();
        this.paths = paths;
    }

    public PathsUploadCommand(List<String> paths, String tag) {
        super();
        this.paths = paths;
        this.tag = tag;
    }

    public List<String> getPaths() {
        return paths;
    }

    public String getTag() {
        return tag;
    }
}
