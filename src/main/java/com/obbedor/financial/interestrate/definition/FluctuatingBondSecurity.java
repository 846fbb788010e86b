package com.obbedor.financial.interestrate.definition;

import com.obbedor.financial.payments.CouponFixed;
import com.obbedor.financial.payments.PaymentFixed;
import com.obbedor.financial.payments.PaymentSchedule;

/**
 * 浮动利率证券的现金流：利息和本金
 * <br/>A bond's cash flows: its coupons and its principal payments.
 */
public class FluctuatingBondSecurity {

	/** 利息支付 (coupons) */
	private final PaymentSchedule<CouponFixed> coupon;
	/** 本金支付 (principal payments) */
	private final PaymentSchedule<PaymentFixed> nominal;

	public FluctuatingBondSecurity(PaymentSchedule<CouponFixed> coupon, PaymentSchedule<PaymentFixed> nominal) {
		this.coupon = coupon;
		this.nominal = nominal;
	}

	public PaymentSchedule<CouponFixed> getCoupon() {
		return coupon;
	}

	public PaymentSchedule<PaymentFixed> getNominal() {
		return nominal;
	}
}
