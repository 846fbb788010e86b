package com.obbedor.abss.entity;

import java.util.Date;

/**
 * 费用基本信息
 * <br/>Basic terms of a fee of a securitization product.
 */
public class Feebasicinfo {

	/** 计息日调整规则 (holiday rule for period ends) */
	private String feecalcrule;
	/** 付息日调整规则 (holiday rule for pay dates) */
	private String feepayrule;
	/** 费用周期单位：D、M、Y，T为一次性 (cycle unit; T is a one-off fee) */
	private String feecycleunit;
	/** 推算方式，见ReckonMethodEnum (reckoning method, see ReckonMethodEnum) */
	private String reckonmethod;
	/** 孤立日调整，P为并入前一期 (odd-period rule; P folds it into its neighbour) */
	private String lonelydaysadjust;
	/** 起息日 (value date) */
	private Date valuedate;
	/** 到期日 (maturity date) */
	private Date maturitydate;
	/** 首次支付日 (first pay date) */
	private Date firstpaydate;
	/** 首次计费日 (first fee date) */
	private Date firstfeedate;
	/** 周期数 (number of units per cycle) */
	private Integer feecyclenumber;

	public String getFeecalcrule() {
		return feecalcrule;
	}

	public void setFeecalcrule(String feecalcrule) {
		this.feecalcrule = feecalcrule;
	}

	public String getFeepayrule() {
		return feepayrule;
	}

	public void setFeepayrule(String feepayrule) {
		this.feepayrule = feepayrule;
	}

	public String getFeecycleunit() {
		return feecycleunit;
	}

	public void setFeecycleunit(String feecycleunit) {
		this.feecycleunit = feecycleunit;
	}

	public String getReckonmethod() {
		return reckonmethod;
	}

	public void setReckonmethod(String reckonmethod) {
		this.reckonmethod = reckonmethod;
	}

	public String getLonelydaysadjust() {
		return lonelydaysadjust;
	}

	public void setLonelydaysadjust(String lonelydaysadjust) {
		this.lonelydaysadjust = lonelydaysadjust;
	}

	public Date getValuedate() {
		return valuedate;
	}

	public void setValuedate(Date valuedate) {
		this.valuedate = valuedate;
	}

	public Date getMaturitydate() {
		return maturitydate;
	}

	public void setMaturitydate(Date maturitydate) {
		this.maturitydate = maturitydate;
	}

	public Date getFirstpaydate() {
		return firstpaydate;
	}

	public void setFirstpaydate(Date firstpaydate) {
		this.firstpaydate = firstpaydate;
	}

	public Date getFirstfeedate() {
		return firstfeedate;
	}

	public void setFirstfeedate(Date firstfeedate) {
		this.firstfeedate = firstfeedate;
	}

	public Integer getFeecyclenumber() {
		return feecyclenumber;
	}

	public void setFeecyclenumber(Integer feecyclenumber) {
		this.feecyclenumber = feecyclenumber;
	}
}
