package com.obbedor.financial.math.function;

/**
 * A multi-variable function.
 */
public interface Function<S, T> {

  /**
   * 
   * @param x The value to evaluate the function at.
   * @return The value of the function at x.
   */
  T evaluate(S... x);
}
