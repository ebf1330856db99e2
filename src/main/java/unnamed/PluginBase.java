package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A part of the app that is set going once, when the app starts.
 */
public abstract class PluginBase {

	public abstract void initPlugin(Context context);

	@NonNull
	public abstract String getName();
}
