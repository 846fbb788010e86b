package com.obbedor.abss.entity;

import com.obbedor.abss.entity.asset.Absinterestschedule;
import com.obbedor.abss.entity.asset.Absreturnschedule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 资产支持证券（档）
 * <br/>One tranche of an asset-backed security.
 */
public class Assetbackedsecurity {

	/** 计息日调整规则 (holiday rule for period ends) */
	private String interestcalcrule;
	/** 付息日调整规则 (holiday rule for pay dates) */
	private String interestpayrule;
	/** 付息周期单位：D、M、Y，T为一次性 (cycle unit; T pays once) */
	private String interestcycleunit;
	/** 孤立日调整，P为并入前一期 (odd-period rule; P folds it into the period before) */
	private String lonelydaysadjust;
	/** 偿还类型 (repayment type) */
	private String paybacktype;
	/** 档次，见BracketTypeEnum (tranche, see BracketTypeEnum) */
	private String bracket;
	/** 起息日 (value date) */
	private Date valuedate;
	/** 到期日 (maturity date) */
	private Date maturitydate;
	/** 首次计息日 (first interest date) */
	private Date firstinterestdate;
	/** 付息间隔 (number of units per period) */
	private Integer interestcyclenumber;
	/** 发行金额 (amount issued) */
	private BigDecimal financeamount;
	/** 回款计划，按回款日升序 (return schedule, in ascending return date) */
	public List<Absreturnschedule> assetreturnscheduleList = new ArrayList<Absreturnschedule>();
	/** 计息计划 (interest schedule) */
	public List<Absinterestschedule> assetinterestscheduleList = new ArrayList<Absinterestschedule>();

	public String getInterestcalcrule() {
		return interestcalcrule;
	}

	public void setInterestcalcrule(String interestcalcrule) {
		this.interestcalcrule = interestcalcrule;
	}

	public String getInterestpayrule() {
		return interestpayrule;
	}

	public void setInterestpayrule(String interestpayrule) {
		this.interestpayrule = interestpayrule;
	}

	public String getInterestcycleunit() {
		return interestcycleunit;
	}

	public void setInterestcycleunit(String interestcycleunit) {
		this.interestcycleunit = interestcycleunit;
	}

	public String getLonelydaysadjust() {
		return lonelydaysadjust;
	}

	public void setLonelydaysadjust(String lonelydaysadjust) {
		this.lonelydaysadjust = lonelydaysadjust;
	}

	public String getPaybacktype() {
		return paybacktype;
	}

	public void setPaybacktype(String paybacktype) {
		this.paybacktype = paybacktype;
	}

	public String getBracket() {
		return bracket;
	}

	public void setBracket(String bracket) {
		this.bracket = bracket;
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

	public Date getFirstinterestdate() {
		return firstinterestdate;
	}

	public void setFirstinterestdate(Date firstinterestdate) {
		this.firstinterestdate = firstinterestdate;
	}

	public Integer getInterestcyclenumber() {
		return interestcyclenumber;
	}

	public void setInterestcyclenumber(Integer interestcyclenumber) {
		this.interestcyclenumber = interestcyclenumber;
	}

	public BigDecimal getFinanceamount() {
		return financeamount;
	}

	public void setFinanceamount(BigDecimal financeamount) {
		this.financeamount = financeamount;
	}
}
