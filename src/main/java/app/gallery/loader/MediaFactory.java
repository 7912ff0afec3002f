/*
 * Builds a MediaWrapper from one source object of type T.
 */
package app.gallery.loader;

import androidx.annotation.NonNull;

import com.by.butter.camera.gallery.media.MediaWrapper;

public interface MediaFactory<T> {
    MediaWrapper createMedia(@NonNull T t);
}
