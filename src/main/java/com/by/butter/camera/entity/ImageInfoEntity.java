package com.by.butter.camera.entity;

/**
 * One entry of the "img" list of the first API layer's Image and User_SquareEntity; no caller reads
 * its fields, so it keeps none (BaseEntity makes it Serializable like the Image holding it).
 */
public class ImageInfoEntity extends BaseEntity {
}
