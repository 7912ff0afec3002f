/*
 * Render pass built from an EffectConfig whose shader sources and media files come through a
 * ShaderLoader. initPasses turns each ShaderConfig node into a RenderNode, while the two resource
 * methods open video and bitmap inputs by path; the pass-wide embedded flag picks which video
 * input type is built.
 */
package app.image.file;

import app.render.node.RenderNode;
import app.render.node.RenderPass;
import app.shader.entity.model.EffectConfig;
import app.shader.entity.model.ShaderConfig;
import gl.frame.BufferedFileSource;
import gl.frame.FrameSource;
import gl.frame.VideoInput;
import app.shader.loader.ShaderLoader;

import java.io.File;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FileLoader extends RenderPass {

    public final String path;
    public final ShaderLoader fileWrapper;

    public FileLoader(
            @NotNull EffectConfig entity,
            @NotNull String pathPackage, @NotNull ShaderLoader btrWrapper,
            boolean embedded) {
        // The Kotlin null checks run after super, so a null argument reaches RenderPass before
        // failing here.
        super(entity, embedded);
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        Intrinsics.checkParameterIsNotNull(pathPackage, "pathPackage");
        Intrinsics.checkParameterIsNotNull(btrWrapper, "btrWrapper");
        this.path = pathPackage;
        this.fileWrapper = btrWrapper;
    }

    @Override
    public void initPasses() {
        Iterator<ShaderConfig> it =
                getEntity().getNodes().iterator();

        while (it.hasNext()) {
            ShaderConfig node = it.next();
            RenderNode item = createItem(node);
            item.bindUniforms();
            // Nodes sharing a shader id overwrite each other in passesByName, but every node is
            // still appended to passes in config order.
            getPassesByName().put(node.getShaderId(), item);
            getPasses().add(item);
        }
    }

    @Override
    @NotNull
    public FrameSource createVideoResource(@NotNull String path, int index, boolean embedded) {
        Intrinsics.checkParameterIsNotNull(path, "path");

        File file = fileWrapper.cacheVideo(path);

        // A null from cacheVideo surfaces as a Kotlin NullPointerException rather than a null
        // source.
        if (file == null) {
            Intrinsics.throwNpe();
        }

        FrameSource source;
        // The choice follows this pass's isEmbedded(), while the embedded argument is only handed
        // to the chosen source's constructor.
        if (isEmbedded()) {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull(absolutePath, "file.absolutePath");
            source = new VideoInput(absolutePath, embedded);
        } else {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull(absolutePath, "file.absolutePath");
            source = new BufferedFileSource(absolutePath, embedded);
        }

        return source;
    }

    @Override
    @NotNull
    public FrameSource createBitmapResource(@NotNull String path, int index, boolean embedded) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        return fileWrapper.readBitmap(path, embedded);
    }

    private RenderNode createItem(ShaderConfig node) {
        // Fragment and vertex text are each passed through the loader's buildSource before both go
        // to RenderNode with the node config.
        String fragmentSource = fileWrapper.buildSource(node.getFragment());

        String vertexSource = fileWrapper.buildSource(node.getVertex());

        return new RenderNode(fragmentSource, vertexSource, node);
    }
}
