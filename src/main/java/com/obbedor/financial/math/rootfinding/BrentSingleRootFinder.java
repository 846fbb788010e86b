package com.obbedor.financial.math.rootfinding;

import com.obbedor.financial.MathException;
import com.obbedor.financial.math.function.Function1D;

/**
 * Brent's algorithm
 * <p>
 * Perform linear and quadratic interpolation of root to converge.
 */
public class BrentSingleRootFinder extends RealSingleRootFinder {

	/**
	 * 公差
	 */
  private static final double ZERO = 1e-16;
  /**
   * 最大迭代次数
   */
  private static final int MAX_ITER = 100;
  
  /**
   * 可接受精度
   */
  private final double _accuracy;
  
  public BrentSingleRootFinder() {
    this(1.e-15);
  }

  public BrentSingleRootFinder(double accuracy) {
    _accuracy = accuracy;
  }

  @Override
  public Double getRoot(Function1D<Double, Double> function, Double lowerBound, Double upperBound) {
    checkInputs(function, lowerBound, upperBound);
    //下界
    double x1 = lowerBound;
    //上界
    double x2 = upperBound;
    
    // Starting x3 at the upper bound makes f2 and f3 share a sign, so the first pass sets the
    // bracket to [x1, x2].
    double x3 = upperBound;
    double delta = 0;
    double oldDelta = 0;
    //下界函数值
    double f1 = function.evaluate(x1);
    //上界函数值
    double f2 = function.evaluate(x2);
    double f3 = f2;
    
	//最大迭代次数
    for (int i = 0; i < MAX_ITER; i++) {
      // When f2 and f3 share a sign, x3 is reset to the previous point and the step to the full
      // interval. This keeps the root between x2 and x3.
      if ((f2 > 0 && f3 > 0) || (f2 < 0 && f3 < 0)) {
        x3 = x1;
        f3 = f1;
        delta = x2 - x1;
        oldDelta = delta;
      }
      /*
       * get smallest magnitude evaluation
       */
      if (Math.abs(f3) < Math.abs(f2)) {
        // The swap leaves x2 holding the smallest |f|, and x2 is the estimate that gets returned.
        x1 = x2;
        x2 = x3;
        x3 = x1;
        f1 = f2;
        f2 = f3;
        f3 = f1;
      }
      /*
       * If half the distance between x2 and x3 is within tolerance accuracy, return
       */
      double eps = 2. * ZERO * Math.abs(x2) + .5 * _accuracy;
      /*	x2与x3距离的一半	*/
      double xMid = (x3 - x2) / 2.;
      if (Math.abs(xMid) <= eps) {
        return x2;
      }
      /*
       * compute using Van Wijngaarden-Decker-Brent method
       */
      if ( (Math.abs(oldDelta) >= eps) &&  (Math.abs(f1) > Math.abs(f2)) ) {
        double r4 = f2 / f1;
        double r1, r2, r3;
        
        // When x1 equals x3, this is a secant step; otherwise it is inverse quadratic
        // interpolation.
        if (Math.abs(x1 - x3) < ZERO) {
          r1 = 2.0 * xMid * r4;
          r2 = 1 - r4;
        }
        else {
          r2 = f1 / f3;
          r3 = f2 / f3;
          r1 = r4 * (2.0 * xMid * r2 * (r2 - r3) - (x2 - x1) * (r3 - 1.0));
          r2 = (r2 - 1.0) * (r3 - 1.0) * (r4 - 1.0);
        }
        if (r1 > 0) {
          r2 *= -1;
        }
        r1 = Math.abs(r1);
        /*
         * Set delta to the value computed by van Wijngaarden-Decker-brent formula
         */
        double min1 = 3.*xMid*r2-Math.abs(eps*r2);
        double min2 = Math.abs(oldDelta * r2);
        // The interpolated step is accepted only if it is small relative to the interval and to
        // the previous step. Otherwise the method bisects.
        if (2.*r1 < ( min1 < min2 ? min1 : min2 ) ){
          oldDelta = delta;
          delta = r1 / r2;
        }
        else {
          /*
           * Defaults to bisection
           */
          delta = xMid;
          oldDelta = delta;
        }
      }
      else {
        /*
         * Defaults to bisection
         */
        delta = xMid;
        oldDelta = delta;
      }
      /*
       * Adjust new interval
       */
      x1 = x2;
      f1 = f2;
      // A step smaller than eps is replaced by eps toward the midpoint, so x2 always moves.
      if (Math.abs(delta) > eps) {
        x2 += delta;
      }
      else {
        /*
         * Moves it by eps in right direction
         */
        x2 += Math.copySign(eps, xMid);
        /*
         * Evaluates function at the new point
         */
        f2 = function.evaluate(x2);
      }
      /*
       * Calculates new function values
       */
      f1 = function.evaluate(x1);
      // All three points are re-evaluated, which costs at least three function calls per
      // iteration.
      f2 = function.evaluate(x2);
      f3 = function.evaluate(x3);
    }
    throw new MathException("Could not converge to root in " + MAX_ITER + " attempts");
  }
}
