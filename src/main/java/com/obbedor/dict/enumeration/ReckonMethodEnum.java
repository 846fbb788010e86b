package com.obbedor.dict.enumeration;

import com.obbedor.algo.basicUtil.AlgCommonConstants;

/**
 * 推算方式
 * <br/>How a schedule is reckoned. The code is the payRule that ScheduleCalculator reads.
 */
public enum ReckonMethodEnum {
	到期日向前(AlgCommonConstants.SCHEDULE_CAL_RULE_MB);

	private final String code;

	private ReckonMethodEnum(String code) {
		this.code = code;
	}

	/** 代码值 (the code stored and compared) */
	public String toCode() {
		return code;
	}
}
