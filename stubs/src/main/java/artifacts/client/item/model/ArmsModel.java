// Stand-in for Artifacts' ArmsModel: a glove's model, drawn one arm at a time.
package artifacts.client.item.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

public class ArmsModel extends HumanoidModel<LivingEntity> {
    public void renderArm(HumanoidArm side, PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                          float red, float green, float blue, float alpha) {
        m_8009_(false);
        (side == HumanoidArm.LEFT ? f_102812_ : f_102811_).f_104207_ = true;
        m_7695_(poseStack, consumer, light, overlay, red, green, blue, alpha);
    }
}
