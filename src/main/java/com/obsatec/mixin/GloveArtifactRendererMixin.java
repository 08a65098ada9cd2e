/*
 * Only brackets GloveArtifactRenderer.render with ArtifactRenderContext.begin and end, and
 * redirects no draw call. Any context reader reached from inside this render, such as the
 * ArmsModel hook's getEntity call, therefore sees the gloved entity.
 */
package com.obsatec.mixin;

import artifacts.client.item.renderer.GloveArtifactRenderer;

import com.obsatec.render.ArtifactRenderContext;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GloveArtifactRenderer.class, remap = false)
public abstract class GloveArtifactRendererMixin {
    /**
     * Matched by the unqualified name "render", so it attaches to the overload whose parameters
     * line up with this handler's list.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void obsaTec$beginRender(
            ItemStack stack, LivingEntity entity, int slotIndex, PoseStack poseStack,
            MultiBufferSource buffers, int light, float limbSwing, float limbSwingAmount,
            float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo callback) {
        ArtifactRenderContext.begin(entity);
    }

    /**
     * Each begin needs this matching end, because the context is shared across all renderer
     * mixins.
     */
    @Inject(method = "render", at = @At("RETURN"))
    private void obsaTec$endRender(
            ItemStack stack, LivingEntity entity, int slotIndex, PoseStack poseStack,
            MultiBufferSource buffers, int light, float limbSwing, float limbSwingAmount,
            float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo callback) {
        ArtifactRenderContext.end();
    }
}
