// Stand-in for AstikorCarts Redux's cart entity base class.
package com.jusipat.astikorcartsredux.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractCartEntity extends Entity {
    protected AbstractCartEntity(EntityType<?> type, Level level) {
        super(type, level);
    }
}
