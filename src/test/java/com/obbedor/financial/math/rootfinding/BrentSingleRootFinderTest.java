/*
 * Checks Brent root finding on x² − 2 and the argument checks of the finder and the function.
 */
package com.obbedor.financial.math.rootfinding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obbedor.financial.MathException;
import com.obbedor.financial.math.function.Function1D;

import org.junit.jupiter.api.Test;

/**
 * Brent求根与函数参数检查
 */
class BrentSingleRootFinderTest {

	private static final Function1D<Double, Double> SQUARE_LESS_TWO = new Function1D<Double, Double>() {
		@Override
		public Double evaluate(Double x) {
			return x * x - 2;
		}
	};

	@Test
	void findsTheRootBetweenBracketingBounds() {
		RealSingleRootFinder finder = new BrentSingleRootFinder();
		// On [0, 2] the function runs from −2 to 2, so the root √2 lies between.
		assertEquals(Math.sqrt(2), finder.getRoot(SQUARE_LESS_TWO, 0.0, 2.0), 1e-12);
		// On [2, 3] both ends are positive (2 and 7), so no root is bracketed.
		assertThrows(MathException.class, () -> finder.getRoot(SQUARE_LESS_TWO, 2.0, 3.0));
		assertThrows(IllegalArgumentException.class, () -> finder.getRoot(SQUARE_LESS_TWO, null, 2.0));
	}

	@Test
	void functionRefusesNullArguments() {
		assertThrows(IllegalArgumentException.class, () -> SQUARE_LESS_TWO.evaluate(1.0, null));
	}
}
