// Stand-in for Mo' Bends' EntityDatabase: the animation data of the entities it tracks.
package goblinbob.mobends.core.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;

public class EntityDatabase {
    public static final EntityDatabase instance = new EntityDatabase();

    private final Map<LivingEntity, LivingEntityData> entries = new HashMap<>();

    public LivingEntityData get(LivingEntity entity) {
        return entries.get(entity);
    }

    /** Stands in for Mo' Bends' own tick, which starts tracking the entities it animates. */
    public void track(LivingEntity entity, LivingEntityData data) {
        entries.put(entity, data);
    }
}
