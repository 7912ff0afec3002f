/*
 * Plain holder for account fields: email, mobile, a type string and three nicknames.
 */
package com.by.butter.camera.entity;

public class GlueAccountObject {
    public String email;
    public String weibo_nickname;
    public String facebook_nickname;
    public String qq_nickname;
    public String mobile;
    public String type;
}
