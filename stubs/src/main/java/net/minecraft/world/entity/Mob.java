// Stand-in for Minecraft's Mob: an entity with goals.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends Entity {
    public final GoalSelector goalSelector = new GoalSelector();

    protected Mob(EntityType<?> type, Level level) {
        super(type, level);
    }
}
