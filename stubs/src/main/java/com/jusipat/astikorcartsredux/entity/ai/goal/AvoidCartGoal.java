// Stand-in for AstikorCarts Redux's AvoidCartGoal: keeps the mob, the cart class, the distance and the speed it is given.
package com.jusipat.astikorcartsredux.entity.ai.goal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class AvoidCartGoal extends Goal {
    public final PathfinderMob mob;
    public final Class<? extends Entity> cartClass;
    public final float maxDistance;
    public final double speedModifier;

    public AvoidCartGoal(PathfinderMob mob, Class<? extends Entity> cartClass, float maxDistance, double speedModifier) {
        this.mob = mob;
        this.cartClass = cartClass;
        this.maxDistance = maxDistance;
        this.speedModifier = speedModifier;
    }
}
