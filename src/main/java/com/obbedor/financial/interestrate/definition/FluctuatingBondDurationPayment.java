package com.obbedor.financial.interestrate.definition;

import com.obbedor.financial.payments.CouponFixed;
import com.obbedor.financial.payments.PaymentFixed;
import com.obbedor.financial.payments.PaymentSchedule;

/**
 * 持有期间收到的现金流
 * <br/>The cash flows received while the bond was held.
 */
public class FluctuatingBondDurationPayment extends FluctuatingBondSecurity {

	public FluctuatingBondDurationPayment(PaymentSchedule<CouponFixed> coupon, PaymentSchedule<PaymentFixed> nominal) {
		super(coupon, nominal);
	}
}
