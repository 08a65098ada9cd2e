// Stand-in for Minecraft's HumanoidModel: a biped's parts at Minecraft's pivots, drawn in turn.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    public final ModelPart f_102808_ = new ModelPart(0.0f, 0.0f, 0.0f);
    public final ModelPart f_102809_ = new ModelPart(0.0f, 0.0f, 0.0f);
    public final ModelPart f_102810_ = new ModelPart(0.0f, 0.0f, 0.0f);
    public final ModelPart f_102811_ = new ModelPart(-5.0f, 2.0f, 0.0f);
    public final ModelPart f_102812_ = new ModelPart(5.0f, 2.0f, 0.0f);
    public final ModelPart f_102813_ = new ModelPart(-1.9f, 12.0f, 0.0f);
    public final ModelPart f_102814_ = new ModelPart(1.9f, 12.0f, 0.0f);
    private final List<ModelPart> parts = List.of(f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_);

    public void m_8009_(boolean visible) {
        parts.forEach(part -> part.f_104207_ = visible);
    }

    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                        float red, float green, float blue, float alpha) {
        // Colour and alpha are dropped; Minecraft's model hands them to each part.
        parts.forEach(part -> part.m_104301_(poseStack, consumer, light, overlay));
    }
}
