package com.company.title;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
	/** Whether we should include debug functionality in the app. For things like debug menus, for example. */
	public static final boolean DEBUG = true;
}
