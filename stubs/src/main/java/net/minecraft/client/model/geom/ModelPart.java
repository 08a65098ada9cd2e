// Stand-in for Minecraft's ModelPart: a pivot, a rotation and a visible flag; drawing hands the pivot to the VertexConsumer.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public boolean f_104207_ = true;

    public ModelPart(float x, float y, float z) {
        f_104200_ = x;
        f_104201_ = y;
        f_104202_ = z;
    }

    /**
     * Pivot only; Minecraft also rotates and draws cubes.
     */
    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        if (f_104207_) {
            consumer.vertex(poseStack.last(), f_104200_ / 16.0f, f_104201_ / 16.0f, f_104202_ / 16.0f);
        }
    }
}
