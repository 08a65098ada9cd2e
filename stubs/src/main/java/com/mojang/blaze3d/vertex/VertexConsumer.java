// Stand-in for Minecraft's VertexConsumer: takes the points that model parts draw.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    void vertex(Matrix4f pose, float x, float y, float z);
}
