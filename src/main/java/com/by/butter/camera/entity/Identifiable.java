/*
 * Implementers must return a non-null string identifier from getId.
 */
package com.by.butter.camera.entity;

import androidx.annotation.NonNull;

public interface Identifiable {

    @NonNull
    String getId();

}
