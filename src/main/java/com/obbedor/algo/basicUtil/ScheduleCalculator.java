/*
 * Builds payment schedules as sorted lists of date strings running from a start date vDate to an
 * end date mDate. Three dispatchers choose a builder by payRule: "VF" steps forward from vDate,
 * "FD" steps forward from a first payment date, and any other value steps backward from mDate.
 * Each period date comes from DateUtil.addDate as a fixed anchor plus or minus i periods, and the
 * adjusting builders pass dates and the holiday list through DateUtil.Payment_Dates_Adjust. The
 * builders gather dates in a HashSet, so duplicates collapse, then sort them as strings, which
 * matches date order for fixed-width year-first strings such as those in main. The add-payment
 * variants may return an end date that lies beyond vDate or mDate, and printA and printAll are
 * console helpers.
 */
package com.obbedor.algo.basicUtil;

import com.obbedor.algo.exception.UnitException;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScheduleCalculator {

    /**
     * 日历调整
     *
     * @param sDate 待调整日期
     * @param holidays 节假日列表
     * @param adjustRule 调整规则
     */
    public static String CalAdjustDate(String sDate, List<String> holidays, String adjustRule) throws ParseException {
        // Delegates to DateUtil.Payment_Dates_Adjust as is, so both the result and any
        // ParseException come straight from there.
        return DateUtil.Payment_Dates_Adjust(sDate, holidays, adjustRule);
    }

    /*
     * 主调整期限，按天频率，支付频率单位为 "D"
     */
    public static List<String> CalcPeriodAdjustByDay(String vDate, String mDate, String payRule, String firstPayDate,
            int period, String adjustRule, List<String> holidays) throws ParseException, UnitException {
        List<String> payDayList = CalcPeriodAdjustByDay(vDate, mDate, payRule, firstPayDate, period, "D", adjustRule,
                holidays);
        return payDayList;
    }

    /**
     * 主调整期限，按指定单位的频率
     * 
     * @param vDate
     *            开始日期
     * @param mDate
     *            结束日期
     * @param payRule
     *            支付规则(VF:从开始日期向后推算,FD/FW:从首次支付日向后推算,其它:从结束日期向前倒推)
     * @param firstPayDate
     *            首次支付日
     * @param period
     *            支付频率
     * @param payment_unit
     *            支付频率单位
     * @param adjustRule
     *            调整规则
     * @param holidays
     *            节假日列表
     * @return
     * @throws ParseException
     * @throws UnitException
     */
    public static List<String> CalcPeriodAdjustByDay(String vDate, String mDate, String payRule, String firstPayDate,
            int period, String payment_unit, String adjustRule, List<String> holidays)
            throws ParseException, UnitException {
        List<String> payDayList = new ArrayList<String>();

        // A zero period is handled before dispatch because the builders add i × 0 to the anchor,
        // so end_date would never move and their loops would not end while the start lies before
        // the end. Here vDate is kept as given and only mDate is adjusted. payRule is only read
        // when period is nonzero, so a null payRule throws NullPointerException only in the later
        // branches.
        if (period == 0) {
            payDayList.add(vDate);
            payDayList.add(DateUtil.Payment_Dates_Adjust(mDate, holidays, adjustRule));
        } else if (payRule.equals("VF")) {
            payDayList = CalcPeriodAdjustByDayVF(vDate, mDate, period, payment_unit, adjustRule, holidays);
        } else if (payRule.equals("FD")) {
            payDayList = CalcPeriodAdjustByDayFD(vDate, mDate, firstPayDate, period, payment_unit, adjustRule, holidays);
        } else if (payRule.equals("FW")) {
            // "FW" takes the same path as "FD"; nothing below tells the two apart.
            payDayList = CalcPeriodAdjustByDayFD(vDate, mDate, firstPayDate, period, payment_unit, adjustRule, holidays);
        } else {
            // Any other payRule, including an empty string, builds backward from mDate.
            payDayList = CalcPeriodAdjustByDayMB(vDate, mDate, period, payment_unit, adjustRule, holidays);
        }
        return payDayList;
    }

    /**
     * Joins vDate to a forward schedule anchored at firstPayDate, which that builder stores
     * unadjusted, so everything from vDate to firstPayDate forms one period. If firstPayDate falls
     * before vDate, those earlier dates still appear and sort ahead of vDate.
     */
    private static List<String> CalcPeriodAdjustByDayFD(String vDate, String mDate, String firstPayDate, int period,
            String payment_unit, String adjustRule, List<String> holidays) throws ParseException, UnitException {
        Set<String> sche = new HashSet<String>();
        sche.add(vDate);
        sche.addAll(CalcPeriodAdjustByDayVF(firstPayDate, mDate, period, payment_unit, adjustRule, holidays));

        List<String> list = new ArrayList<String>(sche);
        Collections.sort(list);
        return list;
    }

    // 从结束日期向前倒推
    private static List<String> CalcPeriodAdjustByDayMB(String vDate, String mDate, int period, String payment_unit,
            String adjustRule, List<String> holidays) throws ParseException, UnitException {
        Set<String> sche = new HashSet<String>();
        // vDate is never adjusted in this builder, while every inner date and mDate go through
        // Payment_Dates_Adjust.
        sche.add(vDate);
        String end_date = DateUtil.addDate(mDate, -1 * period, payment_unit);
        int i = 1;
        String adjustDate = "";
        // The loop walks back from mDate and stops at the first candidate not strictly after
        // vDate, so a candidate equal to vDate is covered by the vDate entry already in the set.
        while (DateUtil.compareDate(end_date, vDate) > 0) {
            adjustDate = DateUtil.Payment_Dates_Adjust(end_date, holidays, adjustRule);
            // Adjusted dates that come back as an empty string are skipped rather than stored.
            if (!sche.contains(adjustDate) && adjustDate.equals("") == false)
                sche.add(adjustDate);
            i += 1;
            end_date = DateUtil.addDate(mDate, -i * period, payment_unit);
        }
        sche.add(DateUtil.Payment_Dates_Adjust(mDate, holidays, adjustRule));
        List<String> list = new ArrayList<String>(sche);
        Collections.sort(list);
        return list;
    }

    // 从开始日期向后推算
    private static List<String> CalcPeriodAdjustByDayVF(String vDate, String mDate, int period, String payment_unit,
            String adjustRule, List<String> holidays) throws ParseException, UnitException {
        Set<String> sche = new HashSet<String>();
        sche.add(vDate);
        // Each step is computed from vDate rather than from the previous date, so whatever addDate
        // does to one date is not carried into the next.
        String end_date = DateUtil.addDate(vDate, period, payment_unit);
        int i = 1;
        String sDate = "";
        // A step landing exactly on mDate ends the loop and is covered by the final add after it.
        while (DateUtil.compareDate(end_date, mDate) < 0) {
            // "unchanged" is matched after trimming and lowercasing, so "Unchanged " also skips
            // adjustment. A null adjustRule throws NullPointerException here.
            if (adjustRule.trim().toLowerCase().equals("unchanged")) {
                sDate = end_date;
            } else {
                sDate = DateUtil.Payment_Dates_Adjust(end_date, holidays, adjustRule);
            }
            if (!sche.contains(sDate) && sDate.equals("") == false)
                sche.add(sDate);
            i += 1;
            end_date = DateUtil.addDate(vDate, i * period, payment_unit);
        }
        // The end date follows the same rule as the inner dates: it is taken as given for
        // "unchanged" and adjusted otherwise.
        if (adjustRule.trim().toLowerCase().equals("unchanged")) {
            sche.add(mDate);
        } else {
            sche.add(DateUtil.Payment_Dates_Adjust(mDate, holidays, adjustRule));
        }
        List<String> list = new ArrayList<String>(sche);
        Collections.sort(list);
        return list;
    }

    /*
     * 主调整期限，按年支付频率 payFreq（每年支付次数），payRule:支付规则(VF:从开始日期向后推算,FD:从首次支付日向后推算,其它:从结束日期向前倒推)
     */
    public static List<String> CalcPeriodAdjustByFreq(String vDate, String mDate, String payRule, String firstPayDate,
            int payFreq, String adjustRule, List<String> holidays) throws ParseException, UnitException {
        List<String> payDayList = new ArrayList<String>();

        // A payFreq of 0 returns here, before monthsOfFreq would divide 12 by zero.
        if (payFreq == 0) {
            payDayList.add(vDate);
            payDayList.add(DateUtil.Payment_Dates_Adjust(mDate, holidays, adjustRule));
        } else if (payRule.equals("VF")) {
            payDayList = CalcPeriodAdjustByFreqVF(vDate, mDate, payFreq, adjustRule, holidays);
        } else if (payRule.equals("FD")) {
            payDayList = CalcPeriodAdjustByFreqFD(vDate, mDate, firstPayDate, payFreq, adjustRule, holidays);
        } else {
            payDayList = CalcPeriodAdjustByFreqMB(vDate, mDate, payFreq, adjustRule, holidays);
        }
        return payDayList;
    }

    /**
     * Same joining as the by-day FD builder, with the forward part stepped in whole months from
     * firstPayDate.
     */
    private static List<String> CalcPeriodAdjustByFreqFD(String vDate, String mDate, String firstPayDate, int payFreq,
            String adjustRule, List<String> holidays) throws ParseException, UnitException {
        Set<String> sche = new HashSet<String>();
        sche.add(vDate);
        sche.addAll(CalcPeriodAdjustByFreqVF(firstPayDate, mDate, payFreq, adjustRule, holidays));

        List<String> list = new ArrayList<String>(sche);
        Collections.sort(list);
        return list;
    }

    private static List<String> CalcPeriodAdjustByFreqMB(String vDate, String mDate, int payFreq, String adjustRule,
            List<String> holidays) throws ParseException, UnitException {
        Set<String> sche = new HashSet<String>();
        sche.add(vDate);
        // Integer division means payFreq should divide 12. For example, 4 gives 3 months, 5 is cut
        // to 2, and anything above 12 throws UnitException. payFreq 0 never reaches here because
        // the dispatcher returns early.
        int month = monthsOfFreq(payFreq);
        String end_date = DateUtil.addDate(mDate, -1 * month, "M");
        int i = 1;
        // Example: vDate 2000-02-28, mDate 2004-02-28 and payFreq 1 give month 12 and candidates
        // 2003-02-28, 2002-02-28 and 2001-02-28. 2000-02-28 is not after vDate, so it ends the
        // loop.
        while (DateUtil.compareDate(end_date, vDate) > 0) {
            if (adjustRule.trim().toLowerCase().equals("unchanged")) {
                sche.add(end_date);
            } else {
                sche.add(DateUtil.Payment_Dates_Adjust(end_date, holidays, adjustRule));
            }
            i += 1;
            end_date = DateUtil.addDate(mDate, -i * month, "M");
        }
        if (adjustRule.trim().toLowerCase().equals("unchanged")) {
            sche.add(mDate);
        } else {
            sche.add(DateUtil.Payment_Dates_Adjust(mDate, holidays, adjustRule));
        }
        List<String> list = new ArrayList<String>(sche);
        Collections.sort(list);
        return list;
    }

    private static List<String> CalcPeriodAdjustByFreqVF(String vDate, String mDate, int payFreq, String adjustRule,
            List<String> holidays) throws ParseException, UnitException {
        Set<String> sche = new HashSet<String>();
        sche.add(vDate);
        // Example: payFreq 4 gives 3 months, so from vDate 2000-01-15 the candidates are
        // 2000-04-15, 2000-07-15 and so on while they stay before mDate.
        int month = monthsOfFreq(payFreq);
        String end_date = DateUtil.addDate(vDate, month, "M");
        int i = 1;
        while (DateUtil.compareDate(end_date, mDate) < 0) {
            if (adjustRule.trim().toLowerCase().equals("unchanged")) {
                sche.add(end_date);
            } else {
                sche.add(DateUtil.Payment_Dates_Adjust(end_date, holidays, adjustRule));
            }
            i += 1;
            end_date = DateUtil.addDate(vDate, i * month, "M");
        }
        if (adjustRule.trim().toLowerCase().equals("unchanged")) {
            sche.add(mDate);
        } else {
            sche.add(DateUtil.Payment_Dates_Adjust(mDate, holidays, adjustRule));
        }
        List<String> list = new ArrayList<String>(sche);
        Collections.sort(list);
        return list;
    }

    /*
     * 不调整期限，payRule:支付规则(VF:从开始日期向后推算,FD:从首次支付日向后推算,其它:从结束日期向前倒推)，payFreq：支付频率(按年)
     */
    public static List<String> CalcPeriodNoAdjust(String vDate, String mDate, String payRule, String firstPayDate,
            int payFreq) throws ParseException, UnitException {
        List<String> payDayList = new ArrayList<String>();

        // Zero frequency means one period from vDate to mDate, and it also avoids the division by
        // zero in monthsOfFreq.
        if (payFreq == 0) {
            payDayList.add(vDate);
            payDayList.add(mDate);
        } else if (payRule.equals("VF")) {
            payDayList = CalcPeriodNoAdjustVF(vDate, mDate, payFreq);
        } else if (payRule.equals("FD")) {
            payDayList = CalcPeriodNoAdjustFD(vDate, mDate, firstPayDate, payFreq);
        } else {
            payDayList = CalcPeriodNoAdjustMB(vDate, mDate, payFreq);
        }

        return payDayList;
    }

    /**
     * As in the adjusted FD builders, vDate is joined to a forward schedule that begins at
     * firstPayDate, but no date is moved for holidays.
     */
    private static List<String> CalcPeriodNoAdjustFD(String vDate, String mDate, String firstPayDate, int payFreq)
            throws ParseException, UnitException {
        Set<String> sche = new HashSet<String>();
        sche.add(vDate);
        sche.addAll(CalcPeriodNoAdjustVF(firstPayDate, mDate, payFreq));
        List<String> list = new ArrayList<String>(sche);
        Collections.sort(list);
        return list;
    }

    /**
     * Steps backward from mDate in 12 / payFreq month steps, keeping vDate and mDate as the two
     * ends with no holiday adjustment.
     */
    private static List<String> CalcPeriodNoAdjustMB(String vDate, String mDate, int payFreq) throws ParseException, UnitException {
        Set<String> sche = new HashSet<String>();
        sche.add(vDate);
        int month = monthsOfFreq(payFreq);
        String end_date = DateUtil.addDate(mDate, -1 * month, "M");
        int i = 1;
        while (DateUtil.compareDate(end_date, vDate) > 0) {
            sche.add(end_date);
            i += 1;
            end_date = DateUtil.addDate(mDate, -i * month, "M");
        }
        sche.add(mDate);
        List<String> list = new ArrayList<String>(sche);
        Collections.sort(list);
        return list;
    }
    
    /**
     * Unlike CalcPeriodNoAdjustMB, vDate itself is not added. The first backward date at or before
     * vDate becomes the start, so the schedule can begin before vDate. With main's inputs the loop
     * stops at 2000-02-28, equal to vDate, giving five yearly dates; with vDate 2000-06-01 the
     * list would still start at 2000-02-28. payFreq 0 is not guarded here, so 12 / 0 throws
     * ArithmeticException.
     */
    public static List<String> CalcPeriodNoAdjustAddPaymentMB(String vDate, String mDate, int payFreq) throws ParseException, UnitException {
        Set<String> sche = new HashSet<String>();
        int month = monthsOfFreq(payFreq);
        String end_date = DateUtil.addDate(mDate, -1 * month, "M");
        int i = 1;
        while (DateUtil.compareDate(end_date, vDate) > 0) {
            sche.add(end_date);
            i += 1;
            end_date = DateUtil.addDate(mDate, -i * month, "M");
        }
        // end_date now holds the candidate that the loop condition rejected, and the schedule
        // keeps it as its start.
        sche.add(end_date);
        sche.add(mDate);
        List<String> list = new ArrayList<String>(sche);
        Collections.sort(list);
        return list;
    }

    /**
     * vDate starts the list, and instead of mDate the last entry is the first step at or after
     * mDate. For example, vDate 2000-01-15, mDate 2001-03-01 and payFreq 2 step 6 months to
     * 2000-07-15 and 2001-01-15. 2001-07-15 then ends the loop and is kept as the final date, past
     * mDate.
     */
    public static List<String> CalcPeriodNoAdjustAddPaymentVF(String vDate, String mDate, int payFreq) throws ParseException,
            UnitException {
        Set<String> sche = new HashSet<String>();
        sche.add(vDate);
        int month = monthsOfFreq(payFreq);
        String end_date = DateUtil.addDate(vDate, month, "M");
        int i = 1;
        while (DateUtil.compareDate(end_date, mDate) < 0) {
            sche.add(end_date);
            i += 1;
            end_date = DateUtil.addDate(vDate, i * month, "M");
        }
        sche.add(end_date);
        List<String> list = new ArrayList<String>(sche);
        Collections.sort(list);
        return list;
    }
    
    /**
     * Same shape as the month-based overload, but it steps payment_freq units of payment_unit
     * instead of months derived from a yearly frequency.
     */
    public static List<String> CalcPeriodNoAdjustAddPaymentVF(String vDate, String mDate, int payment_freq, String payment_unit) throws ParseException,
    UnitException {
	Set<String> sche = new HashSet<String>();
	sche.add(vDate);
	String end_date = DateUtil.addDate(vDate, payment_freq, payment_unit);
	//频率为0时不分期，起息日至到期日为一期
	if (payment_freq == 0) {
		// Without this, a zero step would leave end_date equal to vDate and the loop would not end
		// while vDate is before mDate. With it the loop is skipped and the result is vDate and
		// mDate, although addDate was already called once with 0 above.
		end_date = mDate;
	}
	int i = 1;
	while (DateUtil.compareDate(end_date, mDate) < 0) {
		sche.add(end_date);
		i += 1;
		end_date = DateUtil.addDate(vDate, i * payment_freq, payment_unit);
	}
	sche.add(end_date);
	List<String> list = new ArrayList<String>(sche);
	Collections.sort(list);
	return list;
}
    
    /**
     * Starts the list with the earlier of vDate and firstPayDate minus one period. It then steps
     * forward from firstPayDate and keeps the first date at or after mDate as the last entry.
     * Example with payFreq 4 and firstPayDate 2000-06-30: for vDate 2000-03-10 the back step
     * 2000-03-30 is later, so vDate starts the list; for vDate 2000-04-10 the list starts at
     * 2000-03-30.
     */
    public static List<String> CalcPeriodNoAdjustAddPaymentFD(String vDate, String mDate, String firstPayDate, 
    		int payFreq) throws ParseException,
            UnitException {
        Set<String> sche = new HashSet<String>();
        int month = monthsOfFreq(payFreq);
        String end_date = DateUtil.addDate(firstPayDate, -1*month, "M");
        // This uses String.compareTo rather than DateUtil.compareDate, so the order is correct
        // only when the date text sorts in date order.
        if (end_date.compareTo(vDate) <= 0 ) {
        	sche.add(end_date);
        } else {
        	sche.add(vDate);
        }
        sche.add(firstPayDate);
        end_date = DateUtil.addDate(firstPayDate, month, "M");
        int i = 1;
        while (DateUtil.compareDate(end_date, mDate) < 0) {
            sche.add(end_date);
            i += 1;
            end_date = DateUtil.addDate(firstPayDate, i * month, "M");
        }
        sche.add(end_date);
        List<String> list = new ArrayList<String>(sche);
        Collections.sort(list);
        return list;
    }

    /**
     * Ends with mDate itself: the first step at or after mDate only stops the loop and is not
     * stored, so the last period may be shorter than the rest.
     */
    private static List<String> CalcPeriodNoAdjustVF(String vDate, String mDate, int payFreq) throws ParseException,
            UnitException {
        Set<String> sche = new HashSet<String>();
        sche.add(vDate);
        int month = monthsOfFreq(payFreq);
        String end_date = DateUtil.addDate(vDate, month, "M");
        int i = 1;
        while (DateUtil.compareDate(end_date, mDate) < 0) {
            sche.add(end_date);
            i += 1;
            end_date = DateUtil.addDate(vDate, i * month, "M");
        }
        sche.add(mDate);
        List<String> list = new ArrayList<String>(sche);
        Collections.sort(list);
        return list;
    }

    /*
     * 每年支付次数折算的月数，超过每年12次时无法按月推算
     */
    private static int monthsOfFreq(int payFreq) throws UnitException {
        // Values 7 through 12 all give a one-month step.
        int month = 12 / payFreq;
        if (month == 0) {
            throw new UnitException();
        }
        return month;
    }

    public static void main(String[] args) throws Exception {
        // Sample run of the backward add-payment builder with yearly steps over four years.
        List<String> list = CalcPeriodNoAdjustAddPaymentMB("2000-02-28", "2004-02-28", 1);
        for (String string : list) {
            System.out.println(string);
        }
    }

    public static void printA(List<?> list) {
        // Any exception, including the NullPointerException from a null list, is printed as a
        // stack trace instead of being thrown.
        try {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                System.out.println(list.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印每个元素所有 getter 的返回值
    public static void printAll(List<?> list) {
        try {
            int size = list.size();
            System.out.println(size);
            for (int i = 0; i < size; i++) {
                Class<?> clz = Class.forName(list.get(i).getClass().getName());
                // getMethods returns public methods, inherited ones included, in no fixed order,
                // so getClass from Object is printed as well.
                Method[] ms = clz.getMethods();
                for (Method m : ms) {
                    if (m.getName().startsWith("get")) {
                        // invoke passes no arguments, so a public get method that takes parameters
                        // throws. Because the catch surrounds the whole loop, printing stops at
                        // that point.
                        System.out.println(m.getName().substring(3) + ":\t" + m.invoke(list.get(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
