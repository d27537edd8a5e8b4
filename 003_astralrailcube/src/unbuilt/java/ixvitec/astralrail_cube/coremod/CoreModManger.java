/*
 * Holds a static list of transformers and hands each one to the instance returned by
 * Static.getInst() when loadCore runs, logging how many succeeded.
 */
package ixvitec.astralrail_cube.coremod;

import java.util.ArrayList;
import java.util.List;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.logger.Logger;
import ixvitec.astralrail_cube.logger.LoggerFactory;

/**
 * Registers every {@code MyTransformer} in {@link #transformer} with the instrumentation instance.
 */
public class CoreModManger {
	static final Logger LOGGER = LoggerFactory.getLogger(CoreModManger.class);

	/**
	 * Mutable and package-visible; entries must be added before loadCore is called, since the list
	 * is read only once per call and starts empty.
	 */
	final static List<MyTransformer> transformer = new ArrayList<>();

	public static void loadCore(){
		int count = 0;

		LOGGER.info("register transformers...");
		for(var tt:transformer){
			try {
				// A failing registration is logged by its message and skipped, so the loop still
				// tries the remaining transformers.
				Static.getInst().addTransformer(tt);
				count++;
			}catch (Exception exception){
				LOGGER.error(exception.getMessage());
			}
		}
		// The first number counts only successful registrations, so for example "loaded 2 / 3"
		// means one transformer threw.
		LOGGER.info("loaded {} / {} count transformer",count,transformer.size());
	}
}
