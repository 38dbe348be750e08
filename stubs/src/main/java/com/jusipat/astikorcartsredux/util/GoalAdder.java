// Stand-in for AstikorCarts Redux's GoalAdder: adds its goals to each joining mob of its class.
package com.jusipat.astikorcartsredux.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public final class GoalAdder<T extends Mob> {
    private final Class<T> type;
    private final List<Entry<T>> goals;

    private GoalAdder(Class<T> type, List<Entry<T>> goals) {
        this.type = type;
        this.goals = goals;
    }

    public static <T extends Mob> Builder<T> mobGoal(Class<T> type) {
        return new Builder<>(type);
    }

    public void onEntityJoinWorld(Entity entity) {
        if (!type.isInstance(entity)) return;
        T mob = type.cast(entity);
        for (Entry<T> goal : goals) mob.goalSelector.addGoal(goal.priority(), goal.factory().apply(mob));
    }

    private record Entry<T>(int priority, Function<T, Goal> factory) {
    }

    public static final class Builder<T extends Mob> {
        private final Class<T> type;
        private final List<Entry<T>> goals = new ArrayList<>();

        private Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> add(int priority, Function<T, Goal> factory) {
            goals.add(new Entry<>(priority, factory));
            return this;
        }

        public GoalAdder<T> build() {
            return new GoalAdder<>(type, List.copyOf(goals));
        }
    }
}
