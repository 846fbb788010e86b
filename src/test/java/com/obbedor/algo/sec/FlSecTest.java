/*
 * Checks floating-rate bond calculations per 100 face: accrued interest split at reset dates,
 * price from yield and its inverse, remaining years, duration and PVBP figures, schedule cash
 * flows with holiday-shifted payment days, and cash flows rescaled to projected coupons within
 * bounds.
 */
package com.obbedor.algo.sec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obbedor.algo.sec.model.AlgInterScheduleBond;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 浮动利率债券：应计利息、价格、收益率、剩余期限、久期与现金流修正
 */
class FlSecTest {

	/**
	 * Half-yearly flows of 1.5, with 100 redeemed in the last, at times given in years.
	 */
	private static final double[] FLOWS = {1.5, 1.5, 1.5, 1.5, 101.5};
	private static final double[] TIMES = {0.33, 0.83, 1.33, 1.83, 2.33};

	@Test
	void accruedInterestSplitsAtResetDates() {
		AlgInterScheduleBond period = new AlgInterScheduleBond();
		period.setTotalInterestStartDay("2000-01-05");
		period.setTotalInterestEndDay("2000-07-05");
		period.setInterestStartDay("2000-02-05");
		period.setInterestEndDay("2000-06-05");
		// Rates pair with reset dates by index; accrual to 2000-05-10 is 100 × (29×0.03 + 61×0.04
		// + 5×0.05) / (2 × 182).
		String[] reset = {"2000-01-05", "2000-03-05", "2000-05-05", "2001-01-06", "2001-03-11"};
		double[] rate = {0.03, 0.04, 0.05, 0.06, 0.07};
		// 29 days at 3%, 61 at 4% and 5 at 5% of a 182-day half-year
		assertEquals(0.97802197802198,
				FlSec.accureirByPaperIrForSche(period, "2000-05-10", reset, rate, 2, "A/A", "J"), 1e-12);
		// on the period end the coupon is paid
		assertEquals(0.0, FlSec.accureirByPaperIr(period, "2000-06-05", reset, rate, 2, "A/A", "J"), 0.0);
	}

	@Test
	void priceAndYieldAreInverse() {
		assertEquals(100.5074962, FlSec.priceByYtm(FLOWS, TIMES, 0.03, 2), 1e-6);
		// With several flows the yield found must price back to 101.
		double ytm = FlSec.ytmByPrice(FLOWS, TIMES, 101, 2);
		assertEquals(0.0278032, ytm, 1e-6);
		assertEquals(101, FlSec.priceByYtm(FLOWS, TIMES, ytm, 2), 1e-7);
		// one flow is discounted with simple interest
		assertEquals(100.5050005, FlSec.priceByYtm(new double[] {101.5}, new double[] {0.33}, 0.03, 2), 1e-6);
		// One flow: 101.5/(1 + y×0.33) = 100 gives y = 0.015/0.33.
		assertEquals(0.0454545454, FlSec.ytmByPrice(new double[] {101.5}, new double[] {0.33}, 100, 2), 1e-9);
	}

	@Test
	void remainingYearsDurationAndPvbp() {
		// Quarterly coupons fall on the 27th: five whole quarters remain after 2009-02-27, plus 6
		// of the 92 days from 2008-11-27, so 5/4 + 6/(92×4).
		assertEquals(1.26630434782609, FlSec.encashYears("2003-03-06", "2010-05-27", "2009-02-21", 4), 1e-12);
		assertEquals(0.0, FlSec.encashYears("2000-11-26", "2010-01-26", "2010-01-26", 2), 0.0);
		assertArrayEquals(new double[] {0.5, 0.49261, 2.89239},
				FlSec.durationByFwdCashflow(0.03, new double[] {0.5, 0.5, 100.5}, new double[] {0.5, 1.0, 1.5}, 2), 1e-5);
		assertEquals(0.0161584033587587, FlSec.getCashflowPVPB(0.0649, new double[] {2.875, 2.875, 2.875, 102.875},
				new double[] {0.247252747252747, 0.747252747252747, 1.247252747252747, 1.747252747252747}, 2), 1e-12);
	}

	@Test
	void scheduleCashFlowsAndTimes() {
		List<AlgInterScheduleBond> schedule = FlSec.generateSche("2020-01-15", "2023-01-15", 0.05, 1, "A/A", "VF",
				null, Arrays.asList("2022-01-15"), "S", "J");
		assertEquals(3, schedule.size());
		// 2022-01-15 is a holiday, so S pays a day later.
		assertEquals("2022-01-16", schedule.get(1).getInterestPayDay());
		// The last cash is the 5 coupon plus the 100 redeemed.
		assertEquals(105.0, schedule.get(2).getCashpay(), 1e-12);
		// a schedule that cannot be built is an error, not an empty list
		assertThrows(IllegalArgumentException.class, () -> FlSec.generateSche("2020-01-15", "2023-01-15", 0.05, 0, "A/A", "VF",
				null, Arrays.<String>asList(), "S", "J"));
		// Times run to the unadjusted period end 2022-01-15, not to the shifted payment day
		// 2022-01-16.
		double[][] flows = FlSec.encashYearsAndCashFlow("2021-07-15", schedule, 1);
		// the period paid on 2021-01-15 is gone; 184 days of the next one remain
		assertArrayEquals(new double[] {5, 105}, flows[0], 1e-12);
		assertArrayEquals(new double[] {184.0 / 365, 1 + 184.0 / 365}, flows[1], 1e-12);
	}

	@Test
	void cashFlowRescalesInterestWithinCapAndFloor() {
		List<AlgInterScheduleBond> schedule = FlSec.generateSche("2020-01-15", "2022-01-15", 0.05, 1, "A/A", "VF",
				null, Arrays.<String>asList(), "S", "J");
		for (AlgInterScheduleBond period : schedule) {
			period.setBasicrate(0.03);
			period.setCoefficient(1.0);
		}
		schedule.get(0).setSpreadrate_8(0.02);
		schedule.get(1).setSpreadrate_8(0.01);
		// projected coupons 0.05 and 0.04 against the current 0.05
		double[][] open = FlSec.cashFlow("2020-01-15", schedule, FlSec.encashYearsAndCashFlow("2020-01-15", schedule, 1), null, null);
		// The first coupon stays 5; the second becomes 5 × 0.04/0.05 = 4, added to the 100
		// redeemed.
		assertArrayEquals(new double[] {5, 104}, open[0], 1e-12);
		assertArrayEquals(new double[] {1, 2}, open[1], 1e-12);
		// The projected 0.05 is cut to 0.045 and 0.04 is raised to 0.042, so the first bound acts
		// as a cap and the second as a floor.
		double[][] bounded = FlSec.cashFlow("2020-01-15", schedule, FlSec.encashYearsAndCashFlow("2020-01-15", schedule, 1), 0.045, 0.042);
		assertArrayEquals(new double[] {4.5, 104.2}, bounded[0], 1e-12);
	}
}
