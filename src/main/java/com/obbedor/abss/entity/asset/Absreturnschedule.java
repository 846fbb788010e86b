package com.obbedor.abss.entity.asset;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 资产支持证券回款计划的一期
 * <br/>One repayment of an asset-backed security.
 */
public class Absreturnschedule {

	/** 回款日期 (return date) */
	private Date returndate;
	/** 支付日期 (pay date) */
	private Date paydate;
	/** 还款总额 (amount repaid) */
	private BigDecimal payamounttotal;

	public Date getReturndate() {
		return returndate;
	}

	public void setReturndate(Date returndate) {
		this.returndate = returndate;
	}

	public Date getPaydate() {
		return paydate;
	}

	public void setPaydate(Date paydate) {
		this.paydate = paydate;
	}

	public BigDecimal getPayamounttotal() {
		return payamounttotal;
	}

	public void setPayamounttotal(BigDecimal payamounttotal) {
		this.payamounttotal = payamounttotal;
	}
}
