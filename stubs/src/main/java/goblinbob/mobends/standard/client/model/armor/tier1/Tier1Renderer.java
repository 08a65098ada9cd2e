// Stand-in for Mo' Bends' tier-1 armour renderer: draws a model's arm or legs in the animated body's frame.
package goblinbob.mobends.standard.client.model.armor.tier1;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import goblinbob.mobends.standard.client.model.armor.ArmorPoseHelper;
import goblinbob.mobends.standard.data.BipedEntityData;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;

public class Tier1Renderer {
    private void renderSplitArm(PoseStack poseStack, VertexConsumer consumer, HumanoidModel<?> model,
                                BipedEntityData data, boolean left, int light, int overlay,
                                float alpha, boolean glint) {
        renderOnBody(poseStack, consumer, data, light, overlay, left ? model.f_102812_ : model.f_102811_);
    }

    private void renderFeet(PoseStack poseStack, VertexConsumer consumer, HumanoidModel<?> model,
                            BipedEntityData data, int light, int overlay, float alpha) {
        renderOnBody(poseStack, consumer, data, light, overlay, model.f_102813_, model.f_102814_);
    }

    private static void renderOnBody(PoseStack poseStack, VertexConsumer consumer, BipedEntityData data,
                                     int light, int overlay, ModelPart... parts) {
        poseStack.m_85836_();
        ArmorPoseHelper.applyPartTransform(poseStack, data.body, true);
        for (ModelPart part : parts) {
            part.m_104301_(poseStack, consumer, light, overlay);
        }
        poseStack.m_85849_();
    }
}
