/*
 * Turns a linear 0..1 progress value into an eased one for the transitions. Four cubic curves from
 * (0,0) to (1,1) are sampled once, in the static initializer, into lookup tables that a nested
 * interpolator searches. The accelerate and accelerate-decelerate curves are computed directly
 * with Math.pow and Math.cos instead. Every method is static, and the tables are shared by all
 * callers.
 */
package com.mellarix.gif.maker.VideoAnimation.Animation;

import android.graphics.Path;
import android.graphics.PathMeasure;

public class AnimationHelper
{
	/**
	 * Built in the static block below and never replaced afterwards.
	 */
	private static MyInterpolator decelerateInterpolator;
	private static MyInterpolator easeInInterpolator;
	private static MyInterpolator easeOutInterpolator;
	private static MyInterpolator easeInOutInterpolator;
	
	static
	{
		Path path;
		path = new Path();
		path.moveTo(0, 0);
		path.cubicTo(0.23f, 1, .32f, 1, 1, 1);
		decelerateInterpolator = new MyInterpolator(path);
		
		path = new Path();
		path.moveTo(0, 0);
		path.cubicTo(.42f, 0, 1, 1, 1, 1);
		easeInInterpolator = new MyInterpolator(path);
		
		path = new Path();
		path.moveTo(0, 0);
		path.cubicTo(0, 0, .58f, 1, 1, 1);
		easeOutInterpolator = new MyInterpolator(path);
		
		path = new Path();
		path.moveTo(0, 0);
		path.cubicTo(.42f, 0, .58f, 1, 1, 1);
		easeInOutInterpolator = new MyInterpolator(path);
	}

	/**
	 * Raises input to the power 2*factor. With factor 2 that is input to the fourth, so 0.5 gives
	 * 0.0625.
	 */
	public static float getPositionWithAccelerateInterpolation(float input,float factor)
	{
		return (float)Math.pow(input, 2*factor);
	}
	
	public static float getPositionWithDecelerateInterpolation(float input)
	{
		return decelerateInterpolator.getInterpolation(input);
	}
	
	public static float getPositionWithAccelerateDecelerateInterpolation(float input)
	{
		// A half cosine wave. Input 0 gives cos(π)/2+0.5 = 0, input 0.5 gives 0.5, and input 1
		// gives cos(2π)/2+0.5 = 1.
		return (float)Math.cos((input+1)*Math.PI)/2.0f + 0.5f;
	}
	
	public static float getPositionWithEaseInInterpolation(float input)
	{
		return easeInInterpolator.getInterpolation(input);
	}
	
	public static float getPositionWithEaseOutInterpolation(float input)
	{
		return easeOutInterpolator.getInterpolation(input);
	}
	
	public static float getPositionWithEaseInOutInterpolation(float input)
	{
		return easeInOutInterpolator.getInterpolation(input);
	}
	
	/**
	 * Samples a Path at equal arc-length steps into parallel x and y arrays, then answers y for a
	 * given x from those arrays.
	 */
	private static class MyInterpolator
	{
		/** Distance along the path between two sampled points */
	    private static final float PRECISION = 0.002f;
	    private final float[] mX;

	    /** Array of y values associated with {@link #mX} */
	    private final float[] mY;

	    /**
	     * Create an interpolator for the specified path. See
	     * {@link android.view.animation.PathInterpolator}.
	     *
	     * @param path The path which represents the interpolation curve.
	     */
	    public MyInterpolator(Path path) {
	        PathMeasure pathMeasure = new PathMeasure(path, false /* forceClosed */);

	        float pathLength = pathMeasure.getLength();
	        // A curve from (0,0) to (1,1) is at least √2 ≈ 1.414 long, so each table holds at
	        // least 707+1 = 708 points.
	        int numPoints = (int) (pathLength / PRECISION) + 1;

	        mX = new float[numPoints];
	        mY = new float[numPoints];

	        float[] position = new float[2];
	        for (int i = 0; i < numPoints; ++i) {
	            // Dividing by numPoints-1 makes the last sample land exactly at the end of the
	            // path.
	            float distance = (i * pathLength) / (numPoints - 1);
	            pathMeasure.getPosTan(distance, position, null /* tangent */);

	            mX[i] = position[0];
	            mY[i] = position[1];
	        }
	    }

	    /**
	     * Values at or outside 0 and 1 return the end points without searching. Otherwise a binary
	     * search for x is done, which needs mX in ascending order.
	     */
	    public float getInterpolation(float input) {
	        if (input <= 0) {
	            return 0;
	        } else if (input >= 1) {
	            return 1;
	        }

	        // Search for the interpolation interval
	        int startIndex = 0;
	        int endIndex = mX.length - 1;

	        // The loop stops when the two indices are adjacent, bracketing input between
	        // mX[startIndex] and mX[endIndex].
	        while (endIndex - startIndex > 1) {
	            int midIndex = (startIndex + endIndex) / 2;
	            if (input < mX[midIndex]) {
	                endIndex = midIndex;
	            } else {
	                startIndex = midIndex;
	            }
	        }

	        float xRange = mX[endIndex] - mX[startIndex];
	        // Two samples with the same x would make the division below divide by zero, so the
	        // first y is returned instead.
	        if (xRange == 0) {
	            return mY[startIndex];
	        }

	        float tInRange = input - mX[startIndex];
	        float fraction = tInRange / xRange;

	        float startY = mY[startIndex];
	        float endY = mY[endIndex];

	        // Interpolates linearly between the two samples. For x from 0.40 to 0.42 with y from
	        // 0.50 to 0.52, input 0.41 gives fraction 0.5 and returns 0.51.
	        return startY + (fraction * (endY - startY));
	    }
	}
}
