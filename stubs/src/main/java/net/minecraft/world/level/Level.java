// Stand-in for Minecraft's Level: holds entities and posts EntityJoinLevelEvent as each joins.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level {
    private final List<Entity> entities = new ArrayList<>();

    public boolean addFreshEntity(Entity entity) {
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return entities;
    }
}
