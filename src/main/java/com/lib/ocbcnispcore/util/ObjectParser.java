package com.lib.ocbcnispcore.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.LinkedTreeMap;

/**
 * JSON (Gson) conversion for the REST bodies: objects to text, text to T, and the untyped
 * responseObject map of a BaseModel to T.
 */
public class ObjectParser<T> {
    private static final Gson gson = new Gson();
    private final Class<T> type;

    public ObjectParser(Class<T> type) {
        this.type = type;
    }

    public String parseToString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Text that is not JSON of T gives null.
     */
    public T parsetToObject(String json) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /**
     * A null map gives null.
     */
    public T parserLinkedTreeMapToObject(LinkedTreeMap map) {
        return gson.fromJson(gson.toJsonTree(map), type);
    }
}
