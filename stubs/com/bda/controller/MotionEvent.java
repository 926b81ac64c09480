package com.bda.controller;

/** Stand-in for the MOGA controller SDK's stick event. */
public class MotionEvent {
	public static final int AXIS_X = 0;
	public static final int AXIS_Y = 1;

	private final float[] mAxes;

	public MotionEvent(float x, float y) {
		mAxes = new float[] { x, y };
	}

	public float getAxisValue(int axis) {
		return mAxes[axis];
	}
}
