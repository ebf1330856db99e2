package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class BundleFileUtil {

	/**
	 * Whether bundle_info.json and diff_version.json are written (a setting).
	 */
	public static boolean isEnabled() {
		return Boolean.parseBoolean(ServerConfig.getInstance().getValue("bundle_file_enabled"));
	}

	/**
	 * Whether the tasks of a rejected patch list download again (a setting).
	 */
	public static boolean canRetry() {
		return Boolean.parseBoolean(ServerConfig.getInstance().getValue("patch_retry_enabled"));
	}

	public static void writeFile(String content, String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			Logger.getInstance().log("Can't write " + path, e);
		}
	}

	public static boolean isDirEmpty(String dir) {
		return listBundles(dir).isEmpty();
	}

	/**
	 * The names of the files in the directory.
	 */
	public static List<String> listBundles(String dir) {
		List<String> names = new ArrayList<>();
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					names.add(file.getName());
				}
			}
		}
		return names;
	}
}
