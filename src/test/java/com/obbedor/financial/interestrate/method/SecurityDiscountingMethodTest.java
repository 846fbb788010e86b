/*
 * Checks the effective-interest method for bond holdings: valuing a payment at a yield, solving
 * for the effective yield of a trade, amortizing a premium to maturity, and blending several
 * trades by a moving average weighted by the positions left after sales.
 */
package com.obbedor.financial.interestrate.method;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obbedor.algo.basicUtil.DateUtil;
import com.obbedor.algo.sec.FlSec;
import com.obbedor.algo.sec.model.AlgInterScheduleBond;
import com.obbedor.financial.instrument.bond.FluctuatingBondTransactionDefinition;
import com.obbedor.financial.interestrate.definition.AmortizationResult;
import com.obbedor.financial.interestrate.definition.FluctuatingBondSecurity;
import com.obbedor.financial.payments.CouponFixed;
import com.obbedor.financial.payments.PaymentFixed;
import com.obbedor.financial.payments.PaymentSchedule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 实际利率法：折现、有效收益率与加权平均摊销
 */
class SecurityDiscountingMethodTest {

	private static final SecurityDiscountingMethod METHOD = SecurityDiscountingMethod.INSTANCE;

	private static Date day(String date) {
		return DateUtil.convertStringToDate(date);
	}

	/** 5% annual coupons per 100 face */
	private static List<AlgInterScheduleBond> annualFivePercent(String issueDate, String encashDate) {
		// With an empty holiday list no payment date is shifted.
		return FlSec.generateSche(issueDate, encashDate, 0.05, 1, "A/A", "VF", null, new ArrayList<String>(), "S", "J");
	}

	private static FluctuatingBondTransactionDefinition trade(List<AlgInterScheduleBond> schedule, String settlement,
			double quantity, double price) {
		return new FluctuatingBondTransactionDefinition(schedule, day(settlement), quantity, price);
	}

	@Test
	void discountsAndFindsTheEffectiveYield() {
		FluctuatingBondSecurity bond = new FluctuatingBondSecurity(
				new PaymentSchedule<CouponFixed>(Collections.<CouponFixed>emptyList()),
				new PaymentSchedule<PaymentFixed>(Arrays.asList(new PaymentFixed(2, 100))));
		// A single payment of 100 at time 2 gives 100 × 1.05² = 110.25 at a 5% yield.
		assertEquals(110.25, METHOD.discountFromYield(bond, 0.05), 1e-12);

		// Bought at 100 on the issue day, the effective yield equals the 5% coupon and the dirty
		// price stays at par.
		AmortizationResult atPar = trade(annualFivePercent("2021-01-15", "2023-01-15"), "2021-01-15", 100, 100)
				.toAmortization(day("2021-01-15"));
		assertEquals(0.05, atPar.getYield().doubleValue(), 1e-12);
		assertEquals(100, atPar.getDirtyPrice().doubleValue(), 1e-9);
	}

	@Test
	void amortizesToTheCleanPremiumAtMaturity() {
		// bought at 101 dirty with 182 of 366 days' interest accrued
		AmortizationResult result = trade(annualFivePercent("2020-01-15", "2023-01-15"), "2020-07-15", 100, 101)
				.toAmortization(day("2023-01-15"));
		// 2020-01-15 to 2021-01-15 has 366 days, so 5 × 182/366 is accrued; amortization must
		// carry the clean cost, 101 minus that, up to the 100 redeemed.
		assertEquals(100 - (101 - 5.0 * 182 / 366), result.getAmortizationSum().doubleValue(), 1e-9);
		// At maturity the holding is redeemed, so no dirty price remains.
		assertEquals(0.0, result.getDirtyPrice().doubleValue(), 0.0);
	}

	@Test
	void movingAverageWeightsByPositionsLeftAfterSales() {
		List<AlgInterScheduleBond> schedule = annualFivePercent("2020-01-15", "2023-01-15");
		FluctuatingBondTransactionDefinition first = trade(schedule, "2020-07-15", 100, 101);
		FluctuatingBondTransactionDefinition second = trade(schedule, "2020-09-15", 300, 99);
		Date date = day("2021-06-30");
		// The sale is a negative quantity, and the average must equal each lot's own result
		// weighted by what is left of that lot.
		AmortizationResult average = METHOD.amortizationByMovingAverage(date,
				Arrays.asList(first, second, trade(schedule, "2020-10-15", -100, 100)));
		AmortizationResult one = first.toAmortization(date);
		AmortizationResult two = second.toAmortization(date);
		// the sale of 100 out of 400 leaves 75 and 225
		assertEquals((75 * one.getYield().doubleValue() + 225 * two.getYield().doubleValue()) / 300,
				average.getYield().doubleValue(), 1e-12);
		// Amortization is averaged with the same weights as the yield.
		assertEquals((75 * one.getAmortization().doubleValue() + 225 * two.getAmortization().doubleValue()) / 300,
				average.getAmortization().doubleValue(), 1e-12);
	}
}
