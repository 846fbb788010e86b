/*
 * Checks that inverting a diagonal matrix overwrites each diagonal entry with its reciprocal and
 * returns true.
 */
package com.obbedor.algo.math.matrix.linalg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.impl.DenseDoubleMatrix2D;

import org.junit.jupiter.api.Test;

/**
 * 对角矩阵求逆
 */
class DiagonalTest {

	@Test
	void invertsTheDiagonalInPlace() {
		DoubleMatrix2D a = new DenseDoubleMatrix2D(new double[][] {{2, 0}, {0, 4}});
		assertTrue(Diagonal.inverse(a));
		assertArrayEquals(new double[][] {{0.5, 0}, {0, 0.25}}, a.toArray());
		// A zero on the diagonal has no reciprocal, so the call returns false.
		assertFalse(Diagonal.inverse(new DenseDoubleMatrix2D(new double[][] {{2, 0}, {0, 0}})));
	}
}
