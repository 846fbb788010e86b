package com.obbedor.dict.enumeration;

/**
 * 利率单位类型
 * <br/>Unit of a quoted rate: quarterly or monthly.
 */
public enum RateTimeTypeEnum {
	季利率("Q"),
	月利率("M");

	private final String code;

	private RateTimeTypeEnum(String code) {
		this.code = code;
	}

	/** 代码值 (the code stored and compared) */
	public String toCode() {
		return code;
	}
}
