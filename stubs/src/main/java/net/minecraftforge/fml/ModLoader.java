// Stand-in for Forge's mod loading: starts Mixin as Forge's launcher does, builds the @Mod class and sends it client setup.
package net.minecraftforge.fml;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.jar.Manifest;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class ModLoader {
    private static boolean mixinStarted;

    private ModLoader() {
    }

    /**
     * Every call resets the mod list and builds a new mod instance; Forge constructs each mod
     * once.
     */
    public static void load(String modClassName, String... modIds) throws Exception {
        ModList.of(modIds);
        startMixin();
        Class<?> modClass = Class.forName(modClassName);
        modClass.getConstructor().newInstance();
        FMLClientSetupEvent event = new FMLClientSetupEvent();
        // Only classes nested in the mod class are searched, and their modid is ignored; Forge
        // registers every annotated class of the mod whose modid matches.
        for (Class<?> nested : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || subscriber.bus() != Mod.EventBusSubscriber.Bus.MOD
                    || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                continue;
            }
            for (Method method : nested.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterTypes()[0] == FMLClientSetupEvent.class) {
                    method.invoke(null, event);
                }
            }
        }
    }

    private static synchronized void startMixin() throws Exception {
        if (mixinStarted) {
            return;
        }
        mixinStarted = true;
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (URL manifest : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/MANIFEST.MF"))) {
            try (InputStream in = manifest.openStream()) {
                String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (configs != null) {
                    Arrays.stream(configs.split(",")).map(String::trim).forEach(Mixins::addConfiguration);
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        ByteBuddyAgent.install().addTransformer((ClassFileTransformer) MixinService.getService());
    }
}
