/*
 * Hooks ArmsModel.renderArm so the arm is drawn through the Mo' Bends Tier1Renderer instead. This
 * only happens while an artifact renderer has put an entity in ArtifactRenderContext and that
 * entity's Mo' Bends data is BipedEntityData. The reflective call to renderSplitArm draws the arm,
 * and the original method is cancelled only when that call succeeds. If any check fails, or the
 * reflective call throws, the hook returns without cancelling and Artifacts' own arm rendering
 * runs.
 */
package com.obsatec.mixin;

import artifacts.client.item.model.ArmsModel;

import com.obsatec.render.ArtifactRenderContext;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import goblinbob.mobends.core.data.EntityDatabase;
import goblinbob.mobends.core.data.LivingEntityData;
import goblinbob.mobends.standard.client.model.armor.tier1.Tier1Renderer;
import goblinbob.mobends.standard.data.BipedEntityData;

import java.lang.reflect.Method;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ArmsModel.class, remap = false)
public abstract class ArmsModelMixin {
    /**
     * One renderer instance is shared by every renderArm call on every ArmsModel.
     */
    @Unique
    private static final Tier1Renderer NATIVE_RENDERER = new Tier1Renderer();

    /**
     * Resolved once when the class initializes; null when the lookup fails, which turns the hook
     * into a no-op for the whole session.
     */
    @Unique
    private static final Method NATIVE_RENDER_ARM = obsaTec$findNativeArmRenderer();

    @Unique
    private static Method obsaTec$findNativeArmRenderer() {
        try {
            // getDeclaredMethod needs the exact parameter list, so any change to renderSplitArm's
            // signature makes this return null rather than throw.
            Method method = Tier1Renderer.class.getDeclaredMethod(
                    "renderSplitArm", PoseStack.class, VertexConsumer.class, HumanoidModel.class,
                    BipedEntityData.class, boolean.class, int.class, int.class, float.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException exception) {
            return null;
        }
    }

    @Inject(method = "renderArm", at = @At("HEAD"), cancellable = true)
    private void obsaTec$renderWithMoBends(
            HumanoidArm side, PoseStack poseStack, VertexConsumer consumer,
            int light, int overlay, float red, float green, float blue, float alpha, CallbackInfo callback) {
        // Null whenever renderArm is reached outside a begin/end pair set by the renderer mixins,
        // and then the original rendering proceeds.
        LivingEntity entity = ArtifactRenderContext.getEntity();
        if (entity == null) {
            return;
        }

        LivingEntityData data = EntityDatabase.instance.get(entity);
        if (!(data instanceof BipedEntityData bipedData)) {
            return;
        }

        if (NATIVE_RENDER_ARM == null) {
            return;
        }

        ArmsModel model = (ArmsModel) (Object) this;
        // LEFT picks f_102812_ and RIGHT picks f_102811_; f_104207_ is set true on the chosen part
        // and false on the other, and these flags are left as set after the call.
        ModelPart arm = side == HumanoidArm.LEFT ? model.f_102812_ : model.f_102811_;
        arm.f_104207_ = true;
        (side == HumanoidArm.LEFT ? model.f_102811_ : model.f_102812_).f_104207_ = false;

        try {
            // The boolean is true for the left arm, followed by light, overlay, a fixed 1.0f and
            // false; renderArm's red, green, blue and alpha values are not passed on.
            NATIVE_RENDER_ARM.invoke(NATIVE_RENDERER, poseStack, consumer, model, bipedData,
                    side == HumanoidArm.LEFT, light, overlay, 1.0f, false);
            // Cancelling only after invoke returns normally means an exception from the reflective
            // call falls through to the original rendering.
            callback.cancel();
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
