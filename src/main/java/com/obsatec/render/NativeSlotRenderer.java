/*
 * Draws an Artifacts slot model onto a biped by following that entity's Mo' Bends pose. It takes
 * the entity from ArtifactRenderContext, looks up its BipedEntityData, and replays the animated
 * body or head transform on the pose stack before drawing. Head models get the body and then the
 * head transform; legs models go to Tier1Renderer's feet method through reflection; necklace, belt
 * and scarf models get the body pivot transform. A false result tells the caller that nothing was
 * drawn.
 */
package com.obsatec.render;

import artifacts.client.item.model.BeltModel;
import artifacts.client.item.model.HeadModel;
import artifacts.client.item.model.LegsModel;
import artifacts.client.item.model.NecklaceModel;
import artifacts.client.item.model.ScarfModel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import goblinbob.mobends.core.client.model.ModelPartTransform;
import goblinbob.mobends.core.data.EntityDatabase;
import goblinbob.mobends.core.util.GlHelper;
import goblinbob.mobends.standard.client.model.armor.ArmorPoseHelper;
import goblinbob.mobends.standard.client.model.armor.tier1.Tier1Renderer;
import goblinbob.mobends.standard.data.BipedEntityData;

import java.lang.reflect.Method;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Positions the Artifacts worn item to the entity's transformed body/head, reusing Mo' Bends'
 * own tier-1 renderer pieces (the feet renderer is reached via reflection).
 */
public final class NativeSlotRenderer {
    /**
     * Converts model pixel units to block units (1/16), so an offset of 8 pixels becomes 0.5.
     */
    private static final float MODEL_TRANSLATE_SCALE = 0.0625F;
    private static final Tier1Renderer RENDERER = new Tier1Renderer();
    /**
     * Stays null if the lookup fails, and then the legs branch in render is skipped.
     */
    private static final Method RENDER_FEET = find("renderFeet", PoseStack.class, VertexConsumer.class,
            HumanoidModel.class, BipedEntityData.class, int.class, int.class, float.class);

    private NativeSlotRenderer() {
    }

    /**
     * Looks up a declared, possibly non-public method on Tier1Renderer and makes it callable; any
     * lookup failure yields null instead of an exception.
     */
    private static Method find(String name, Class<?>... params) {
        try {
            Method m = Tier1Renderer.class.getDeclaredMethod(name, params);
            m.setAccessible(true);
            return m;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * @return true iff the slot part was drawn
     */
    public static boolean render(HumanoidModel<?> partModel, PoseStack poseStack,
                                 VertexConsumer buffer, int light, int overlay) {
        // Without an entity set on this thread by ArtifactRenderContext.begin there is no Mo'
        // Bends data to follow, so the method returns false.
        LivingEntity entity = ArtifactRenderContext.getEntity();
        if (entity == null) {
            return false;
        }
        // Only biped data carries the body and head transforms used below; any other data, or
        // none, returns false.
        if (!(EntityDatabase.instance.get(entity) instanceof BipedEntityData data)) {
            return false;
        }
        try {
            if (partModel instanceof HeadModel) {
                // The pose stack change made here is undone in the finally block, so a failure
                // while drawing cannot leave the stack unbalanced for later renderers.
                poseStack.m_85836_();
                try {
                    ArmorPoseHelper.applyPartTransform(poseStack, data.body, true);
                    // The head transform is applied inside the body's frame, so the head follows
                    // the body's rotation as well as its own.
                    ArmorPoseHelper.applyPartTransform(poseStack, data.head, true);
                    renderPartAtOrigin(partModel.f_102808_, poseStack, buffer, light, overlay);
                    renderPartAtOrigin(partModel.f_102809_, poseStack, buffer, light, overlay);
                } finally {
                    poseStack.m_85849_();
                }
                return true;
            } else if (partModel instanceof LegsModel && RENDER_FEET != null) {
                // Any exception thrown inside renderFeet arrives wrapped as a
                // ReflectiveOperationException, so it is caught below and reported as false.
                RENDER_FEET.invoke(RENDERER, poseStack, buffer, partModel, data, light, overlay, 1.0f);
                return true;
            } else if (partModel instanceof NecklaceModel) {
                poseStack.m_85836_();
                try {
                    applyBodyPivotTransform(poseStack, data.body);
                    // Shifts the necklace forward by one pixel (0.0625) and shrinks it to three
                    // quarters before drawing the body part.
                    poseStack.m_252880_(0.0f, 0.0f, MODEL_TRANSLATE_SCALE);
                    poseStack.m_85841_(0.75f, 0.75f, 0.75f);
                    renderPartAtOrigin(partModel.f_102810_, poseStack, buffer, light, overlay);
                } finally {
                    poseStack.m_85849_();
                }
                return true;
            } else if (partModel instanceof BeltModel || partModel instanceof ScarfModel) {
                poseStack.m_85836_();
                try {
                    applyBodyPivotTransform(poseStack, data.body);
                    renderPartAtOrigin(partModel.f_102810_, poseStack, buffer, light, overlay);
                } finally {
                    poseStack.m_85849_();
                }
                return true;
            }
        } catch (ReflectiveOperationException e) {
            return false;
        }
        return false;
    }

    /**
     * Rotates about the part's pivot. It applies the global offset, moves to the pivot (position
     * times offsetScale) plus offset, rotates, then moves back by the position only, so the offset
     * remains. For example, position y=12 with offsetScale 1 moves 0.75 and back by 0.75. A null
     * transform leaves the stack untouched.
     */
    private static void applyBodyPivotTransform(PoseStack poseStack, ModelPartTransform transform) {
        if (transform == null) {
            return;
        }

        if (transform.globalOffset.x != 0f || transform.globalOffset.y != 0f || transform.globalOffset.z != 0f) {
            poseStack.m_252880_(transform.globalOffset.x * MODEL_TRANSLATE_SCALE,
                    transform.globalOffset.y * MODEL_TRANSLATE_SCALE,
                    transform.globalOffset.z * MODEL_TRANSLATE_SCALE);
        }

        final float offsetScale = transform.offsetScale;

        poseStack.m_252880_(transform.position.x * MODEL_TRANSLATE_SCALE * offsetScale,
                transform.position.y * MODEL_TRANSLATE_SCALE * offsetScale,
                transform.position.z * MODEL_TRANSLATE_SCALE * offsetScale);

        if (transform.offset.x != 0f || transform.offset.y != 0f || transform.offset.z != 0f) {
            poseStack.m_252880_(transform.offset.x * MODEL_TRANSLATE_SCALE * offsetScale,
                    transform.offset.y * MODEL_TRANSLATE_SCALE * offsetScale,
                    transform.offset.z * MODEL_TRANSLATE_SCALE * offsetScale);
        }

        GlHelper.rotate(poseStack, transform.rotation.getSmooth());

        poseStack.m_252880_(-transform.position.x * MODEL_TRANSLATE_SCALE * offsetScale,
                -transform.position.y * MODEL_TRANSLATE_SCALE * offsetScale,
                -transform.position.z * MODEL_TRANSLATE_SCALE * offsetScale);
    }

    /**
     * Renders a part from the identity local frame and restores its position and rotation fields after.
     */
    private static void renderPartAtOrigin(ModelPart part, PoseStack poseStack,
                                           VertexConsumer buffer, int light, int overlay) {
        // Returns without drawing when the part is null or its f_104207_ flag is false.
        if (part == null || !part.f_104207_) {
            return;
        }
        // Saves the six fields and zeroes them, so the pose stack alone places the part; the
        // finally block restores them even if drawing throws.
        float px = part.f_104200_, py = part.f_104201_, pz = part.f_104202_;
        float rx = part.f_104203_, ry = part.f_104204_, rz = part.f_104205_;
        part.f_104200_ = 0.0f;
        part.f_104201_ = 0.0f;
        part.f_104202_ = 0.0f;
        part.f_104203_ = 0.0f;
        part.f_104204_ = 0.0f;
        part.f_104205_ = 0.0f;
        try {
            part.m_104301_(poseStack, buffer, light, overlay);
        } finally {
            part.f_104200_ = px;
            part.f_104201_ = py;
            part.f_104202_ = pz;
            part.f_104203_ = rx;
            part.f_104204_ = ry;
            part.f_104205_ = rz;
        }
    }
}
