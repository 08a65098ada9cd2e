// Stand-in for Artifacts' GenericArtifactRenderer: draws a worn item's model on the entity.
package artifacts.client.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class GenericArtifactRenderer {
    protected final HumanoidModel<LivingEntity> model;

    public GenericArtifactRenderer(HumanoidModel<LivingEntity> model) {
        this.model = model;
    }

    public void render(ItemStack stack, LivingEntity entity, int slotIndex, PoseStack poseStack,
                       MultiBufferSource buffers, int light, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // hasFoil is fixed to false here; Artifacts takes it from the stack.
        render(poseStack, buffers, light, false);
    }

    protected void render(PoseStack poseStack, MultiBufferSource buffers, int light, boolean hasFoil) {
        model.m_7695_(poseStack, buffers.getBuffer(), light, 0, 1.0f, 1.0f, 1.0f, 1.0f);
    }
}
