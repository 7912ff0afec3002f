/*
 * Implemented by entities that can supply a Video to play.
 */
package com.by.butter.camera.entity;

public interface PlayableEntity {

    Video getVideo();
}
