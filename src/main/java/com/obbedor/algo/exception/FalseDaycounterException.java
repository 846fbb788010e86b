/*
 * Checked AlgoException subtype with no fields or constructors of its own.
 */
package com.obbedor.algo.exception;

/**
 * 
 * @Description: daycounter异常
 *
 */
public class FalseDaycounterException extends AlgoException{
	private static final long serialVersionUID = 911360735383086124L;
}
