// Stand-in for the Minecraft server.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Entity;

public class World {
    /**
     * A public list; Bukkit offers getEntities() instead.
     */
    public final List<Entity> entities = new ArrayList<>();

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        T entity = Bukkit.unchecked(() -> type.getDeclaredConstructor().newInstance());
        entity.teleport(location);
        entities.add(entity);
        return entity;
    }
}
