// Stand-in for Mo' Bends' ModelPartTransform: where an animated part sits (in 1/16 block) and how it is turned.
package goblinbob.mobends.core.client.model;

import goblinbob.mobends.core.math.SmoothOrientation;

import org.joml.Vector3f;

public class ModelPartTransform {
    public final Vector3f globalOffset = new Vector3f();
    public final Vector3f position = new Vector3f();
    public final Vector3f offset = new Vector3f();
    public float offsetScale = 1.0f;
    public final SmoothOrientation rotation = new SmoothOrientation();
}
