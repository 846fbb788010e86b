package com.obbedor.financial.payments;

/**
 * 固定利息支付
 * <br/>A fixed coupon amount paid at a time.
 */
public class CouponFixed extends PaymentFixed {

	public CouponFixed(double paymentTime, double amount) {
		super(paymentTime, amount);
	}
}
