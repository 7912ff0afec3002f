// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): fills the
// @JsonField fields of a BotEntity from the bot's JSON message (strings, numbers, booleans, raw
// JSON, nested entities and lists of them), then lets an attachment finish with afterParse.
package com.qiyukf.unicorn.protocol.bot;

import com.qiyukf.basesdk.json.JsonHelper;
import com.qiyukf.unicorn.message.attachment.custom.bot.base.CustomAttachmentBase;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BotEntityParser {
    public static void parse(BotEntity entity, JSONObject json) {
        if (entity == null || json == null) {
            return;
        }
        for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JsonField annotation = field.getAnnotation(JsonField.class);
                if (annotation == null || Modifier.isStatic(field.getModifiers()) || !json.has(annotation.name())) {
                    continue;
                }
                Object value = valueOf(json, annotation.name(), field.getGenericType());
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(entity, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (entity instanceof CustomAttachmentBase) {
            ((CustomAttachmentBase) entity).afterParse(json);
        }
    }

    private static Object valueOf(JSONObject json, String key, Type type) {
        if (type == int.class || type == Integer.class) {
            return json.optInt(key);
        } else if (type == long.class || type == Long.class) {
            return json.optLong(key);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.optBoolean(key);
        } else if (type == double.class || type == Double.class) {
            return json.optDouble(key);
        }
        return convert(json.opt(key), type);
    }

    private static Object convert(Object raw, Type type) {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        Class<?> cls = rawClass(type);
        if (cls == String.class) {
            return raw.toString();
        } else if (cls == JSONObject.class) {
            return raw instanceof JSONObject ? raw : JsonHelper.parse(raw.toString());
        } else if (cls == JSONArray.class || cls == Object.class) {
            return raw;
        } else if (List.class.isAssignableFrom(cls)) {
            if (!(raw instanceof JSONArray)) {
                return null;
            }
            Type elementType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            JSONArray array = (JSONArray) raw;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.opt(i), elementType));
            }
            return list;
        } else if (BotEntity.class.isAssignableFrom(cls)) {
            JSONObject object = raw instanceof JSONObject ? (JSONObject) raw : JsonHelper.parse(raw.toString());
            if (object == null) {
                return null;
            }
            BotEntity entity = newEntity(cls);
            parse(entity, object);
            return entity;
        } else if (cls == Integer.class || cls == int.class) {
            return raw instanceof Number ? ((Number) raw).intValue() : null;
        } else if (cls == Boolean.class || cls == boolean.class) {
            return raw instanceof Boolean ? raw : null;
        }
        return cls.isInstance(raw) ? raw : null;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static BotEntity newEntity(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (BotEntity) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}
