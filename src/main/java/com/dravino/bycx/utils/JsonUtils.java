/*
 * Parses answers with a shared Gson. envelope returns null for text that isn't a JSON object, and
 * every reader treats that as failure, an empty message or null data.
 */
package com.dravino.bycx.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads the backend's envelope: {"code":200,"msg":"...","data":...}; 200 is success.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    private static JsonObject envelope(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonElement data(String json) {
        JsonObject envelope = envelope(json);
        return envelope == null ? null : envelope.get("data");
    }

    public static boolean isSuccess(String json) {
        JsonObject envelope = envelope(json);
        // A missing code counts as failure.
        return envelope != null && envelope.has("code") && envelope.get("code").getAsInt() == 200;
    }

    public static String getMsg(String json) {
        JsonObject envelope = envelope(json);
        return envelope == null || !envelope.has("msg") ? "" : envelope.get("msg").getAsString();
    }

    /**
     * Reads only the data field, as a List of cls built through TypeToken, because List<T> alone
     * loses its element type at runtime; Gson returns null for missing data.
     */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        return GSON.fromJson(data(json), TypeToken.getParameterized(List.class, cls).getType());
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return GSON.fromJson(data(json), cls);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        // Null input gives null, so callers need no special case for a missing saved value.
        return json == null ? null : GSON.fromJson(json, cls);
    }
}
