package com.obbedor.financial.math.rootfinding;

import com.obbedor.financial.ArgumentChecker;
import com.obbedor.financial.MathException;
import com.obbedor.financial.math.function.Function1D;

/**
 * 实数一元函数求根
 * <br/>Finds a root of a real function of one variable between two bounds.
 */
public abstract class RealSingleRootFinder implements SingleRootFinder<Double, Double> {

	/**
	 * @param startingPoints 下界、上界 (the lower and the upper bound)
	 */
	@Override
	public Double getRoot(Function1D<Double, Double> function, Double... startingPoints) {
		return getRoot(function, startingPoints[0], startingPoints[1]);
	}

	/**
	 * @param function 函数
	 * @param lowerBound 下界
	 * @param upperBound 上界
	 * @return 根
	 */
	public abstract Double getRoot(Function1D<Double, Double> function, Double lowerBound, Double upperBound);

	/**
	 * 检查输入：函数和上下界非空，且上下界的函数值异号
	 * <br/>Rejects a null function or bound, and bounds whose function values have the same sign.
	 */
	protected void checkInputs(Function1D<Double, Double> function, Double lowerBound, Double upperBound) {
		ArgumentChecker.noNulls(new Object[] {function, lowerBound, upperBound}, "function and bounds");
		double lowerValue = function.evaluate(lowerBound);
		double upperValue = function.evaluate(upperBound);
		if ((lowerValue > 0 && upperValue > 0) || (lowerValue < 0 && upperValue < 0)) {
			throw new MathException("[" + lowerBound + ", " + upperBound + "] does not bracket a root: f = "
					+ lowerValue + " and " + upperValue);
		}
	}
}
