/*
 * Exercises payment schedule generation: rolling dates back from maturity, shifting dates that
 * fall on holidays by the chosen convention, and rejecting more than twelve payments a year.
 */
package com.obbedor.algo.basicUtil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obbedor.algo.exception.UnitException;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * 付息计划
 */
class ScheduleCalculatorTest {

	@Test
	void rollsBackFromMaturity() throws Exception {
		// Each date keeps the 28th, even in leap years whose February has a 29th.
		assertEquals(Arrays.asList("2000-02-28", "2001-02-28", "2002-02-28", "2003-02-28", "2004-02-28"),
				ScheduleCalculator.CalcPeriodNoAdjustAddPaymentMB("2000-02-28", "2004-02-28", 1));
	}

	@Test
	void adjustsForHolidaysUnlessUnchanged() throws Exception {
		List<String> holidays = Arrays.asList("2024-04-15", "2024-04-16");
		// Only the 15 April date falls on a holiday; with S it moves past both holidays to the
		// 17th, and the later dates stay on the 15th.
		assertEquals(Arrays.asList("2024-01-15", "2024-04-17", "2024-07-15", "2024-10-15", "2025-01-15"),
				ScheduleCalculator.CalcPeriodAdjustByFreq("2024-01-15", "2025-01-15", "VF", null, 4, "S", holidays));
		// With unchanged the same holidays leave every date as it is.
		assertEquals(Arrays.asList("2024-01-15", "2024-04-15", "2024-07-15", "2024-10-15", "2025-01-15"),
				ScheduleCalculator.CalcPeriodAdjustByFreq("2024-01-15", "2025-01-15", "VF", null, 4, "unchanged", holidays));
	}

	@Test
	@Timeout(value = 5, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void refusesMoreThanTwelvePaymentsAYear() {
		// The limit holds for both MB and VF and for the unadjusted builder; the five-second
		// timeout fails the test instead of letting it hang.
		List<String> holidays = Arrays.asList();
		assertThrows(UnitException.class,
				() -> ScheduleCalculator.CalcPeriodAdjustByFreq("2024-01-15", "2024-03-15", "MB", null, 52, "S", holidays));
		assertThrows(UnitException.class,
				() -> ScheduleCalculator.CalcPeriodAdjustByFreq("2024-01-15", "2024-03-15", "VF", null, 52, "S", holidays));
		assertThrows(UnitException.class, () -> ScheduleCalculator.CalcPeriodNoAdjust("2024-01-15", "2024-03-15", "VF", null, 52));
	}
}
