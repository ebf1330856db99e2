/*
 * Gives the app's private files directory from the context.
 */
package com.autonavi.utils.os;

import android.content.Context;

import java.io.File;

public final class AppUtil {

	public static File getFilesDir(Context context) {
		return context.getFilesDir();
	}
}
