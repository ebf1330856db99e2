package unnamed;

/**
 * What a CP diff JSON holds: its bundles and their total size.
 */
public class DiffResult {

	public int bundleCount;
	public long totalSize;
}
