package com.obbedor.abss.entity;

import java.util.Date;

/**
 * 费用计划的一期
 * <br/>One period of a fee schedule.
 */
public class Feeschedule {

	/** 开始日期 (start date) */
	private Date startdate;
	/** 结束日期 (end date) */
	private Date enddate;
	/** 支付日期 (pay date) */
	private Date paydate;
	/** 所属费用 (the fee this period belongs to) */
	public Feebasicinfo feebasicinfo;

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
}
