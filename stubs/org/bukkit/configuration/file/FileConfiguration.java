// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.configuration.file;

import java.util.*;

/** YAML sections; a dotted path walks into nested ones. */
public class FileConfiguration {

    public Map<String, Object> root = new LinkedHashMap<>();

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }

    public String getString(String path) { return get(path) == null ? null : get(path).toString(); }

    public boolean contains(String path) { return get(path) != null; }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        // A null value is stored under its key here; Bukkit's set removes the key instead.
        section.put(keys[keys.length - 1], value);
    }
}
