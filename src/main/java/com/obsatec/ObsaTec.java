/*
 * Forge mod entry point that logs once when the mod is constructed and, on the client only, checks
 * during client setup whether the mods with ids "mobends", "artifacts" and "curios" are loaded. It
 * logs each of the three results and then one summary line, and it does nothing else with the
 * outcome.
 */
package com.obsatec;

import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.slf4j.Logger;

@Mod(ObsaTec.MODID)
public final class ObsaTec {
    public static final String MODID = "obsatec";

    private static final Logger LOGGER = LogUtils.getLogger();

    public ObsaTec() {
        LOGGER.info("Loading MoBends Artifacts Compat");
    }

    /**
     * Registered on the mod event bus for the client side only, so this setup check never runs on
     * a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientEvents {
        private ClientEvents() {}

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            boolean moBendsLoaded = ModList.get().isLoaded("mobends");
            boolean artifactsLoaded = ModList.get().isLoaded("artifacts");
            boolean curiosLoaded = ModList.get().isLoaded("curios");

            LOGGER.info("Mo' Bends loaded: {}", moBendsLoaded);
            LOGGER.info("Artifacts loaded: {}", artifactsLoaded);
            LOGGER.info("Curios loaded: {}", curiosLoaded);

            // All three ids must report loaded to get the info line; any single missing one gives
            // the same warning, and the three lines above show which one it was.
            if (moBendsLoaded && artifactsLoaded && curiosLoaded) {
                LOGGER.info("All required mods detected. Compatibility enabled.");
            } else {
                LOGGER.warn("One or more required mods are missing.");
            }
        }
    }
}
