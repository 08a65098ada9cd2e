// Stand-in for Artifacts' GlowingArtifactRenderer: draws the model once more, full-bright, after the generic pass.
package artifacts.client.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public class GlowingArtifactRenderer extends GenericArtifactRenderer {
    private static final int FULL_BRIGHT = 0xF000F0;

    public GlowingArtifactRenderer(HumanoidModel<LivingEntity> model) {
        super(model);
    }

    @Override
    protected void render(PoseStack poseStack, MultiBufferSource buffers, int light, boolean hasFoil) {
        super.render(poseStack, buffers, light, hasFoil);
        model.m_7695_(poseStack, buffers.getBuffer(), FULL_BRIGHT, 0, 1.0f, 1.0f, 1.0f, 1.0f);
    }
}
