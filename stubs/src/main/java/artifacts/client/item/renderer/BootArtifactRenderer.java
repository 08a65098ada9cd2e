// Stand-in for Artifacts' BootArtifactRenderer: draws boots' legs model on the entity.
package artifacts.client.item.renderer;

import artifacts.client.item.model.LegsModel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class BootArtifactRenderer {
    private final LegsModel model = new LegsModel();

    public void render(ItemStack stack, LivingEntity entity, int slotIndex, PoseStack poseStack,
                       MultiBufferSource buffers, int light, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // hasFoil is fixed to false here; Artifacts takes it from the stack.
        render(model, poseStack, buffers, light, false);
    }

    private void render(HumanoidModel<LivingEntity> model, PoseStack poseStack, MultiBufferSource buffers,
                        int light, boolean hasFoil) {
        model.m_7695_(poseStack, buffers.getBuffer(), light, 0, 1.0f, 1.0f, 1.0f, 1.0f);
    }
}
