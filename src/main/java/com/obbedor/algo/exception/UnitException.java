/*
 * Checked AlgoException subtype with no fields or constructors of its own.
 */
package com.obbedor.algo.exception;

public class UnitException extends AlgoException{	
	private static final long serialVersionUID = 4914124900689678018L;
}
