// Stand-in for Artifacts' GloveArtifactRenderer: draws the glove of one hand, the right for an even slot, the left for an odd one.
package artifacts.client.item.renderer;

import artifacts.client.item.model.ArmsModel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class GloveArtifactRenderer {
    private final ArmsModel model = new ArmsModel();

    public void render(ItemStack stack, LivingEntity entity, int slotIndex, PoseStack poseStack,
                       MultiBufferSource buffers, int light, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        HumanoidArm side = slotIndex % 2 == 0 ? HumanoidArm.RIGHT : HumanoidArm.LEFT;
        model.renderArm(side, poseStack, buffers.getBuffer(), light, 0, 1.0f, 1.0f, 1.0f, 1.0f);
    }
}
