/*
 * Loads the mod through ModLoader.load with the command-line arguments as the installed mod ids,
 * and does so first so that Mixin's class transformer is in place before any renderer class loads.
 * Then it gives one entity a Mo' Bends biped pose and leaves a second entity untracked. It draws
 * every worn-item renderer on both entities and prints the resulting points. draw runs one
 * renderer against a fresh identity PoseStack and MultiBufferSource, whose VertexConsumer records
 * each point transformed by the current pose, and pixels turns those points into text.
 */
package com.obsatec;

import artifacts.client.item.model.HeadModel;
import artifacts.client.item.model.NecklaceModel;
import artifacts.client.item.model.ScarfModel;
import artifacts.client.item.renderer.BeltArtifactRenderer;
import artifacts.client.item.renderer.BootArtifactRenderer;
import artifacts.client.item.renderer.GenericArtifactRenderer;
import artifacts.client.item.renderer.GloveArtifactRenderer;
import artifacts.client.item.renderer.GlowingArtifactRenderer;

import com.mojang.blaze3d.vertex.PoseStack;

import goblinbob.mobends.core.data.EntityDatabase;
import goblinbob.mobends.standard.data.BipedEntityData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

import org.joml.Vector3f;

/** Does the game's part: loads the mod as Forge would, poses a player in Mo' Bends and draws worn items. */
public final class Example {
    /**
     * Has the same twelve parameters as the renderers' public render methods, so each renderer's
     * bound render can be stored as one of these and called alike.
     */
    public interface Renderer {
        void render(ItemStack stack, LivingEntity entity, int slotIndex, PoseStack poseStack,
                    MultiBufferSource buffers, int light, float limbSwing, float limbSwingAmount,
                    float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);
    }

    private Example() {
    }

    public static void main(String[] args) throws Exception {
        ModLoader.load("com.obsatec.ObsaTec", args);

        // Position plus offset moves the body (0, 14, 0) px, and the body is then turned 90° about
        // X; the head gets a y offset of -2 px and a 45° turn about Y.
        BipedEntityData pose = new BipedEntityData();
        pose.body.position.set(0.0f, 12.0f, 0.0f);
        pose.body.offset.set(0.0f, 2.0f, 0.0f);
        pose.body.rotation.getSmooth().rotationX((float) Math.toRadians(90.0));
        pose.head.offset.set(0.0f, -2.0f, 0.0f);
        pose.head.rotation.getSmooth().rotationY((float) Math.toRadians(45.0));
        LivingEntity player = new LivingEntity();
        // Tracking stores the pose in a static map keyed by entity, so the second entity has no
        // Mo' Bends data.
        EntityDatabase.instance.track(player, pose);
        LivingEntity untracked = new LivingEntity();

        Map<String, Renderer> items = new LinkedHashMap<>();
        items.put("belt", new BeltArtifactRenderer()::render);
        items.put("scarf", new GenericArtifactRenderer(new ScarfModel())::render);
        items.put("necklace", new GenericArtifactRenderer(new NecklaceModel())::render);
        items.put("head item", new GenericArtifactRenderer(new HeadModel())::render);
        items.put("boots", new BootArtifactRenderer()::render);
        items.put("glowing item", new GlowingArtifactRenderer(new HeadModel())::render);
        // Kept out of the map because it is drawn twice: even slot 0 gives the right hand and slot
        // 1 gives the left.
        GloveArtifactRenderer gloves = new GloveArtifactRenderer();
        for (LivingEntity entity : List.of(player, untracked)) {
            System.out.println(entity == player ? "On the player posed by Mo' Bends:" : "On an entity Mo' Bends does not track:");
            items.forEach((item, renderer) -> System.out.println("  " + item + ": " + pixels(draw(renderer, entity, 0))));
            System.out.println("  right glove: " + pixels(draw(gloves::render, entity, 0)));
            System.out.println("  left glove: " + pixels(draw(gloves::render, entity, 1)));
        }
    }

    /** Draws an item in the given slot; returns the points that reached the VertexConsumer. */
    public static List<Vector3f> draw(Renderer renderer, LivingEntity entity, int slotIndex) {
        // A new buffer source for each call, so the returned list holds only this renderer's
        // points.
        MultiBufferSource buffers = new MultiBufferSource();
        // The stack starts at identity, so points come out in the entity's model space, in blocks;
        // the light and every animation value are zero.
        renderer.render(new ItemStack(), entity, slotIndex, new PoseStack(), buffers, 0,
                0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        return buffers.drawn;
    }

    /** The points drawn, in pixels (1/16 block) to a tenth. */
    public static String pixels(List<Vector3f> points) {
        // An empty list gives an empty string.
        return points.stream().map(p -> "(" + pixel(p.x) + ", " + pixel(p.y) + ", " + pixel(p.z) + ")")
                .collect(Collectors.joining(" "));
    }

    private static float pixel(float blocks) {
        // Multiplying by 16 turns blocks into pixels, and the extra 10 keeps one decimal: 1.9/16 =
        // 0.11875 blocks becomes round(19.0) / 10 = 1.9.
        return Math.round(blocks * 160.0f) / 10.0f;
    }
}
