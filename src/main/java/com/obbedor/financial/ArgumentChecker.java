package com.obbedor.financial;

/**
 * 参数检查
 * <br/>Argument checks shared by the financial package.
 */
public class ArgumentChecker {

	/**
	 * 检查数组及其元素均非空
	 * <br/>Throws IllegalArgumentException naming the argument when the array or any element is null.
	 * @param array 待检查的数组
	 * @param name 参数名
	 */
	public static void noNulls(Object[] array, String name) {
		if (array == null) {
			throw new IllegalArgumentException("Input " + name + " must not be null");
		}
		for (int i = 0; i < array.length; i++) {
			if (array[i] == null) {
				throw new IllegalArgumentException("Input " + name + " must not contain null, at index " + i);
			}
		}
	}
}
