// Stand-in for FML's mixin setup: starts the real Mixin library and weaves each class as it loads.
package net.neoforged.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;

import net.bytebuddy.agent.ByteBuddyAgent;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinLoader {
    private MixinLoader() {
    }

    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);

    public static void apply(List<String> configs) throws Exception {
        MixinBootstrap.init();
        configs.forEach(Mixins::addConfiguration);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (className == null || redefined != null || loader != MixinLoader.class.getClassLoader() || TRANSFORMING.get()
                        || className.startsWith("org/objectweb/") || className.startsWith("org/spongepowered/")) return null;
                TRANSFORMING.set(true);
                try {
                    String name = className.replace('/', '.');
                    byte[] woven = MixinService.transformer.transformClassBytes(name, name, bytes);
                    return woven == bytes ? null : woven;
                } finally {
                    TRANSFORMING.set(false);
                }
            }
        });
    }
}
