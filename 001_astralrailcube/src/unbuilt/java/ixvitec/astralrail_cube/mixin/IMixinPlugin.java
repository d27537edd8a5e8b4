/*
 * Filters mixins by marker annotations and starts two background threads when the plugin class is
 * first loaded. shouldApplyMixin loads the target class through the Mixin bytecode provider and
 * scans its invisible annotations. It returns at the first recognized marker: false for the
 * non-dev and deprecated markers, or a check against Static.modIds for the mod dependency and
 * disabler markers. The static initializer checks for Optifine on one thread, showing a Swing
 * error dialog through FrameUtil, and loads an instrumentation agent on another. The remaining
 * callbacks are empty or return empty results.
 */
package ixvitec.astralrail_cube.mixin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.service.MixinService;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.util.FrameUtil;
import ixvitec.astralrail_cube.util.jave.InstrumentationHelper;
import ixvitec.astralrail_cube.util.logger.Logger;
import ixvitec.astralrail_cube.util.logger.LoggerFactory;

public class IMixinPlugin implements IMixinConfigPlugin {
	static final Logger LOGGER = LoggerFactory.getLogger(IMixinPlugin.class);

	public void onLoad(String s) {
	}

	/**
	 * Returns an empty string, not null, as the refmap name.
	 */
	public String getRefMapperConfig() {
		return "";
	}

	@Override
	public boolean shouldApplyMixin(String className,String targetClass) {
		ClassNode targetClassNode;
		try {
			// Any failure while loading the target class node makes the plugin skip this mixin
			// instead of letting the exception escape.
			targetClassNode=MixinService.getService().getBytecodeProvider().getClassNode(targetClass);
		}catch (Exception ex){
			return false;
		}
		// The first marker annotation found on the mixin class decides whether it is applied
		List<AnnotationNode>annotationNodeList=new ArrayList<>(targetClassNode.invisibleAnnotations);
		for(AnnotationNode annotationNode:annotationNodeList){
			String annotationName=annotationNode.desc;
			switch (annotationName){
				case"Lseraphina/astralrail_cube/api/NonDevEnvMixin;",
					"Lseraphina/astralrail_cube/api/DeprecatedMixin;"->{
					return false;
				}
				case"Lseraphina/astralrail_cube/api/ModDependsMixin;"->{
					// ASM stores annotation values as alternating name and value entries, so index
					// 1 is the first element's value, e.g. values ["value", id] tests
					// Static.modIds for id.
					return Static.modIds.contains((String) annotationNode.values.get(1));
				}
				case"Lseraphina/astralrail_cube/api/ModDisblerMixin;"->{
					// This is the inverse of the dependency marker: the mixin applies only while
					// the named mod id is absent.
					return (!Static.modIds.contains((String) annotationNode.values.get(1)));
				}
			}
		}
		// Targets with no annotations, or only unrecognized ones, get the mixin.
		return true;
	}

	public void acceptTargets(Set<String> set,Set<String> set1) {
	}

	/**
	 * An empty list adds no mixins beyond those named in the config.
	 */
	public List<String> getMixins() {
		return List.of();
	}

	public void preApply(String s,ClassNode classNode,String s1,IMixinInfo iMixinInfo) {
	}

	public void postApply(String s,ClassNode classNode,String s1,IMixinInfo iMixinInfo) {
	}

	static {
		// This flag is shared with FrameUtil.createError and is set to true before the dialog is
		// built.
		AtomicBoolean isStopGame=new AtomicBoolean(false);
		LOGGER.info("mixin load");
		// The check runs on its own thread, so the static initializer returns without waiting for
		// the dialog.
		new Thread(()->{
			if(Static.isOptifinePresent()){
				isStopGame.set(true);
				Static.LOGGER.error(
					"Detected that Optifine is installed in your modpack. For optimal gameplay experience and mod stability, please Liquidation it."
				);
				try {
					// invokeAndWait blocks only this worker thread until the dialog code has run
					// on the Swing event thread. An interruption or an exception thrown inside is
					// only logged.
					SwingUtilities.invokeAndWait(()->{
						String message = """
								Detected that Optifine is installed in your modpack.
								
								For optimal gameplay experience and mod stability, please Liquidation it.
								
								Continuing with Optifine may cause:
								• Game crashes
								• Visual glitches
								• Performance issues
								• Mod incompatibilities""";
						JTextArea messageArea=new JTextArea(message);
						JLabel iconLabel=new JLabel("Optifine Detected");
						FrameUtil.createError(isStopGame,messageArea,iconLabel,"Mod Compatibility Warning");
					});
				} catch (InterruptedException | InvocationTargetException e) {
					LOGGER.exception(e);
				}
			}
		}).start();
		// The agent load also runs on its own thread, so the initializer does not wait for it, and
		// it may run before or after the Optifine check.
		Thread agentThread=new Thread(InstrumentationHelper::loadAgent);
		agentThread.start();
	}
}
