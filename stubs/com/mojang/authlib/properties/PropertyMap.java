// Stand-in for authlib's PropertyMap.
package com.mojang.authlib.properties;

import java.util.*;

public class PropertyMap {
    private final Map<Object, List<Property>> map = new HashMap<>();

    /**
     * Missing keys return a detached immutable list, unlike Guava's live view.
     */
    public Collection<Property> get(Object key) { return map.getOrDefault(key, List.of()); }

    public boolean put(String key, Property value) { return map.computeIfAbsent(key, k -> new ArrayList<>()).add(value); }
}
