/*
 * Base for multi-argument functions: evaluate checks the argument array with
 * ArgumentChecker.noNulls, then passes it to the subclass's evaluateFunction.
 */
package com.obbedor.financial.math.function;

import com.obbedor.financial.ArgumentChecker;

/**
 * Abstract class representing a multi-variable function.
 */
public abstract class FunctionND<S, T> implements Function<S, T> {

  @Override
  public T evaluate(S... x) {
    /*
     * 对传入的array进行参数非空检测
     */
    ArgumentChecker.noNulls(x, "x");
    /*
     *  evaluate函数的实现
     */
    return evaluateFunction(x);
  }

  protected abstract T evaluateFunction(S[] values);

}
