// Stand-in for Mo' Bends' GlHelper.
package goblinbob.mobends.core.util;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;

public final class GlHelper {
    private GlHelper() {
    }

    public static void rotate(PoseStack poseStack, Quaternionf rotation) {
        poseStack.mulPose(rotation);
    }
}
