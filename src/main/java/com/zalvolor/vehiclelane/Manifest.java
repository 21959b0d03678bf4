package com.zalvolor.vehiclelane;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.zalvolor.vehiclelane.permission.JPUSH_MESSAGE";
	}
}
