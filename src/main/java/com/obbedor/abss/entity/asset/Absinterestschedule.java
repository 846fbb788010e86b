package com.obbedor.abss.entity.asset;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 资产支持证券计息计划的一期
 * <br/>One period of an asset-backed security's interest schedule.
 */
public class Absinterestschedule {

	/** 开始日期 (start date) */
	private Date startdate;
	/** 结束日期 (end date) */
	private Date enddate;
	/** 支付日期 (pay date) */
	private Date paydate;
	/** 计息本金 (nominal the interest is computed on) */
	private BigDecimal basenominal;

	public Date getStartdate() {
		return startdate;
	}

	public void setStartdate(Date startdate) {
		this.startdate = startdate;
	}

	public Date getEnddate() {
		return enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	public Date getPaydate() {
		return paydate;
	}

	public void setPaydate(Date paydate) {
		this.paydate = paydate;
	}

	public BigDecimal getBasenominal() {
		return basenominal;
	}

	public void setBasenominal(BigDecimal basenominal) {
		this.basenominal = basenominal;
	}
}
