/*
 * Renderer plugin that builds a FileLoader from a UriShaderSource's shader data, URI path and
 * loader, and creates those sources from URIs through UriShaderSource.Companion.create.
 */
package app.image.file;

import android.net.Uri;

import app.render.api.ImageInfo;
import app.render.api.Renderer;
import app.shader.entity.model.EffectConfig;
import app.render.pipeline.EffectRenderer;
import app.shader.loader.ShaderLoader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Only handles UriShaderSource images; any other ImageInfo yields null so another renderer can be
 * tried.
 */
public final class FileSourceFactory implements EffectRenderer {
    @Override
    @Nullable
    public Renderer createRenderer(
            @NotNull ImageInfo gd,
            @Nullable Renderer renderer,
            boolean z) {
        Intrinsics.checkParameterIsNotNull(gd, "gd");

        if (!(gd instanceof UriShaderSource)) {
            return null;
        } else {
            // The previous renderer is released only when a replacement will be built; for
            // unsupported inputs it is left untouched.
            if (renderer != null) {
                renderer.release();
            }

            EffectConfig entity = ((UriShaderSource) gd).getShaderData();
            String pathPackage = gd.getUri().getPath();
            // A URI with no path makes this check throw an IllegalStateException instead of
            // passing null on.
            Intrinsics.checkExpressionValueIsNotNull(pathPackage, "gd.raw.path");
            ShaderLoader btrWrapper = ((UriShaderSource) gd).getLoader();
            FileLoader fileLoader = new FileLoader(entity, pathPackage, btrWrapper, z);

            // Callers receive the loader only after begin() has run on it.
            fileLoader.begin();

            return fileLoader;
        }
    }

    @Nullable
    @Override
    public ImageInfo loadImage(@Nullable Uri uri) {
        return UriShaderSource.Companion.create(uri);
    }
}
