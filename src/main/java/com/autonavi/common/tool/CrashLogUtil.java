package com.autonavi.common.tool;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import unnamed.CrashConfigProvider;

/**
 * Writes a crash log on an uncaught exception, then hands the exception on to the handler that was
 * there before.
 */
public final class CrashLogUtil {

	/**
	 * Told of a crash that comes from a broken install: a class or a native library that the app
	 * ships is missing.
	 */
	public interface OnInstallErrorListener {
		void onInstallError(Throwable throwable);
	}

	public static CrashConfigProvider provider;
	public static OnInstallErrorListener installErrorListener;
	public static String crashNotifyFilePath;
	public static Thread.UncaughtExceptionHandler previousHandler;

	public static final Thread.UncaughtExceptionHandler HANDLER = new Thread.UncaughtExceptionHandler() {
		@Override
		public void uncaughtException(Thread thread, Throwable throwable) {
			try {
				onCrash(thread, throwable);
			} finally {
				if (previousHandler != null) {
					previousHandler.uncaughtException(thread, throwable);
				} else {
					throwable.printStackTrace();
				}
			}
		}
	};

	/**
	 * Installs the crash handler once; a later call only changes the provider.
	 */
	public static synchronized void initCrashLog(CrashConfigProvider configProvider) {
		provider = configProvider;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != HANDLER) {
			previousHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(HANDLER);
		}
	}

	public static void setOnInstallErrorListener(OnInstallErrorListener listener) {
		installErrorListener = listener;
	}

	public static void setCrashNotifyFilePath(String path) {
		crashNotifyFilePath = path;
	}

	public static void onCrash(Thread thread, Throwable throwable) {
		if (installErrorListener != null && isInstallError(throwable)) {
			installErrorListener.onInstallError(throwable);
		}
		if (crashNotifyFilePath == null || provider == null) {
			return;
		}
		File notifyFile = new File(crashNotifyFilePath);
		File log = new File(notifyFile.getParentFile(), provider.getCrashLogName());
		try (PrintWriter writer = new PrintWriter(new FileWriter(log, true))) {
			writer.println("Crash " + new Date() + " in thread " + thread.getName() + ", app " + provider.getAppVersion());
			writer.print(CrashLogRecorder.dump());
			throwable.printStackTrace(writer);
			writer.println();
			notifyFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean isInstallError(Throwable throwable) {
		for (Throwable t = throwable; t != null; t = t.getCause()) {
			if (t instanceof UnsatisfiedLinkError || t instanceof NoClassDefFoundError
					|| t instanceof ClassNotFoundException) {
				return true;
			}
		}
		return false;
	}
}
