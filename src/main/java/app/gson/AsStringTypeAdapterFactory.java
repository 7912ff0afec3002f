/*
 * Builds, for each class handed to the constructor, the list of JSON keys whose fields carry
 * @AsString. For a requested type assignable to one of those classes, create returns an
 * AsStringTypeAdapter around Gson's next adapter for that type. Types matching no registered class
 * get null, so Gson moves on to its other factories.
 */
package app.gson;

import com.by.butter.camera.gson.AsString;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 配合 {@link AsString} 接受将 json 上的指定字段按照字符串读取。
 */
public final class AsStringTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Filled once in the constructor, in the order the classes were given; create uses the first
     * class that matches.
     */
    public final Map<Class<? extends Object>, List<String>> keysByClass;

    public AsStringTypeAdapterFactory(@NotNull Class<? extends Object>... classes) {
        Map<Class<? extends Object>, List<String>> map = new LinkedHashMap<>();
        for (Class<? extends Object> clazz : classes) {
            map.put(clazz, collectAsStringKeys(clazz));
        }
        keysByClass = map;
    }

    private List<String> collectAsStringKeys(Class<? extends Object> clazz) {
        List<String> keys = new ArrayList<>();
        // Only fields declared on the class itself are scanned, not inherited ones; the key is the
        // @SerializedName value, else the field name.
        for (Field field : clazz.getDeclaredFields()) {
            if (field.getAnnotation(AsString.class) == null) {
                continue; // 只接受含有 @AsString 标注的字段
            }
            SerializedName serializedName = field.getAnnotation(SerializedName.class);
            String key = serializedName != null ? serializedName.value() : null;
            keys.add(key != null ? key : field.getName());
        }
        return keys;
    }

    @Override
    @Nullable
    public <T> TypeAdapter<T> create(@NotNull Gson gson, @Nullable TypeToken<T> type) {
        List<String> keys = null;
        for (Class<? extends Object> clazz : keysByClass.keySet()) {
            // 找到与当前类型相匹配的待处理的类型（含有 @AsString 标注的字段所在的类型）
            if (clazz.isAssignableFrom(type != null ? type.getRawType() : null)) {
                keys = keysByClass.get(clazz);
                break;
            }
        }
        if (keys == null) {
            return null;
        }
        // getDelegateAdapter skips this factory, so the wrapped adapter is the one Gson would have
        // picked without it and the wrapper is not wrapped again.
        TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new AsStringTypeAdapter<>(delegate, keys);
    }
}
