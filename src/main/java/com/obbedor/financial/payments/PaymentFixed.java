package com.obbedor.financial.payments;

/**
 * 固定金额支付
 * <br/>A fixed amount paid at a time, in years from the payment to the valuation date.
 */
public class PaymentFixed {

	/** 支付时间（年），支付日到估值日 (years from the payment to the valuation date) */
	private final double paymentTime;
	/** 支付金额 (amount) */
	private final double amount;

	public PaymentFixed(double paymentTime, double amount) {
		this.paymentTime = paymentTime;
		this.amount = amount;
	}

	public double getPaymentTime() {
		return paymentTime;
	}

	public double getAmount() {
		return amount;
	}
}
