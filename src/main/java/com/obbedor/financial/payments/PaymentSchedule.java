package com.obbedor.financial.payments;

import java.util.List;

/**
 * 一组支付
 * <br/>A list of payments of one kind.
 */
public class PaymentSchedule<P extends PaymentFixed> {

	private final List<P> payments;

	public PaymentSchedule(List<P> payments) {
		this.payments = payments;
	}

	public List<P> getPayments() {
		return payments;
	}
}
