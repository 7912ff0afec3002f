/*
 * Holds three strings, origin, x100 and x180, in public fields that can be read directly or
 * through the matching getters and setters.
 */
package com.by.butter.camera.entity;

public class ProfileImageUrlEntity extends BaseEntity {
    public String origin;
    public String x100, x180;

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setX100(String x100) {
        this.x100 = x100;
    }

    public void setX180(String x180) {
        this.x180 = x180;
    }

    public String getOrigin() {
        return origin;
    }

    public String getX100() {
        return x100;
    }

    public String getX180() {
        return x180;
    }
}
