/*
 * Gives GenericArtifactRenderer the same begin/end bracketing and the same redirect pattern as the
 * boot renderer. Here the redirect sits in the (PoseStack, MultiBufferSource, int, boolean)
 * overload, and its target is HumanoidModel.m_7695_. NativeSlotRenderer gets the first attempt at
 * each draw, and the model draws itself only when that attempt returns false.
 */
package com.obsatec.mixin;

import artifacts.client.item.renderer.GenericArtifactRenderer;

import com.obsatec.render.ArtifactRenderContext;
import com.obsatec.render.NativeSlotRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GenericArtifactRenderer.class, remap = false)
public abstract class GenericArtifactRendererMixin {
    /**
     * Records the entity at the head of render so that any ArtifactRenderContext reader reached
     * during this call gets it.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void obsaTec$beginRender(
            ItemStack stack, LivingEntity entity, int slotIndex, PoseStack poseStack,
            MultiBufferSource buffers, int light, float limbSwing, float limbSwingAmount,
            float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo callback) {
        ArtifactRenderContext.begin(entity);
    }

    /**
     * Runs at normal returns only, leaving the context empty for whatever renders next.
     */
    @Inject(method = "render", at = @At("RETURN"))
    private void obsaTec$endRender(
            ItemStack stack, LivingEntity entity, int slotIndex, PoseStack poseStack,
            MultiBufferSource buffers, int light, float limbSwing, float limbSwingAmount,
            float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo callback) {
        ArtifactRenderContext.end();
    }

    /**
     * Unlike the belt redirect, the target here is the HumanoidModel method, so it matches calls
     * whose static receiver type is HumanoidModel.
     */
    @Redirect(
            method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;IZ)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/model/HumanoidModel;m_7695_(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V",
                    remap = false))
    private void obsaTec$renderAnimatedSlot(
            HumanoidModel<?> model, PoseStack poseStack, VertexConsumer consumer,
            int light, int overlay, float red, float green, float blue, float alpha) {
        // The fallback calls m_7695_ directly, with no reflection, passing all eight original
        // arguments through unchanged.
        if (!NativeSlotRenderer.render(model, poseStack, consumer, light, overlay)) {
            model.m_7695_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
    }
}
