/*
 * Float arithmetic helpers that send sums, differences, products and quotients through BigDecimal
 * and round half up to a requested number of decimal places. Two string helpers compare decimal
 * strings and parse a float with a fallback of zero.
 */
package com.zennorix.health.ui.thyroid.widget.indicator;

import java.math.BigDecimal;

/**
 * 精度计算类
 * 
 */
public class ArithUtil {
	public static float roundToScale(float num,int scale){
		if( scale < 0 )
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		// Dividing by 1 at the given scale rounds half up, so 1.25f at scale 1 gives 1.3. The
		// float is taken at its shortest decimal form first.
		return new BigDecimal(Float.toString(num)).divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	public static float add2(float a, float b) {
		// new BigDecimal(float) takes the float's exact binary value, unlike the string path in
		// roundToScale; the sum is narrowed back to float without rounding.
		BigDecimal aNumber = new BigDecimal(a);
		BigDecimal bNumber = new BigDecimal(b);
		return aNumber.add(bNumber).floatValue();
	}
	
	public static float addAndRound(float a, float b, int scale) {
		return new BigDecimal(a).add(new BigDecimal(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
	}
	
	public static float subtract2(float a, float b) {
		return new BigDecimal(a).subtract(new BigDecimal(b)).floatValue();
	}
	
	public static float multiplyOneDecimal(float a, float b){
		return multiplyAndRound(a,b,1);
	}
	
	/**
	 * The exact product is narrowed to float, then roundToScale rounds it half up: 1.5f and 0.5f
	 * at scale 1 give 0.75, which becomes 0.8.
	 */
	public static float multiplyAndRound(float a, float b, int scale){
		return roundToScale(new BigDecimal(a).multiply(new BigDecimal(b)).floatValue(),scale);
	}
	
	public static float divideAndRound(float a, float b, int scale){
		if( scale < 0 )
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		// A b of zero makes divide throw ArithmeticException; 1f and 3f at scale 2 give 0.33.
		return new BigDecimal(a).divide(new BigDecimal(b), scale, BigDecimal.ROUND_HALF_UP).floatValue();
	}
	
	public static int centsRemainder(float a, float b){
		// Both values are scaled to hundredths and rounded to ints, so the remainder is in whole
		// cents: 1.25f and 0.5f give 125 % 50 = 25. A b below half a cent rounds to 0 and throws
		// ArithmeticException.
		int aInt = Math.round(a * 100);
		int bInt = Math.round(b * 100);
		return aInt % bInt;
	}
	
	public static boolean isGreaterThan(String a, String b){
		// Both strings must parse as BigDecimal; compareTo ignores scale, so "1.0" against "1" is
		// not greater.
		return new BigDecimal(a).compareTo(new BigDecimal(b)) > 0;
	}

	public static float parseFloatOrZero(String s){
		// Any parse failure, null input included, leaves the result at 0.
		float r = 0;
		try {
			r = Float.parseFloat(s);
		} catch (Exception e) {}
		return r;
	}

	 public static double roundDouble(double v, int s) {
	        // Scales by 10^s, rounds to the nearest whole number and scales back: 1.237 at s = 2
	        // gives 123.7, then 124, then 1.24.
	        double power = Math.pow(10, s);
	        return (double)Math.round(v * power) / power;
	    }
}
