package com.obbedor.financial.math.function;

/**
 * 一元函数
 * <br/>A function of one variable. The varargs evaluate keeps FunctionND's null check and hands
 * its one argument to evaluate(S).
 */
public abstract class Function1D<S, T> extends FunctionND<S, T> {

	@Override
	protected T evaluateFunction(S[] x) {
		return evaluate(x[0]);
	}

	/**
	 * @param x 自变量
	 * @return 函数值
	 */
	public abstract T evaluate(S x);
}
