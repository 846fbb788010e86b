package com.obbedor.financial.math.rootfinding;

import com.obbedor.financial.math.function.Function1D;

/**
 * 
 * @param <S>           Type of the inputs to the function ('x' variables).
 * @param <T>           Type of the outputs of the function ('y' values).
 */
public interface SingleRootFinder<S,T> {

  /**
   * The meaning and count of the arguments are left to each implementation.
   */
  S getRoot(Function1D<S, T> function, S... arguments);
}
