/*
 * Checks the numeric helpers: a weighted sum, two rounding calls that disagree on a half-way
 * value, a BigDecimal comparison within half a unit of the given decimal place, and interpolation
 * that samples a curve on a 0.05 grid through given key points.
 */
package com.obbedor.algo.basicUtil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * 加权求和、舍入、比较与曲线插值
 */
class BasicUtilTest {

	@Test
	void weightedSumRoundingAndEquality() {
		// 1×0.1 + 2×0.2 + 3×0.3 − 4×0.4 = −0.2, so a negative weight subtracts.
		assertEquals(-0.2, BasicUtil.sumDoubleArrayWeight(Arrays.asList(1.0, 2.0, 3.0, 4.0),
				Arrays.asList(0.1, 0.2, 0.3, -0.4)), 1e-12);
		assertEquals(2.68, BasicUtil.getPrecision(2.675, 2), 0.0);
		assertEquals(2.67, BasicUtil.setScale(2.675, 2), 0.0);
		// tolerance 1/(2*10^2) = 0.005, the limit itself included
		assertTrue(BasicUtil.equals(new BigDecimal("1.005"), new BigDecimal("1.000"), 2));
		assertFalse(BasicUtil.equals(new BigDecimal("1.006"), new BigDecimal("1.000"), 2));
	}

	@Test
	void curveInterpolationPassesThroughKeyPoints() {
		Double[][] curve = BasicUtil.interpolation(new Double[][] {{0.0, 0.0}, {1.0, 1.0}, {3.0, 1.0}});
		// 0, 0.05, ..., 2.95, then 3
		assertEquals(61, curve.length);
		for (int i = 0; i < curve.length; i++) {
			assertEquals(i * 0.05, curve[i][0], 1e-9);
		}
		assertEquals(0.0, curve[0][1], 1e-12);
		assertEquals(1.0, curve[20][1], 1e-12);
		assertEquals(1.0, curve[60][1], 1e-12);
		// slopes 1, (2*1 + 1*0)/3 and 0 at the key points
		assertEquals(0.5 + 0.125 - 0.125 * 2 / 3, curve[10][1], 1e-12);
		assertEquals(1 + 0.125 * 2 * 2 / 3, curve[40][1], 1e-12);

		// Collinear points of slope 2 with uneven spacing must give samples exactly on y = 2x − 1.
		Double[][] line = BasicUtil.interpolation(new Double[][] {{1.0, 1.0}, {2.0, 3.0}, {4.0, 7.0}});
		for (Double[] point : line) {
			assertEquals(2 * point[0] - 1, point[1], 1e-12);
		}
	}
}
