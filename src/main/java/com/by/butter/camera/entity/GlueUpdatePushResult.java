/*
 * Holds a single public integer status and has no behavior.
 */
package com.by.butter.camera.entity;

public class GlueUpdatePushResult {

    public int status;
}
