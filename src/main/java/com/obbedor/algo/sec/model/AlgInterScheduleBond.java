package com.obbedor.algo.sec.model;

/**
 * 付息计划的一期：计息起止日、支付日及现金流
 * <br/>One period of a payment schedule: accrual dates, pay day and cash flows.
 */
public class AlgInterScheduleBond {

	/** 计息起始日（实际） (actual start of the accrual period) */
	private String interestStartDay;
	/** 计息结束日（实际） (actual end of the accrual period) */
	private String interestEndDay;
	/** 支付日 (pay day, after holiday adjustment) */
	private String interestPayDay;
	/** 理论起始日 (theoretical (grid) start of the period) */
	private String totalInterestStartDay;
	/** 理论结束日 (theoretical (grid) end of the period) */
	private String totalInterestEndDay;
	/** 票面利率 (coupon rate) */
	private double coupon;
	/** 本息和 (cash paid: interest, plus principal on the last period) */
	private double cashpay;
	/** 利息和 (interest of the period) */
	private double accrueintAmt;
	/** 剩余期限（年） (time to the payment in years) */
	private double annualizedTerm;
	/** 基准利率 (basic (reference) rate) */
	private double basicrate;
	/** 基准利率系数 (multiplier of the basic rate) */
	private double coefficient;
	/** 利差 (spread added to the basic rate) */
	private double spreadrate_8;

	public String getInterestStartDay() {
		return interestStartDay;
	}

	public void setInterestStartDay(String interestStartDay) {
		this.interestStartDay = interestStartDay;
	}

	public String getInterestEndDay() {
		return interestEndDay;
	}

	public void setInterestEndDay(String interestEndDay) {
		this.interestEndDay = interestEndDay;
	}

	public String getInterestPayDay() {
		return interestPayDay;
	}

	public void setInterestPayDay(String interestPayDay) {
		this.interestPayDay = interestPayDay;
	}

	public String getTotalInterestStartDay() {
		return totalInterestStartDay;
	}

	public void setTotalInterestStartDay(String totalInterestStartDay) {
		this.totalInterestStartDay = totalInterestStartDay;
	}

	public String getTotalInterestEndDay() {
		return totalInterestEndDay;
	}

	public void setTotalInterestEndDay(String totalInterestEndDay) {
		this.totalInterestEndDay = totalInterestEndDay;
	}

	public double getCoupon() {
		return coupon;
	}

	public void setCoupon(double coupon) {
		this.coupon = coupon;
	}

	public double getCashpay() {
		return cashpay;
	}

	public void setCashpay(double cashpay) {
		this.cashpay = cashpay;
	}

	public double getAccrueintAmt() {
		return accrueintAmt;
	}

	public void setAccrueintAmt(double accrueintAmt) {
		this.accrueintAmt = accrueintAmt;
	}

	public double getAnnualizedTerm() {
		return annualizedTerm;
	}

	public void setAnnualizedTerm(double annualizedTerm) {
		this.annualizedTerm = annualizedTerm;
	}

	public double getBasicrate() {
		return basicrate;
	}

	public void setBasicrate(double basicrate) {
		this.basicrate = basicrate;
	}

	public double getCoefficient() {
		return coefficient;
	}

	public void setCoefficient(double coefficient) {
		this.coefficient = coefficient;
	}

	public double getSpreadrate_8() {
		return spreadrate_8;
	}

	public void setSpreadrate_8(double spreadrate_8) {
		this.spreadrate_8 = spreadrate_8;
	}
}
