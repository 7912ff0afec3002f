package com.by.butter.camera.entity;

import java.io.Serializable;

/**
 * 实体类的基类
 */
public class BaseEntity implements Serializable {
}
