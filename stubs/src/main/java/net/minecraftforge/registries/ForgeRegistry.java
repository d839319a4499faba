// Stand-in of Forge 45 (registries): an insertion-ordered registry; values are looked up by identity.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Keys map to values in insertion order, and values map back to keys by identity. Unlike Forge's
 * defaulted block and item registries, an unknown key gives null, not air.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        byKey.put(key, value);
        keys.put(value, key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byKey.containsKey(key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return byKey.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(byKey.keySet());
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byKey.values());
    }
}
