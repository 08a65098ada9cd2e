// Stand-in for Mo' Bends' SmoothOrientation: a part's rotation as the animation last set it.
package goblinbob.mobends.core.math;

import org.joml.Quaternionf;

public class SmoothOrientation {
    private final Quaternionf smooth = new Quaternionf();

    public Quaternionf getSmooth() {
        return smooth;
    }
}
