/*
 * Groups five mutable counters of one bundle install; each static getter returns the holder's own
 * Counter, so a caller changes the shared count in place.
 */
package unnamed;

/**
 * The five counters of a bundle install, read by BsStatsMap.
 */
public final class BsStatsHolder {

	public final Counter installStart = new Counter();
	public final Counter incrementCount = new Counter();
	public final Counter newCount = new Counter();
	public final Counter oldCount = new Counter();
	public final Counter installProgress = new Counter();

	public static Counter getInstallStart(BsStatsHolder holder) {
		return holder.installStart;
	}

	public static Counter getIncrementCount(BsStatsHolder holder) {
		return holder.incrementCount;
	}

	public static Counter getNewCount(BsStatsHolder holder) {
		return holder.newCount;
	}

	public static Counter getOldCount(BsStatsHolder holder) {
		return holder.oldCount;
	}

	public static Counter getInstallProgress(BsStatsHolder holder) {
		return holder.installProgress;
	}

	/**
	 * A bare long starting at zero; nothing here guards it across threads, so callers handle that.
	 */
	public static final class Counter {
		public long value;
	}
}
