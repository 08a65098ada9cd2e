/*
 * Redirects GlowingArtifactRenderer's HumanoidModel.m_7695_ call to NativeSlotRenderer, falling
 * back to the original draw when that returns false. It sets no ArtifactRenderContext itself, so
 * the native path sees whatever entity is current when this render runs.
 */
package com.obsatec.mixin;

import artifacts.client.item.renderer.GlowingArtifactRenderer;

import com.obsatec.render.NativeSlotRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = GlowingArtifactRenderer.class, remap = false)
public abstract class GlowingArtifactRendererMixin {
    @Redirect(
            method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;IZ)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/model/HumanoidModel;m_7695_(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V",
                    remap = false))
    private void obsaTec$renderAnimatedGlow(
            HumanoidModel<?> model, PoseStack poseStack, VertexConsumer consumer,
            int light, int overlay, float red, float green, float blue, float alpha) {
        // Only light and overlay reach the native path; the colour and alpha arguments are used
        // solely by the fallback draw.
        if (!NativeSlotRenderer.render(model, poseStack, consumer, light, overlay)) {
            model.m_7695_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
    }
}
