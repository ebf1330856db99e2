/*
 * Copies five counters from holder at construction, each as a decimal string under its "bs_" key;
 * later changes in holder do not show up in the map.
 */
package unnamed;

import java.util.HashMap;

public final class BsStatsMap extends HashMap<String, String> {

	public final BsStatsHolder holder;

	public BsStatsMap(BsStatsHolder holder) {
		super();
		this.holder = holder;
		put("bs_i_st", Long.toString(BsStatsHolder.getInstallStart(holder).value));
		put("bs_c_inc", Long.toString(BsStatsHolder.getIncrementCount(holder).value));
		put("bs_c_new_c", Long.toString(BsStatsHolder.getNewCount(holder).value));
		put("bs_c_old_c", Long.toString(BsStatsHolder.getOldCount(holder).value));
		put("bs_i_pro", Long.toString(BsStatsHolder.getInstallProgress(holder).value));
	}
}
