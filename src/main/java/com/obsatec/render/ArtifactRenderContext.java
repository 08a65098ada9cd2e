package com.obsatec.render;

import net.minecraft.world.entity.LivingEntity;

/**
 * Thread-local hand-off of the entity whose equipment is being rendered, so the shared
 * belt/necklace/head/legs renderers can reach the entity's Mo' Bends data.
 */
public final class ArtifactRenderContext {
    private static final ThreadLocal<LivingEntity> ENTITY = new ThreadLocal<>();

    private ArtifactRenderContext() {
    }

    /**
     * Pair each call with end() on the same thread; until then getEntity() returns this entity.
     */
    public static void begin(LivingEntity entity) {
        ENTITY.set(entity);
    }

    public static LivingEntity getEntity() {
        return ENTITY.get();
    }

    /**
     * Removing the value keeps the thread from holding the entity after the render.
     */
    public static void end() {
        ENTITY.remove();
    }
}
