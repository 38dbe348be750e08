/*
 * Checks that after the game starts, a PathfinderMob added to a level gets exactly two
 * cart-avoidance goals, for supply carts and for plows, both at priority 3. A plain Mob added to
 * the same level gets no goals at all.
 */
package welsalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jusipat.astikorcartsredux.entity.ai.goal.AvoidCartGoal;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import welsalia.common.entities.carts.TFCPlowEntity;
import welsalia.common.entities.carts.TFCSupplyCartEntity;

class MobAvoidanceTest
{
    @Test
    void pathfinderMobsJoiningALevelAvoidSupplyCartsAndPlowsOtherMobsGetNothing() throws Exception
    {
        TestGame.start();
        final Level level = new Level();
        final PathfinderMob mob = new PathfinderMob(null, level) {};
        // This is the negative case. AvoidCartGoal needs a PathfinderMob, so a Mob that is not one
        // must end up with an empty goal set.
        final Mob other = new Mob(null, level) {};
        level.addFreshEntity(mob);
        level.addFreshEntity(other);

        final Set<WrappedGoal> goals = mob.goalSelector.getAvailableGoals();
        assertEquals(2, goals.size());
        assertTrue(goals.stream().allMatch(goal -> goal.getPriority() == 3));
        assertEquals(Set.of(TFCSupplyCartEntity.class, TFCPlowEntity.class),
            goals.stream().map(goal -> ((AvoidCartGoal) goal.getGoal()).cartClass).collect(Collectors.toSet()));
        assertTrue(other.goalSelector.getAvailableGoals().isEmpty());
    }
}
