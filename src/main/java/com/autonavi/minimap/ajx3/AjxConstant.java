package com.autonavi.minimap.ajx3;

public final class AjxConstant {

	/**
	 * The version of the AJX library the app is built with. It is set at class load, not a
	 * compile-time constant.
	 */
	public static String AAR_VERSION = "3.0.0";
}
