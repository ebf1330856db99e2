package com.bailongma.utils.dumpcrash;

import com.autonavi.common.tool.CrashLogUtil;

import unnamed.Logger;

/**
 * Tells of an install error in the app's log.
 */
public class OnInstallErrorListenerImpl implements CrashLogUtil.OnInstallErrorListener {

	@Override
	public void onInstallError(Throwable throwable) {
		Logger.getInstance().log("The app's install is broken; reinstall it", throwable);
	}
}
