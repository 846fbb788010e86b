package com.obbedor.dict.enumeration;

/**
 * 证券档次
 * <br/>Tranche of an asset-backed security.
 */
public enum BracketTypeEnum {
	次级档("SUB");

	private final String code;

	private BracketTypeEnum(String code) {
		this.code = code;
	}

	/** 代码值 (the code stored and compared) */
	public String toCode() {
		return code;
	}
}
