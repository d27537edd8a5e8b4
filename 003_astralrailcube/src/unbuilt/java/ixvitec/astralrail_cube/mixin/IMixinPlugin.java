/*
 * Mixin config plugin that does extra work when loading and filters mixins. On load, one thread
 * checks for Optifine and, if it is found, logs an error and opens an error window through
 * FrameUtil. A second thread starts InstrumentationHelper.loadAgent. Before each mixin is applied,
 * its class node is read and its invisible annotations decide whether it is used. The remaining
 * callbacks do nothing, and getMixins adds no mixins.
 */
package ixvitec.astralrail_cube.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.service.MixinService;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.logger.Logger;
import ixvitec.astralrail_cube.logger.LoggerFactory;
import ixvitec.astralrail_cube.util.FrameUtil;
import ixvitec.astralrail_cube.util.jave.InstrumentationHelper;

public class IMixinPlugin implements IMixinConfigPlugin {

	static final Logger LOGGER = LoggerFactory.getLogger(IMixinPlugin.class);
	
	@Override
	public void onLoad(String mixinPackage) {
		// Shared between the Optifine-check thread, FrameUtil.createError and the wait loop below;
		// it becomes true only when Optifine is detected.
		AtomicBoolean isStopGame = new AtomicBoolean(false);
		LOGGER.info("mixin load");
		new Thread(()->{
			if(Static.isOptifinePresent()){
				isStopGame.set(true);
				Static.LOGGER.error("Detected that Optifine is installed in your modpack. For optimal gameplay experience and mod stability, please Liquidation it.");
				JTextArea messageArea = new JTextArea("Detected that Optifine is installed in your modpack.\n\n"+"For optimal gameplay experience and mod stability, please Liquidation it.\n\n"+"Continuing with Optifine may cause:\n"+"• Game crashes\n"+"• Visual glitches\n"+"• Performance issues\n"+"• Mod incompatibilities");
				JLabel titleLabel =  new JLabel("Optifine Detected");
				FrameUtil.createError(isStopGame,messageArea, titleLabel, "Mod Compatibility Warning");
			}
		}).start();
		new Thread(InstrumentationHelper::loadAgent).start();
		// Busy-waits on the loading thread while the flag is true; clearing it is left to
		// FrameUtil.createError, which receives the same flag.
		while (isStopGame.get()){
			// 空循环
		}
	}
	
	@Override
	public String getRefMapperConfig() {
		return "";
	}
	
	@Override
	public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
		ClassNode node;
		try {
			node = MixinService.getService().getBytecodeProvider().getClassNode(mixinClassName);
		} catch (Exception e) {
			// A mixin whose class node cannot be read is never applied.
			return false;
		}
		// Annotations are checked in order, and the first one with a known descriptor decides the
		// result.
		List<AnnotationNode> list = new ArrayList<>(node.invisibleAnnotations);
		for(var l : list){
			switch (l.desc){
				case "Lseraphina/astralrail_cube/api/ModDisblerMixin;" :{
					// ASM stores annotation values as a name/value list, so index 1 is the value
					// of the first element, used here as a mod id. The mixin is skipped when that
					// mod is present.
					return !Static.modIds.contains((String) l.values.get(1));
				}
				case "Lseraphina/astralrail_cube/api/ModDependsMixin;" :{
					// The mixin is applied only when the named mod id is present.
					return Static.modIds.contains((String) l.values.get(1));
				}
				// Mixins with either of these annotations are always skipped.
				case "Lseraphina/astralrail_cube/api/NonDevEnvMixin;" : case "Lseraphina/astralrail_cube/api/DeprecatedMixin;": {
					return false;
				}
			}
		}
		// Mixins with none of the known annotations are applied.
		return true;
	}
	
	@Override
	public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
	
	}
	
	@Override
	public List<String> getMixins() {
		return List.of(

		);
	}
	
	@Override
	public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
	
	}
	
	@Override
	public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
	
	}
}
