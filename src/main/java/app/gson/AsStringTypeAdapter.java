/*
 * Reads a value of type T after turning selected object- or array-valued keys into their JSON
 * text, then lets the wrapped adapter do the real read; writes go to the wrapped adapter
 * unchanged. For example, with key extra, {"extra":{"a":1}} reaches the wrapped adapter as
 * {"extra":"{\"a\":1}"}. The whole value is parsed into a tree first, so it must be a JSON object
 * or JSON null.
 */
package app.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 配合 {@link com.by.butter.camera.gson.AsString} 接受将 json 上的指定字段按照字符串读取。
 * 仅用于读取字符串形式的 json 数据。
 */
public final class AsStringTypeAdapter<T> extends TypeAdapter<T> {

    /**
     * 原本的将类型 T 转换成 json 数据的类型适配器。
     */
    public final TypeAdapter<T> originalTypeAdapter;

    /**
     * 希望将其作为 plain string 读取的字段的名字。
     */
    public final List<String> asStringKeys;

    /**
     * Created once per adapter and used by read to load the whole value as a tree.
     */
    public final JsonParser jsonParser;

    public AsStringTypeAdapter(@NotNull TypeAdapter<T> originalTypeAdapter, @NotNull List<String> asStringKeys) {
        this.originalTypeAdapter = originalTypeAdapter;
        this.asStringKeys = asStringKeys;
        jsonParser = new JsonParser();
    }

    @Override
    public void write(@Nullable JsonWriter out, T value) throws IOException {
        originalTypeAdapter.write(out, value);
    }

    @Override
    public T read(@NotNull JsonReader reader) throws IOException {
        JsonElement json = jsonParser.parse(reader); // 使用 jsonParser 将 reader 的内容读取为 JsonElement 方便后续解读
        if (json.isJsonNull()) {
            return fromJsonTree(json, reader.isLenient()); // null 直接交给原本的 TypeAdapter 处理
        }
        // 获取希望作为字符串读取的字段
        List<Map.Entry<String, JsonElement>> asStringFields = new ArrayList<>(asStringKeys.size());
        for (String key : asStringKeys) {
            // A missing key gives a null value, which the next loop skips.
            asStringFields.add(new AbstractMap.SimpleEntry<>(key, json.getAsJsonObject().get(key)));
        }
        // 把它们替换成字符串数据，准备交给原本的 TypeAdapter 读取
        for (Map.Entry<String, JsonElement> field : asStringFields) {
            JsonElement value = field.getValue();
            // 如果它们的实际类型不是 json 对象或数组，不做处理
            if (value == null || !(value.isJsonObject() || value.isJsonArray())) {
                continue;
            }
            json.getAsJsonObject().remove(field.getKey());
            // value.toString() gives the compact JSON text of the element, and addProperty stores
            // that text as a JSON string.
            json.getAsJsonObject().addProperty(field.getKey(), value.toString());
        }
        return fromJsonTree(json, reader.isLenient()); // 此后读取数据，交给原本的 Gson 逻辑处理
    }

    // 以与原 reader 相同的 lenient 设置读取整理后的 json 树
    private T fromJsonTree(JsonElement json, boolean lenient) throws IOException {
        // JsonTreeReader lets the wrapped adapter read the edited tree as if it were a stream.
        JsonReader jsonReader = new JsonTreeReader(json);
        jsonReader.setLenient(lenient);
        return originalTypeAdapter.read(jsonReader);
    }
}
