/*
 * Brackets BeltArtifactRenderer.render with ArtifactRenderContext.begin and end, so the entity
 * being rendered is visible to code reached inside that call. Within the four-argument render
 * overload, the belt model's draw call is redirected to NativeSlotRenderer first. When that
 * returns false, the model's own draw method is called through a reflectively found Method.
 */
package com.obsatec.mixin;

import artifacts.client.item.model.BeltModel;
import artifacts.client.item.renderer.BeltArtifactRenderer;

import com.obsatec.render.ArtifactRenderContext;
import com.obsatec.render.NativeSlotRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.reflect.Method;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BeltArtifactRenderer.class, remap = false)
public abstract class BeltArtifactRendererMixin {
    /**
     * Looked up once at class load; null if neither candidate name resolves, in which case the
     * fallback draws nothing.
     */
    private static final Method VANILLA_RENDER = findVanillaRender();

    /**
     * begin runs at the head of render, before any nested drawing, so getEntity returns this
     * entity for everything render calls.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void obsaTec$beginRender(
            ItemStack stack, LivingEntity entity, int slotIndex, PoseStack poseStack,
            MultiBufferSource buffers, int light, float limbSwing, float limbSwingAmount,
            float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo callback) {
        ArtifactRenderContext.begin(entity);
    }

    /**
     * Injected at each normal return of render; an exception thrown out of render leaves the
     * context set, because this does not run then.
     */
    @Inject(method = "render", at = @At("RETURN"))
    private void obsaTec$endRender(
            ItemStack stack, LivingEntity entity, int slotIndex, PoseStack poseStack,
            MultiBufferSource buffers, int light, float limbSwing, float limbSwingAmount,
            float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo callback) {
        ArtifactRenderContext.end();
    }

    /**
     * Only the m_7695_ call on BeltModel inside the (PoseStack, MultiBufferSource, int, boolean)
     * overload is replaced; other calls in that method are left alone.
     */
    @Redirect(
            method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;IZ)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lartifacts/client/item/model/BeltModel;m_7695_(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V",
                    remap = false))
    private void obsaTec$renderAnimatedBelt(
            BeltModel model, PoseStack poseStack, VertexConsumer consumer,
            int light, int overlay, float red, float green, float blue, float alpha) {
        // A true result means NativeSlotRenderer handled the draw, so the belt's own draw is
        // skipped to avoid drawing it twice.
        if (NativeSlotRenderer.render(model, poseStack, consumer, light, overlay)) {
            return;
        }

        // Any exception from the reflective call is swallowed, so a failure here silently leaves
        // the belt undrawn for that frame.
        if (VANILLA_RENDER != null) {
            try {
                VANILLA_RENDER.invoke(model, poseStack, consumer, light, overlay, red, green, blue, alpha);
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }

    /**
     * Returns the first method that resolves with the (PoseStack, VertexConsumer, int, int, float,
     * float, float, float) signature, or null.
     */
    private static Method findVanillaRender() {
        // Tries m_7695_ first and renderToBuffer second; getMethod only finds public methods,
        // including inherited ones.
        for (String name : new String[] {"m_7695_", "renderToBuffer"}) {
            try {
                Method method = BeltModel.class.getMethod(
                        name, PoseStack.class, VertexConsumer.class, int.class, int.class,
                        float.class, float.class, float.class, float.class);
                method.setAccessible(true);
                return method;
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }
}
