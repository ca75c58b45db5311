// Stand-in for Fabric Loader's launch: a java agent that applies the mod's mixins with the real Mixin library.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.loader.api.FabricLoader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class MixinAgent {
	/** The agent argument "client" sets the client side; anything else the server side. */
	public static void premain(String arg, Instrumentation inst) throws Exception {
		MixinBootstrap.init();
		for (JsonObject mod : FabricLoader.mods()) {
			JsonArray configs = mod.getAsJsonArray("mixins");
			if (configs != null) for (JsonElement config : configs) Mixins.addConfiguration(config.getAsString());
		}
		MixinEnvironment.getDefaultEnvironment().setSide("client".equals(arg) ? Side.CLIENT : Side.SERVER);
		AgentService.phases.accept(Phase.DEFAULT);
		IMixinTransformer mixer = ((AgentService) MixinService.getService()).transformer();
		Set<String> failed = ConcurrentHashMap.newKeySet();
		inst.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain pd, byte[] bytes) {
				if (loader != ClassLoader.getSystemClassLoader() || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) return null;
				if (!failed.contains(name)) {
					try {
						return mixer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
					} catch (Throwable t) {
						System.err.println("Mixin failed on " + name + ", so that class will not load:");
						t.printStackTrace();
						failed.add(name);
					}
				}
				// The JVM would swallow an exception and load the class unchanged: give it a class whose
				// superclass cannot be found instead, so that loading it throws NoClassDefFoundError.
				ClassWriter cw = new ClassWriter(0);
				cw.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, name, null, "mixin failed on " + name + ", see stderr", null);
				return cw.toByteArray();
			}
		});
	}
}
