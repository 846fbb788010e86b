/*
 * Checked base exception; the algorithm error types shown here extend it.
 */
package com.obbedor.algo.exception;

/**
 * 
 * @Description: 算法异常基类
 *
 */
public class AlgoException extends Exception {	
	private static final long serialVersionUID = -909220654383737984L;
}
