/*
 * Checks money-market accrual where the rate resets at given dates: simple interest sums each
 * segment's days times its rate, compound interest multiplies the segments' growth factors, both
 * up to a cut-off date, and period schedules are filled with each period's cash.
 */
package com.obbedor.algo.rateMarket;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obbedor.algo.basicUtil.DateUtil;
import com.obbedor.algo.sec.model.AlgInterScheduleBond;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 货币市场计息：按重定价分段，单利或复利
 */
class MoneyMarketTest {

	/**
	 * Reset dates pair with RATE by index; each rate holds from its date until the next reset.
	 */
	private static final String[] RESET = {"2011-04-03", "2011-06-03", "2011-07-21"};
	private static final double[] RATE = {0.03, 0.04, 0.05};

	@Test
	void accruesAcrossResetSegments() {
		// Simple A/365: 31 days at 3%, 48 at 4% and 11 at 5% up to cDate 2011-08-01 give 3.4/365.
		assertEquals(0.00931506849315,
				MoneyMarket.accureirByPaperIrForSingle("2011-05-03", "2011-09-01", "2011-08-01", RESET, RATE, "A/365"), 1e-12);
		// Compound: (1 + 0.03×31/365)(1 + 0.04×48/365)(1 + 0.05×11/365) − 1.
		assertEquals(0.009340257,
				MoneyMarket.accureirByPaperIrForCompound("2011-05-03", "2011-09-01", "2011-08-01", RESET, RATE, "A/365"), 1e-9);
		// The same days over 360 give 3.4/360.
		assertEquals(0.00944444444444,
				MoneyMarket.accureirByPaperIr("2011-05-03", "2011-09-01", "2011-08-01", RESET, RATE, "A/360", "S"), 1e-12);
		assertEquals(0.009470338,
				MoneyMarket.accureirByPaperIr("2011-05-03", "2011-09-01", "2011-08-01", RESET, RATE, "A/360", "C"), 1e-9);
		// cDate after the end accrues nothing
		assertEquals(0.0,
				MoneyMarket.accureirByPaperIr("2011-05-03", "2011-07-01", "2011-08-01", RESET, RATE, "A/360", "S"), 0.0);
	}

	/**
	 * Quarterly: 0.04/4 × 46/92 = 0.005; monthly: 0.06/12 × 15/30 = 0.0025.
	 */
	@Test
	void accruesByRateTimeType() {
		// 46 of the 92 days of the quarter ending 2024-06-30
		assertEquals(0.005, MoneyMarket.accureirByRateTimeType("2024-05-15", "2024-06-30", "2024-06-30", 0.04, "Q"), 1e-12);
		// 15 of the 30 days of the month ending 2024-05-15
		assertEquals(0.0025, MoneyMarket.accureirByRateTimeType("2024-05-01", "2024-05-16", "2024-05-15", 0.06, "M"), 1e-12);
		// other types have no period to divide by
		assertEquals(0.0, DateUtil.getUnitsByRateTimeType("2024-05-15", "2024-06-30", "2024-06-30", "Y"), 0.0);
	}

	@Test
	void fillsEachPeriodsCash() {
		List<String> holidays = Arrays.asList("2012-05-04", "2012-05-05");
		String[] reset = {"2011-05-04", "2011-08-04", "2011-11-04", "2012-02-04"};
		double[] rate = {0.03, 0.04, 0.05, 0.06};

		List<AlgInterScheduleBond> single = MoneyMarket.generateScheForSingle(
				MoneyMarket.generateSche("2011-05-04", "2012-05-04", 6, "M", holidays, "S"), reset, rate, "A/360");
		assertEquals(2, single.size());
		assertEquals("2011-11-04", single.get(0).getInterestEndDay());
		// The payment date 2012-05-04 and the next day are holidays, so S moves payment to
		// 2012-05-06.
		assertEquals("2012-05-06", single.get(1).getInterestPayDay());
		// 92 days at 3% and 92 at 4% over 360 give 6.44/360.
		assertEquals(0.01788888888889, single.get(0).getCashpay(), 1e-12);
		// 92 days at 5% and 90 at 6% give 10/360, counted to the period end 2012-05-04 rather than
		// the shifted payment day.
		assertEquals(0.02777777777778, single.get(1).getCashpay(), 1e-12);

		List<AlgInterScheduleBond> compound = MoneyMarket.generateScheForCompound(
				MoneyMarket.generateSche("2011-05-04", "2012-05-04", 6, "M", holidays, "S"), reset, rate, "A/365");
		assertEquals(0.017720074, compound.get(0).getCashpay(), 1e-9);
		assertEquals(0.027583712, compound.get(1).getCashpay(), 1e-9);
	}
}
