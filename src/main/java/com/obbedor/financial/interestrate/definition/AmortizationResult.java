package com.obbedor.financial.interestrate.definition;

import java.math.BigDecimal;

/**
 * 摊销结果（每100面额）
 * <br/>Result of an effective-yield amortization, per 100 face.
 */
public class AmortizationResult {

	/** 周期摊余本金 (amortized cost at the start of the period) */
	private final BigDecimal periodPrincipal;
	/** 本期摊销 (amortization of the period) */
	private final BigDecimal amortization;
	/** 实际利率 (effective annual yield) */
	private final BigDecimal yield;
	/** 本期实际利息 (effective interest of the period) */
	private final BigDecimal periodEffectiveInterest;
	/** 累计摊销 (amortization since purchase) */
	private final BigDecimal amortizationSum;
	/** 全价 (dirty price) */
	private final BigDecimal dirtyPrice;

	public AmortizationResult(BigDecimal periodPrincipal, BigDecimal amortization, BigDecimal yield,
			BigDecimal periodEffectiveInterest, BigDecimal amortizationSum, BigDecimal dirtyPrice) {
		this.periodPrincipal = periodPrincipal;
		this.amortization = amortization;
		this.yield = yield;
		this.periodEffectiveInterest = periodEffectiveInterest;
		this.amortizationSum = amortizationSum;
		this.dirtyPrice = dirtyPrice;
	}

	public BigDecimal getPeriodPrincipal() {
		return periodPrincipal;
	}

	public BigDecimal getAmortization() {
		return amortization;
	}

	public BigDecimal getYield() {
		return yield;
	}

	public BigDecimal getPeriodEffectiveInterest() {
		return periodEffectiveInterest;
	}

	public BigDecimal getAmortizationSum() {
		return amortizationSum;
	}

	public BigDecimal getDirtyPrice() {
		return dirtyPrice;
	}
}
