// Stand-in for Minecraft's MultiBufferSource: hands out a VertexConsumer and keeps the points drawn to it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class MultiBufferSource {
    public final List<Vector3f> drawn = new ArrayList<>();

    public VertexConsumer getBuffer() {
        return (pose, x, y, z) -> drawn.add(pose.transformPosition(x, y, z, new Vector3f()));
    }
}
