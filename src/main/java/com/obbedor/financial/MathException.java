package com.obbedor.financial;

/**
 * 数值计算异常（非受检）
 * <br/>Unchecked: a numerical method could not produce a result.
 */
public class MathException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MathException(String message) {
		super(message);
	}
}
