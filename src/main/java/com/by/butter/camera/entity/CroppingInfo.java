package com.by.butter.camera.entity;

/**
 * The crop state of an image in CropImageView: the crop area's size and origin in view pixels,
 * crop mode, rotation, background colour and aspect ratio. CropImageView writes it back on each
 * crop and restores it when the same image is loaded again.
 */
public class CroppingInfo {
    private int width;
    private int height;
    private float x;
    private float y;
    private int cropMode;
    private int degrees;
    private int color;
    private Ratio ratio;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getCropMode() {
        return cropMode;
    }

    public void setCropMode(int cropMode) {
        this.cropMode = cropMode;
    }

    public int getDegrees() {
        return degrees;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Ratio getRatio() {
        return ratio;
    }

    public void setRatio(Ratio ratio) {
        this.ratio = ratio;
    }
}
