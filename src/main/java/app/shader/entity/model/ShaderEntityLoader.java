/*
 * Reads an effect config from a local file uri: loadFromUri accepts only the file scheme and
 * existing files, reads the whole file as text and parses it with the shared Gson instance. It
 * then stamps the parsed config with the folder holding the file. A wrong scheme, a missing file
 * or JSON that fails to parse gives null, while an I/O failure during reading propagates to the
 * caller.
 */
package app.shader.entity.model;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.Objects;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.JvmStatic;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

@NBSInstrumented
public final class ShaderEntityLoader {
    public static final ShaderEntityLoader INSTANCE = new ShaderEntityLoader();
    /**
     * One Gson instance shared by every call to parseEntity.
     */
    public static final Gson gson = new Gson();

    @JvmStatic
    @Nullable
    public final static EffectConfig loadFromUri(@Nullable Uri raw) {
        String scheme;

        if (raw != null) {
            if (!Objects.equals(raw.getScheme(), "file")) {
                return null;
            }

            File f = new File(raw.getPath());
            if (!f.exists()) {
                return null;
            }
            String absolutePath = f.getAbsolutePath();
            // folder that contains the file
            scheme = StringsKt.substringBeforeLast(absolutePath, "/", absolutePath);
            String content = INSTANCE.readText(f);
            EffectConfig en = INSTANCE.parseEntity(content);
            if (en != null) {
                // For a file at /sdcard/fx/a.json the folder stored here is /sdcard/fx; it is set
                // only on a config that parsed.
                en.setBaseFolder(scheme);
                return en;
            }
        }
        return null;
    }
    
    /**
     * Reads the file fully with the platform default charset, closing the reader and then the
     * stream in finally blocks. closeFinally keeps the original exception as the primary one if
     * closing also fails. A missing file is rethrown as the original FileNotFoundException without
     * being declared.
     */
    private final String readText(File file) {
        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        }
        Throwable streamError = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            Throwable readerError = null;
            try {
                return TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                readerError = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, readerError);
            }
        } catch (Throwable e) {
            streamError = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(fis, streamError);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    @Nullable
    public final EffectConfig parseEntity(@Nullable String json) {
        // Stays null when parsing throws JsonSyntaxException, so malformed JSON yields null rather
        // than an exception.
        EffectConfig effectConfig = null;
        try {
            Gson gson1 = gson;
            // parsing goes through the APM instrumentation
            effectConfig = !(gson1 instanceof Gson) ? gson1.fromJson(json, EffectConfig.class) : NBSGsonInstrumentation.fromJson(gson1, json, EffectConfig.class);
        } catch (JsonSyntaxException e) {
        }
        return effectConfig;
    }
}
