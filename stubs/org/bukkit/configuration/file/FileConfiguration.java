// Stand-in for the Bukkit API's FileConfiguration: values under their full dotted paths, in memory.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileConfiguration {

    private final Map<String, Object> values = new HashMap<>();

    public Object get(String path) {
        return values.get(path);
    }

    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    /**
     * This stub throws ClassCastException for a value that is not a list, whereas Bukkit returns
     * null.
     */
    public List<?> getList(String path) {
        return (List<?>) values.get(path);
    }

    public List<String> getStringList(String path) {
        List<String> strings = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object o : list) {
                strings.add(String.valueOf(o));
            }
        }
        return strings;
    }
}
