// Stand-in for Mo' Bends' ArmorPoseHelper: moves the pose into an animated part's frame.
package goblinbob.mobends.standard.client.model.armor;

import com.mojang.blaze3d.vertex.PoseStack;

import goblinbob.mobends.core.client.model.ModelPartTransform;
import goblinbob.mobends.core.util.GlHelper;

public final class ArmorPoseHelper {
    private ArmorPoseHelper() {
    }

    public static void applyPartTransform(PoseStack poseStack, ModelPartTransform transform, boolean withGlobalOffset) {
        if (withGlobalOffset) {
            poseStack.m_252880_(transform.globalOffset.x / 16.0f, transform.globalOffset.y / 16.0f,
                    transform.globalOffset.z / 16.0f);
        }
        float scale = transform.offsetScale / 16.0f;
        poseStack.m_252880_((transform.position.x + transform.offset.x) * scale,
                (transform.position.y + transform.offset.y) * scale,
                (transform.position.z + transform.offset.z) * scale);
        GlHelper.rotate(poseStack, transform.rotation.getSmooth());
    }
}
