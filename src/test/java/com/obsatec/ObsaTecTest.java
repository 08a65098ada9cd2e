/*
 * Checks that the mod turns itself on only when all three mod ids are installed, and that each
 * worn item is drawn in Mo' Bends' animated frames. The mod is loaded once before all tests, and
 * one shared entity gets a biped pose. Each rendering test draws through Example.draw and compares
 * the pixel string. Entities that Mo' Bends does not track, or tracks without biped data, are
 * expected to keep the model's own points. loadLog loads again with other id lists, which replaces
 * the installed-mod list for whatever runs after it.
 */
package com.obsatec;

import static com.obsatec.Example.draw;
import static com.obsatec.Example.pixels;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import artifacts.client.item.model.HeadModel;
import artifacts.client.item.model.NecklaceModel;
import artifacts.client.item.model.ScarfModel;
import artifacts.client.item.renderer.BeltArtifactRenderer;
import artifacts.client.item.renderer.BootArtifactRenderer;
import artifacts.client.item.renderer.GenericArtifactRenderer;
import artifacts.client.item.renderer.GloveArtifactRenderer;
import artifacts.client.item.renderer.GlowingArtifactRenderer;

import com.obsatec.render.ArtifactRenderContext;

import goblinbob.mobends.core.data.EntityDatabase;
import goblinbob.mobends.core.data.LivingEntityData;
import goblinbob.mobends.standard.data.BipedEntityData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The player's body, pivoting 12 px down and raised 2 px, is turned a quarter about X: its frame takes (x, y, z)
 * to (x, 14 - z, y) px. The head sits 4 px down in that frame.
 */
class ObsaTecTest {
    /**
     * Held in the static EntityDatabase map, so it stays posed for every test in the run.
     */
    private static final LivingEntity PLAYER = new LivingEntity();

    @BeforeAll
    static void loadModAndPosePlayer() throws Exception {
        ModLoader.load("com.obsatec.ObsaTec", "mobends", "artifacts", "curios");
        BipedEntityData pose = new BipedEntityData();
        pose.body.position.set(0.0f, 12.0f, 0.0f);
        pose.body.offset.set(0.0f, 2.0f, 0.0f);
        pose.body.rotation.getSmooth().rotationX((float) Math.toRadians(90.0));
        // A head offset of (0, -4, 0) px in the body frame maps to (0, 14 - 0, -4) = (0, 14, -4),
        // the point the head test expects.
        pose.head.offset.set(0.0f, -4.0f, 0.0f);
        EntityDatabase.instance.track(PLAYER, pose);
    }

    @Test
    void clientSetupEnablesCompatibilityOnlyWithAllThreeMods() throws Exception {
        assertTrue(loadLog("mobends", "artifacts", "curios").contains("All required mods detected. Compatibility enabled."));
        String log = loadLog("mobends", "artifacts");
        // The log is passed as the failure message, so a mismatch shows what was printed.
        assertTrue(log.contains("Curios loaded: false") && log.contains("WARN com.obsatec.ObsaTec - One or more required mods are missing."), log);
    }

    @Test
    void beltScarfAndNecklaceFollowTheAnimatedBody() {
        // (0, 14, -12) is the body frame's image of (0, -12, 0) px.
        assertEquals("(0.0, 14.0, -12.0)", pixels(draw(new BeltArtifactRenderer()::render, PLAYER, 0)));
        assertEquals("(0.0, 14.0, -12.0)", pixels(draw(new GenericArtifactRenderer(new ScarfModel())::render, PLAYER, 0)));
        // One pixel above the belt: (0, -12, 1) in the frame gives a y of 14 - 1 = 13.
        assertEquals("(0.0, 13.0, -12.0)", pixels(draw(new GenericArtifactRenderer(new NecklaceModel())::render, PLAYER, 0)));
    }

    @Test
    void headItemFollowsTheBodyThenTheHeadAndSkipsAHiddenHat() {
        HeadModel model = new HeadModel();
        // Head and hat are both visible, so two points are drawn.
        assertEquals("(0.0, 14.0, -4.0) (0.0, 14.0, -4.0)", pixels(draw(new GenericArtifactRenderer(model)::render, PLAYER, 0)));
        // Clearing this flag makes the hat part draw nothing, which leaves one point.
        model.f_102809_.f_104207_ = false;
        assertEquals("(0.0, 14.0, -4.0)", pixels(draw(new GenericArtifactRenderer(model)::render, PLAYER, 0)));
    }

    @Test
    void bootsAreDrawnByMoBendsFeetRenderer() {
        // The leg pivots (±1.9, 12, 0) px pass through the frame to (±1.9, 14 - 0, 12).
        assertEquals("(-1.9, 14.0, 12.0) (1.9, 14.0, 12.0)", pixels(draw(new BootArtifactRenderer()::render, PLAYER, 0)));
    }

    @Test
    void eachGloveIsDrawnOnItsOwnAnimatedHandOnly() {
        GloveArtifactRenderer gloves = new GloveArtifactRenderer();
        // Slot 0 is even, so the right arm's pivot (-5, 2, 0) goes to (-5, 14, 2); slot 1 takes
        // the left arm's (5, 2, 0) to (5, 14, 2).
        assertEquals("(-5.0, 14.0, 2.0)", pixels(draw(gloves::render, PLAYER, 0)));
        assertEquals("(5.0, 14.0, 2.0)", pixels(draw(gloves::render, PLAYER, 1)));
    }

    @Test
    void glowLayerFollowsTheAnimatedBodyToo() {
        // Two points: the normal pass and then the full-bright pass.
        assertEquals("(0.0, 14.0, -12.0) (0.0, 14.0, -12.0)",
                pixels(draw(new GlowingArtifactRenderer(new ScarfModel())::render, PLAYER, 0)));
    }

    @Test
    void entitiesMoBendsDoesNotAnimateAsABipedKeepArtifactsOwnDrawing() {
        LivingEntity untracked = new LivingEntity();
        // Untracked, so the right arm's pivot (-5, 2, 0) and the belt's origin come out unchanged.
        assertEquals("(-5.0, 2.0, 0.0)", pixels(draw(new GloveArtifactRenderer()::render, untracked, 0)));
        assertEquals("(0.0, 0.0, 0.0)", pixels(draw(new BeltArtifactRenderer()::render, untracked, 0)));
        LivingEntity notBiped = new LivingEntity();
        EntityDatabase.instance.track(notBiped, new LivingEntityData());
        // Tracked but without biped data, so the leg pivots stay at (±1.9, 12, 0).
        assertEquals("(-1.9, 12.0, 0.0) (1.9, 12.0, 0.0)", pixels(draw(new BootArtifactRenderer()::render, notBiped, 0)));
    }

    @Test
    void renderContextIsClearedWhenARendererReturns() {
        draw(new BeltArtifactRenderer()::render, PLAYER, 0);
        assertNull(ArtifactRenderContext.getEntity());
    }

    @Test
    void partDrawnAtTheOriginGetsItsPivotAndRotationBack() {
        ScarfModel model = new ScarfModel();
        ModelPart body = model.f_102810_;
        // The body part gets a non-zero pivot and rotation, yet the expected point is still the
        // default body's, and all six fields must read back unchanged.
        body.f_104200_ = 1.0f;
        body.f_104201_ = 2.0f;
        body.f_104202_ = 3.0f;
        body.f_104203_ = 0.1f;
        body.f_104204_ = 0.2f;
        body.f_104205_ = 0.3f;
        assertEquals("(0.0, 14.0, -12.0)", pixels(draw(new GenericArtifactRenderer(model)::render, PLAYER, 0)));
        assertEquals(List.of(1.0f, 2.0f, 3.0f, 0.1f, 0.2f, 0.3f), List.of(body.f_104200_, body.f_104201_,
                body.f_104202_, body.f_104203_, body.f_104204_, body.f_104205_));
    }

    private static String loadLog(String... modIds) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            ModLoader.load("com.obsatec.ObsaTec", modIds);
        } finally {
            // Restored in finally, so a failing load does not leave stderr captured for the tests
            // that follow.
            System.setErr(err);
        }
        return log.toString();
    }
}
