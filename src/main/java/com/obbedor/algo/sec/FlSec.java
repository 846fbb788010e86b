/*
 * Computes accrued interest, payment schedules, remaining terms, projected cash flows, prices,
 * yields and rate sensitivities for floating-rate bonds, all through static methods with no shared
 * state. A schedule of AlgInterScheduleBond periods is built by generateSche, then filled with
 * per-period interest and cash by a second generateSche overload that splits each period at the
 * coupon reset dates. interScheduleBond and encashYearsAndCashFlow cut that schedule down to the
 * periods from a valuation date onward, attaching each period's remaining term in years. The
 * resulting cash-flow and term arrays feed priceByYtm, ytmByPrice, float_duration,
 * durationByFwdCashflow and the DV01 helpers. Every accrual path ends in the eight-argument
 * accureirByPaperIrForSche, which applies the day-count basis to a single rate over a single date
 * span.
 */
package com.obbedor.algo.sec;

import com.obbedor.algo.basicUtil.AlgCommonConstants;
import com.obbedor.algo.basicUtil.BasicUtil;
import com.obbedor.algo.basicUtil.BasisDays;
import com.obbedor.algo.basicUtil.DateUtil;
import com.obbedor.algo.basicUtil.ScheduleCalculator;
import com.obbedor.algo.exception.UnitException;
import com.obbedor.algo.sec.model.AlgInterScheduleBond;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Float Rate Bond Price
 * <br/>浮动利率债券常用信息计算
 */
public class FlSec {
	
	/**
	 * 计算浮息债券到某日(cDate)为止的应计利息(按面额计算)。
	 * <br/>cDate等于付息期结束日时返回0。
	 * @param interScheduleBond
	 * @param cDate
	 * 		当前日期，格式为 YYYY-MM-DD
	 * @param resetDate
	 * 		重定价日
	 * @param couponRate
	 * 		票面利率
	 * @param payFreq
	 * 		付息频率
	 * @param basis
	 * 		算头不算尾原则。计息基准
	 * 		澳大利亚债券：A/365
	 * 		其他：A/A
	 * @param intPayRule
	 * 		付息规则
	 * 		J：一般付息规则（按付息频率）
	 * 		D：按天数多少付息的非常规付息规则
	 * @return
	 */
	public static double accureirByPaperIr(AlgInterScheduleBond interScheduleBond,
			String cDate,String[] resetDate,double[] couponRate,int payFreq,String basis,String intPayRule)
	{
		
		// Accrued interest restarts on the period's interest end day, so this returns zero there.
		// The delegate checks its range with an inclusive end, so on that same day it would
		// instead give the whole period's interest, which is what schedule building relies on.
		if(cDate.compareTo(interScheduleBond.getInterestEndDay())==0)return 0;
		
		double accureIr = accureirByPaperIrForSche(interScheduleBond,cDate,resetDate,couponRate,payFreq,basis,intPayRule);
		
		return accureIr;
	}
	
	/**
	 * 计算浮息债券到某日(cDate)为止的应计利息(按面额计算)。
	 * <br/>cDate等于某付息期结束日时返回0。
	 * @param listInterScheduleBond
	 * @param cDate
	 * 		当前日期，格式为 YYYY-MM-DD
	 * @param resetDate
	 * 		重定价日
	 * @param couponRate
	 * 		票面利率
	 * @param payFreq
	 * 		付息频率
	 * @param basis
	 * 		算头不算尾原则。计息基准
	 * 		澳大利亚债券：A/365
	 * 		其他：A/A
	 * @param intPayRule
	 * 		付息规则
	 * 		J：一般付息规则（按付息频率）
	 * 		D：按天数多少付息的非常规付息规则
	 * @return
	 */
	public static double accureirByPaperIr(List<AlgInterScheduleBond> listInterScheduleBond,
			String cDate,String[] resetDate,double[] couponRate,int payFreq,String basis,String intPayRule)
	{
		
		double accureIr = 0;
		
		AlgInterScheduleBond interScheduleBond = null;
		// Entries are tested in list order and the scan stops at the first one that either ends on
		// cDate (the result is zero) or strictly contains cDate in its open range, so the list
		// should be in date order. If cDate only equals a start day, or lies outside every entry,
		// nothing is picked and the initial zero is returned.
		for(AlgInterScheduleBond tempInterScheduleBond:listInterScheduleBond)
		{
			if(cDate.compareTo(tempInterScheduleBond.getInterestEndDay())==0)return 0;
			
			if(cDate.compareTo(tempInterScheduleBond.getInterestStartDay())>0 && 
					cDate.compareTo(tempInterScheduleBond.getInterestEndDay())<0){
				interScheduleBond = tempInterScheduleBond;
				break;
			}
		}
		
		if(interScheduleBond != null){
			accureIr = accureirByPaperIrForSche(interScheduleBond,cDate,resetDate,couponRate,payFreq,basis,intPayRule);
		}
		
		return accureIr;
	}
	
	/**
	 * 计算利息，用于优化接口返回的AlgInterSchedule
	 * <br/>该方法一般只用于计算由接口返回的AlgInterSchedule
	 * @param listInterScheduleBond
	 * @param cDate
	 * @param payFreq
	 * 		付息频率
	 * @param basis
	 * 		算头不算尾原则。计息基准
	 * 		澳大利亚债券：A/365
	 * 		其他：A/A
	 *  @param intPayRule
	 * 		付息规则
	 * 		J：一般付息规则
	 * 		D：按天数多少付息的非常规付息规则
	 * @return
	 */
	public static double accureirByPaperIr(List<AlgInterScheduleBond> listInterScheduleBond,
			String cDate,int payFreq,String basis,String intPayRule)
	{
		
		double accureIr = 0;
		
		// No entry is filtered by cDate. Every entry adds the interest at its own coupon from its
		// interestStartDay to cDate, measured against its own theoretical term.
		for(AlgInterScheduleBond tempInterScheduleBond:listInterScheduleBond)
		{
			accureIr += accureirByPaperIrForSche(tempInterScheduleBond.getTotalInterestStartDay(), tempInterScheduleBond.getTotalInterestEndDay(), 
					tempInterScheduleBond.getInterestStartDay(), cDate, tempInterScheduleBond.getCoupon(), payFreq, basis, intPayRule);
		}
		
		return accureIr;
	}
	
	/**
	 * 计算利息，用于优化接口返回的AlgInterSchedule（用于cDate处于某个付款期之中的简单情况）
	 * <br/>该方法一般只用于计算由接口返回的AlgInterSchedule
	 * @param listInterScheduleBond
	 * @param cDate
	 * @param payFreq
	 * 		付息频率
	 * @param basis
	 * 		算头不算尾原则。计息基准
	 * 		澳大利亚债券：A/365
	 * 		其他：A/A
	 *  @param intPayRule
	 * 		付息规则
	 * 		J：一般付息规则
	 * 		D：按天数多少付息的非常规付息规则
	 * @return
	 */
	public static double accureirByPaperIrForSimpleSche(List<AlgInterScheduleBond> listInterScheduleBond,
			String cDate,int payFreq,String basis,String intPayRule)
	{
		
		double accureIr = 0;
		
		for(AlgInterScheduleBond tempInterScheduleBond:listInterScheduleBond)
		{
			int com1 = cDate.compareTo(tempInterScheduleBond.getInterestStartDay());
			int com2 = cDate.compareTo(tempInterScheduleBond.getInterestEndDay());
			// Entries wholly before cDate fail both tests and are skipped. The first entry that
			// touches or contains cDate settles the result and ends the loop, so at most one entry
			// ever adds to accureIr, and the zero assignment only restates the starting value.
			if(com1 == 0 || com2 == 0)
			{
				accureIr = 0;
				break;
			}
			else if(com1 > 0 && com2< 0 )
			{
				accureIr += accureirByPaperIrForSche(tempInterScheduleBond.getTotalInterestStartDay(), tempInterScheduleBond.getTotalInterestEndDay(), 
						tempInterScheduleBond.getInterestStartDay(), cDate, tempInterScheduleBond.getCoupon(), payFreq, basis, intPayRule);
				break;
			}
		}
		
		return accureIr;
	}
	
	/**
	 * 计算浮息债券到某日(cDate)为止的应计利息(按面额计算)。
	 * <br/>cDate等于实际结束日时返回0。
	 * @param termIssueDate
	 * 		付息期起息日
	 * @param termEndDate
	 * 		付息期结束日
	 * @param realIssueDate
	 * 		实际起息日
	 * @param realEndDate
	 * 		实际结束日（即下一次支付利息日）
	 * @param cDate
	 * 		当前日期，格式为 YYYY-MM-DD
	 * @param resetDate
	 * 		重定价日
	 * @param couponRate
	 * 		票面利率
	 * @param payFreq
	 * 		付息频率
	 * @param basis
	 * 		算头不算尾原则。计息基准
	 * 		澳大利亚债券：A/365
	 * 		其他：A/A
	 * @param intPayRule
	 * 		付息规则
	 * 		J：一般付息规则（按付息频率）
	 * 		D：按天数多少付息的非常规付息规则
	 * @return
	 */
	public static double accureirByPaperIr(String termIssueDate,String termEndDate,String realIssueDate,String realEndDate,
			String cDate,String[] resetDate,double[] couponRate,int payFreq,String basis,String intPayRule)
	{
		
		// Uses the same zero-on-end rule as the single-entry overload, here checked against the
		// explicit real end date.
		if(cDate.compareTo(realEndDate)==0)return 0;
		
		double accureIr = accureirByPaperIrForSche(termIssueDate,termEndDate,realIssueDate,realEndDate,cDate,resetDate,couponRate,payFreq,basis,intPayRule);
		
		return accureIr;
	}
	
	/**
	 * 计算浮息债券到某日(cDate)为止的应计利息(按面额计算)。
	 * @param interScheduleBond
	 * @param cDate
	 * 		当前日期，格式为 YYYY-MM-DD
	 * @param resetDate
	 * 		重定价日
	 * @param couponRate
	 * 		票面利率
	 * @param payFreq
	 * 		付息频率
	 * @param basis
	 * 		算头不算尾原则。计息基准
	 * 		澳大利亚债券：A/365
	 * 		其他：A/A
	 * @param intPayRule
	 * 		付息规则
	 * 		J：一般付息规则（按付息频率）
	 * 		D：按天数多少付息的非常规付息规则
	 * @return
	 */
	public static double accureirByPaperIrForSche(AlgInterScheduleBond interScheduleBond,
			String cDate,String[] resetDate,double[] couponRate,int payFreq,String basis,String intPayRule)
	{
		double accureIr = 0;
		
		// The total (theoretical) dates set the term length used as the A/A denominator. The
		// interest (real) dates bound the accrual window, which can be shorter than the term, as
		// in a first period that starts at issueDate.
		String termIssueDate = interScheduleBond.getTotalInterestStartDay();
		String termEndDate = interScheduleBond.getTotalInterestEndDay();
		String realIssueDate = interScheduleBond.getInterestStartDay();
		String realEndDate = interScheduleBond.getInterestEndDay();
		
		accureIr = accureirByPaperIrForSche(termIssueDate,termEndDate,realIssueDate,realEndDate,cDate,resetDate,couponRate,payFreq,basis,intPayRule);
		
		return accureIr;
	}
	
	
	
	/**
	 * 计算浮息债券到某日(cDate)为止的应计利息(按面额计算)。
	 * @param listInterScheduleBond
	 * @param cDate
	 * 		当前日期，格式为 YYYY-MM-DD
	 * @param resetDate
	 * 		重定价日
	 * @param couponRate
	 * 		票面利率
	 * @param payFreq
	 * 		付息频率
	 * @param basis
	 * 		算头不算尾原则。计息基准
	 * 		澳大利亚债券：A/365
	 * 		其他：A/A
	 * @param intPayRule
	 * 		付息规则
	 * 		J：一般付息规则（按付息频率）
	 * 		D：按天数多少付息的非常规付息规则
	 * @return
	 */
	public static double accureirByPaperIrForSche(List<AlgInterScheduleBond> listInterScheduleBond,
			String cDate,String[] resetDate,double[] couponRate,int payFreq,String basis,String intPayRule)
	{
		
		double accureIr = 0;
		
		AlgInterScheduleBond interScheduleBond = null;
		for(AlgInterScheduleBond tempInterScheduleBond:listInterScheduleBond)
		{
			// Unlike the list overload at the top of the class, the end day is inclusive here, so
			// on a period's end day this returns that period's full interest rather than zero. In
			// TestaccureirByPaperIrForSche4, with cDate 2000-07-01, the period
			// 1999-01-05→2000-01-05 fails the end test and 2000-01-05→2001-01-05 is used.
			if(cDate.compareTo(tempInterScheduleBond.getInterestStartDay())>0 && 
					cDate.compareTo(tempInterScheduleBond.getInterestEndDay())<=0){
				interScheduleBond = tempInterScheduleBond;
				break;
			}
		}
		
		if(interScheduleBond != null){
			accureIr = accureirByPaperIrForSche(interScheduleBond,cDate,resetDate,couponRate,payFreq,basis,intPayRule);
		}
		
		return accureIr;
	}
	
	
	
	/**
	 * 计算浮息债券到某日(cDate)为止的应计利息(按面额计算)。
	 * @param termIssueDate
	 * 		付息期起息日
	 * @param termEndDate
	 * 		付息期结束日
	 * @param couponIssueDate
	 * 		计息起始日
	 * @param cDate
	 * 		当前日期，格式为 YYYY-MM-DD
	 * @param paperIr
	 * 		票面利率
	 * @param payFreq
	 * 		付息频率
	 * @param basis
	 * 		算头不算尾原则。计息基准
	 * 		澳大利亚债券：A/365
	 * 		其他：A/A
	 * @param intPayRule
	 * 		付息规则
	 * 		J：一般付息规则（按付息频率）
	 * 		D：按天数多少付息的非常规付息规则
	 * @return
	 */
	public static double accureirByPaperIrForSche(String termIssueDate,String termEndDate,String couponIssueDate,
			String cDate,double paperIr,int payFreq,String basis,String intPayRule)
	{
		
		double accureIr = 0 ;
		
		//算头不算尾
		int accrue_days = DateUtil.getBetweenDayNumber(couponIssueDate, cDate);
		// With A/A and rule J, the annual rate is divided by payFreq to get one period's coupon,
		// then scaled by the share of the theoretical term that has accrued. Example: rate 0.04,
		// payFreq 2, 60 accrued days of a 182-day term gives face × 0.04 × 60 / 182 / 2 ≈ face ×
		// 0.00659.
		if ("A/A".equals(basis) && intPayRule!=null && "J".equals(intPayRule)){
			int days_between = DateUtil.getBetweenDayNumber(termIssueDate, termEndDate);
			accureIr = AlgCommonConstants.SEC_FACEVALUE * paperIr * accrue_days / days_between /payFreq;
		}else{ //当"A/365"且"J"或其他时；
			// Every other combination, including A/365, rule D and a null rule, divides the annual
			// rate by the year length BasisDays gives for termIssueDate under this basis, then
			// multiplies by the accrued days. payFreq plays no part in this branch.
			double year_term_days = BasisDays.calBasisDays(termIssueDate, basis);	
			accureIr = AlgCommonConstants.SEC_FACEVALUE * paperIr / year_term_days* accrue_days;
		}
		
		return accureIr;
	}
	
	/**
	 * 计算浮息债券到某日(cDate)为止的应计利息(按面额计算)。
	 * @param termIssueDate
	 * 		付息期起息日
	 * @param termEndDate
	 * 		付息期结束日
	 * @param realIssueDate
	 * 		实际起息日
	 * @param realEndDate
	 * 		实际结束日（即下一次支付利息日）
	 * @param cDate
	 * 		当前日期，格式为 YYYY-MM-DD
	 * @param resetDate
	 * 		重定价日
	 * @param couponRate
	 * 		票面利率
	 * @param payFreq
	 * 		付息频率
	 * @param basis
	 * 		算头不算尾原则。计息基准
	 * 		澳大利亚债券：A/365
	 * 		其他：A/A
	 * @param intPayRule
	 * 		付息规则
	 * 		J：一般付息规则（按付息频率）
	 * 		D：按天数多少付息的非常规付息规则
	 * @return
	 */
	public static double accureirByPaperIrForSche(String termIssueDate,String termEndDate,String realIssueDate,
			String realEndDate,String cDate,String[] resetDate,double[] couponRate,int payFreq,String basis,String intPayRule)
	{
		
		// Splits the span from realIssueDate to cDate at the reset dates, prices each piece at the
		// rate set by the reset that opens it, and sums the pieces. resetDate must be ascending,
		// and couponRate needs at least as many entries because couponRate[i] belongs to
		// resetDate[i]. An empty resetDate throws at the last-reset lookup.
		double accureIr = 0;
		//算头不算尾
		if(cDate.compareTo(realIssueDate)>0 && cDate.compareTo(realEndDate)<=0){
			List<AlgInterScheduleBond> listInterScheduleBond = new ArrayList<AlgInterScheduleBond>();
			
			// Each pass looks at the interval from reset i to reset i+1. The loop stops at the
			// first reset that is not before cDate, because later rates have not taken effect yet.
			// The last reset has no successor here and is handled after the loop.
			for(int i=0;i<resetDate.length-1;i++)
			{
				if(cDate.compareTo(resetDate[i])>0)
				{
					// Skips reset intervals that lie wholly outside the real period. Intervals
					// that only touch it at a boundary still pass, and can produce a zero-day
					// piece that adds nothing.
					if(realIssueDate.compareTo(resetDate[i+1])<=0 && realEndDate.compareTo(resetDate[i])>=0){
						//需要参与计算的，则生成一个对象
						String[] strs = new String[2];
						// The piece runs over the overlap of the reset interval and the real
						// period: the later of the two starts, and the earlier of the two ends.
						if(realIssueDate.compareTo(resetDate[i])>=0){
							strs[0] = realIssueDate;
						}else{
							strs[0] = resetDate[i];
						}
						if(realEndDate.compareTo(resetDate[i+1])<=0){
							strs[1] = realEndDate;
						}else{
							strs[1] = resetDate[i+1];
						}
						
						
						AlgInterScheduleBond tempInterScheduleBond = new AlgInterScheduleBond();
						tempInterScheduleBond.setTotalInterestStartDay(termIssueDate);
						tempInterScheduleBond.setTotalInterestEndDay(termEndDate);
						tempInterScheduleBond.setInterestStartDay(strs[0]);
						// If cDate falls inside this reset interval, the piece stops at cDate;
						// otherwise it runs to the clipped interval end. Test 2 traces it: real
						// 2000-01-05→2001-01-05 and cDate 2000-07-01. i=0 gives
						// 2000-01-05→2000-06-05 at 0.03. i=1 gives 2000-06-05→2000-07-01 at 0.05,
						// since cDate ≤ 2001-01-06. i=2 breaks.
						if(cDate.compareTo(resetDate[i+1])<=0){
							tempInterScheduleBond.setInterestEndDay(cDate);
						}else{
							tempInterScheduleBond.setInterestEndDay(strs[1]);
						}
						tempInterScheduleBond.setCoupon(couponRate[i]);
						listInterScheduleBond.add(tempInterScheduleBond);
					}
				}
				else
				{
					break;
				}
			}
			// The last rate is open-ended: when the last reset is before cDate, one more piece
			// runs from the later of realIssueDate and that reset up to cDate, at the last coupon.
			// If the loop broke early, ascending order means the last reset is not before cDate,
			// so this step adds nothing.
			String lastResetDate = resetDate[resetDate.length-1];
			if(lastResetDate.compareTo(cDate)<0){
				AlgInterScheduleBond tempInterScheduleBond = new AlgInterScheduleBond();
				tempInterScheduleBond.setTotalInterestStartDay(termIssueDate);
				tempInterScheduleBond.setTotalInterestEndDay(termEndDate);
				if(realIssueDate.compareTo(lastResetDate)>=0){
					tempInterScheduleBond.setInterestStartDay(realIssueDate);
				}else{
					tempInterScheduleBond.setInterestStartDay(lastResetDate);
				}
				tempInterScheduleBond.setInterestEndDay(cDate);
				tempInterScheduleBond.setCoupon(couponRate[resetDate.length-1]);
				listInterScheduleBond.add(tempInterScheduleBond);
			}
			
			List<Double> listAccureIr = new ArrayList<Double>();
			for(AlgInterScheduleBond tempInterScheduleBond:listInterScheduleBond)
			{
				// Every piece keeps the same theoretical term dates, so under A/A they all share
				// one denominator. In test 3 the pieces 02-05→03-05 at 0.03, 03-05→05-05 at 0.04
				// and 05-05→05-10 at 0.05 are each scaled by the days of 2000-01-05→2000-07-05.
				accureIr = accureirByPaperIrForSche(termIssueDate,termEndDate,tempInterScheduleBond.getInterestStartDay(),
						tempInterScheduleBond.getInterestEndDay(),
						tempInterScheduleBond.getCoupon(),payFreq,basis,intPayRule);
				listAccureIr.add(accureIr);
			}
			accureIr = BasicUtil.sumDoubleArray(listAccureIr);
			return accureIr;
		}
		return 0;
		
	}
	
	/**
	 * 浮息债付息计划生成
	 * @param issueDate
	 * 		投资起息日
	 * @param encashDate
	 * 		兑付日
	 * @param paperIr
	 * 		票面利率
	 * @param payFreq
	 * 		付息频率
	 * @param basis
	 * 		算头不算尾原则。计息基准
	 * 		澳大利亚债券：A/365
	 * 		其他：A/A
	 * @param payRule
	 * 		兑付规则
	 * 		VF、MB，其他按FD（使用firstPayDate）处理
	 * @param firstPayDate
	 * 		远期规则下对应第一个支付日
	 * @param holidays
	 * 		法定假日列表（YYYY-MM-DD）
	 * @param adjustRule
	 * 		法定假日顺延规则
	 * @param intPayRule
	 * 		付息规则
	 * 		J：一般付息规则（按付息频率）
	 * 		D：按天数多少付息的非常规付息规则
	 * @return List<AlgInterScheduleBond>
	 */
	public static List<AlgInterScheduleBond> generateSche(String issueDate,String encashDate,double paperIr,
			int payFreq,String basis,String payRule,String firstPayDate,List<String> holidays,String adjustRule
			,String intPayRule){
		
		// Builds the bare date schedule first, then prices every period at the single fixed
		// paperIr, ignoring any resets.
		List<AlgInterScheduleBond> listInterScheduleBond = generateSche(issueDate,encashDate,payFreq,payRule,firstPayDate,holidays,adjustRule);
		for(int i=0;i<listInterScheduleBond.size();i++)
		{
			AlgInterScheduleBond interScheduleBond = listInterScheduleBond.get(i);
			// Passing the period's interest end day as cDate gives the interest for the whole
			// actual period, which may be shorter than the theoretical term.
			double accureir = accureirByPaperIrForSche(interScheduleBond.getTotalInterestStartDay(), interScheduleBond.getTotalInterestEndDay(), 
					interScheduleBond.getInterestStartDay(), 
					interScheduleBond.getInterestEndDay(), paperIr, payFreq, basis, intPayRule);
			interScheduleBond.setCoupon(paperIr);
			// accrueintAmt is stored before the principal is added, so it holds interest only.
			// cashpay of the last entry also carries the face-value redemption.
			interScheduleBond.setAccrueintAmt(accureir);
			if(i==listInterScheduleBond.size()-1)
			{
				accureir += AlgCommonConstants.SEC_FACEVALUE;
			}
			interScheduleBond.setCashpay(accureir);
		}
		return listInterScheduleBond;
	}
	
	/**
	 * 浮息债付息计划生成（不填任何票面信息）
	 * @param issueDate
	 * 		投资起息日
	 * @param encashDate
	 * 		兑付日
	 * @param payFreq
	 * 		付息频率
	 * @param payRule
	 * 		兑付规则
	 * 		VF、MB，其他按FD（使用firstPayDate）处理
	 * @param firstPayDate
	 * 		远期规则下对应第一个支付日
	 * @param holidays
	 * 		法定假日列表（YYYY-MM-DD）
	 * @param adjustRule
	 * 		法定假日顺延规则
	 * @return List<AlgInterScheduleBond>
	 */
	public static List<AlgInterScheduleBond> generateSche(String issueDate,String encashDate,int payFreq,
			String payRule,String firstPayDate,List<String> holidays,String adjustRule){
		
		List<AlgInterScheduleBond> listInterScheduleBond = new ArrayList<AlgInterScheduleBond>();
		// The whole build runs inside this try, so any failure, including a null payRule, is
		// rethrown as IllegalArgumentException with the original cause attached.
		try{
			//generate Schedule
			List<String> listFullSche = null;
			if(payRule.equals("VF")){
				// For VF, each pair of consecutive dates returned becomes one theoretical period,
				// so N dates give N-1 entries.
				listFullSche = ScheduleCalculator.CalcPeriodNoAdjustAddPaymentVF(issueDate, encashDate, payFreq);
				//list to array interscge
				
				for(int i=0;i<listFullSche.size()-1;i++)
				{
					AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
					// Under VF the actual start always equals the theoretical start. Only the last
					// entry's actual end is replaced by encashDate.
					interScheduleBond.setInterestStartDay(listFullSche.get(i));
					interScheduleBond.setTotalInterestStartDay(listFullSche.get(i));
					interScheduleBond.setTotalInterestEndDay(listFullSche.get(i+1));
					if(i==listFullSche.size()-2)//to expire
					{
						interScheduleBond.setInterestEndDay(encashDate);
					}
					else
					{
						interScheduleBond.setInterestEndDay(listFullSche.get(i+1));
					}
					// The pay day is the actual end shifted by the holiday rule. The accrual dates
					// themselves stay unadjusted, so interest amounts do not depend on holidays.
					String payDate = ScheduleCalculator.CalAdjustDate(interScheduleBond.getInterestEndDay(), holidays, adjustRule);
					interScheduleBond.setInterestPayDay(payDate);
					listInterScheduleBond.add(interScheduleBond);
				}
			}
			else if(payRule.equals("MB")){//向后推算，非远期
				// Under MB the first actual start is issueDate, which may differ from the first
				// generated date. Every actual end is a generated date.
				listFullSche = ScheduleCalculator.CalcPeriodNoAdjustAddPaymentMB(issueDate, encashDate, payFreq);
				//list to array interscge
				
				for(int i=0;i<listFullSche.size()-1;i++)
				{
					AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
					interScheduleBond.setInterestEndDay(listFullSche.get(i+1));
					
					interScheduleBond.setTotalInterestStartDay(listFullSche.get(i));
					interScheduleBond.setTotalInterestEndDay(listFullSche.get(i+1));
					if(i==0)
					{
						interScheduleBond.setInterestStartDay(issueDate);
						
					}
					else
					{
						interScheduleBond.setInterestStartDay(listFullSche.get(i));
					}

					//holidays
					String payDate = ScheduleCalculator.CalAdjustDate(interScheduleBond.getInterestEndDay(), holidays, adjustRule);
					interScheduleBond.setInterestPayDay(payDate);
					listInterScheduleBond.add(interScheduleBond);
				}
			}
			else //默认：远期规则
			{
				// Under FD the list is built with firstPayDate. The first entry starts at
				// issueDate and the last ends at encashDate. With only two dates (one period) the
				// i==0 branch runs first, so that single period ends at the generated date rather
				// than encashDate.
				listFullSche = ScheduleCalculator.CalcPeriodNoAdjustAddPaymentFD(issueDate, encashDate, firstPayDate,payFreq);
				//list to array interscge
				
				for(int i=0;i<listFullSche.size()-1;i++)
				{
					AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
					interScheduleBond.setTotalInterestStartDay(listFullSche.get(i));
					interScheduleBond.setTotalInterestEndDay(listFullSche.get(i+1));
					if(i==0)
					{
						interScheduleBond.setInterestStartDay(issueDate);
						interScheduleBond.setInterestEndDay(listFullSche.get(i+1));
					}
					else if(i==listFullSche.size()-2){//to encash
						interScheduleBond.setInterestStartDay(listFullSche.get(i));
						interScheduleBond.setInterestEndDay(encashDate);
					}else
					{
						interScheduleBond.setInterestStartDay(listFullSche.get(i));
						interScheduleBond.setInterestEndDay(listFullSche.get(i+1));
					}
					//holidays
					String payDate = ScheduleCalculator.CalAdjustDate(interScheduleBond.getInterestEndDay(), holidays, adjustRule);
					interScheduleBond.setInterestPayDay(payDate);
					listInterScheduleBond.add(interScheduleBond);
				}
			}

		}catch(Exception e){
			throw new IllegalArgumentException(e);
		}
		return listInterScheduleBond;
	} 
	
	
	/**
	 * 计算利息，用于优化接口返回的AlgInterSchedule
	 * <br/>该方法一般只用于计算由接口返回的AlgInterSchedule
	 * @param listInterScheduleBond
	 * @param resetDate
	 * 		重定价日
	 * @param couponRate
	 * @param payFreq
	 * 		付息频率
	 * @param basis
	 * 		算头不算尾原则。计息基准
	 * 		澳大利亚债券：A/365
	 * 		其他：A/A
	 *  @param intPayRule
	 * 		付息规则
	 * 		J：一般付息规则
	 * 		D：按天数多少付息的非常规付息规则
	 * @return
	 */
	public static List<AlgInterScheduleBond> generateSche(List<AlgInterScheduleBond> listInterScheduleBond,
			String[] resetDate,double[] couponRate,int payFreq,String basis,String intPayRule)
	{
		
		// Fills an existing schedule in place and returns the same list. Each entry's interest is
		// computed with cDate set to its interest end day, so it covers the whole actual period
		// split across reset dates at their respective rates.
		for(int i=0;i<listInterScheduleBond.size();i++)
		{
			AlgInterScheduleBond interScheduleBond = listInterScheduleBond.get(i);
			double accureir = 0;
			
			accureir = accureirByPaperIrForSche(interScheduleBond.getTotalInterestStartDay(), interScheduleBond.getTotalInterestEndDay(), 
					interScheduleBond.getInterestStartDay(),interScheduleBond.getInterestEndDay(),interScheduleBond.getInterestEndDay(), 
					resetDate, couponRate, payFreq, basis, intPayRule);
			interScheduleBond.setAccrueintAmt(accureir);
			// Only the final entry adds the face value to cashpay; accrueintAmt, set just above,
			// stays interest only.
			if(i==listInterScheduleBond.size()-1)
			{
				accureir += AlgCommonConstants.SEC_FACEVALUE;
			}
			interScheduleBond.setCashpay(accureir);
		}
		
		return listInterScheduleBond;
	}
	
	
	private static void checkresult(double num1,double num2,int length)
	{
		if(Math.abs(num1-num2)<Math.pow(0.1, length))
		{
		}
	}
	private static void checkresultArray(double[] num1,double[] num2,int[] length)
	{
		for(int i=0;i<length.length;i++)
		{
			if(Math.abs(num1[i]-num2[i])<Math.pow(0.1, length[i]))
			{
			}
		}
	}
	
	/**
	 * 久期计算
	 * @param ytm
	 * @param fwdCashflow
	 * @param fwdEncashYear
	 * @param irPayFreq
	 * @return double[3] mduration,aduration,convexity
	 */
	public static double[] durationByFwdCashflow(double ytm,double[] fwdCashflow,double[] fwdEncashYear,int irPayFreq)
	{
		// The array is filled only after the loop and any exception is swallowed, so if anything
		// throws (for example an empty fwdEncashYear) all three results come back as zero.
		double[]result = {0,0,0};
		try
		{
			double irPayFreqDouble = irPayFreq;
			double yieldForFreq = ytm/irPayFreqDouble;
			
			double full_price = priceByYtm(fwdCashflow,fwdEncashYear,ytm,irPayFreq);
			
			double M_duration = 0;
			double convexity = 0;
			// result[0] is just the time to the first cash flow. In TestDuration that is 0.5, and
			// later flows do not affect it.
			M_duration += fwdEncashYear[0];
			for(int i=0;i<fwdEncashYear.length;i++)
			{
				// Each flow is weighted by t(t+1/f), discounted by (1+y/f)^(t·f) and then by a
				// further (1+y/f)^2. The sum is divided by the full price when stored in
				// result[2].
				convexity += 1.0/Math.pow((1.0+yieldForFreq), 2.0)*
						(fwdEncashYear[i]*(fwdEncashYear[i]+1.0/irPayFreqDouble)*
								fwdCashflow[i]/Math.pow((1.0+yieldForFreq), fwdEncashYear[i]*irPayFreqDouble));
				
			}
			
			// TestDuration example: 0.5 / (1 + 0.03/2) = 0.5 / 1.015 ≈ 0.4926.
			double A_duration = M_duration/(1+yieldForFreq); 
			result[0] = M_duration;
			result[1] = A_duration;
			result[2] = convexity/full_price;
			return result;
		}
		catch(Exception e)
		{
			
		}
		return result;
	}
	
	/**
	 * 根据债券起息日，兑付日，当前日期（可以早于起息日），以及付息频率（付息项频率不相同但连续支付都用相同频率处理）
	 * 计算债券在当前日期的剩余期限。 
	 * <br/>若早于起息日，则以起息日为基准
	 * <br/>若晚于结束日，则按到期（剩余期限为零）处理 
	 * @param issueDate
	 * @param endDate
	 * @param cDate
	 * @param payFreq
	 * @return
	 */
	public static double encashYears(String issueDate,String endDate,String cDate,int payFreq)
	{
		double encashYears = 0;
		try
		{
			// A cDate before issue is moved to the issue date. A cDate on or after endDate returns
			// zero at once, as TestencashYears4 checks with cDate equal to endDate.
			if(issueDate.compareTo(cDate)>0)
				cDate = issueDate;
			else if(endDate.compareTo(cDate)<=0)
				return 0;
			
			//按照债券规则，计算出每个息票项的起始日和结束日
			List<String>listSchedule = ScheduleCalculator.CalcPeriodNoAdjustAddPaymentMB(issueDate, endDate, payFreq);
			
			//计算算头不算尾的剩余期限
			String termStartDate = "";
			String termEndDate = "";
			int payTimesLeft = 0;
			// Finds the first schedule date strictly after cDate; it ends the current term, and
			// payTimesLeft counts the dates after it. With 5 dates and cDate in the second period,
			// i=2 and payTimesLeft = 5-1-2 = 2.
			for(int i=1;i<listSchedule.size();i++)
			{
				//当前所在周期为第一个结束日晚于cDate的周期
				if(cDate.compareTo(listSchedule.get(i))<0)
				{
					termStartDate = listSchedule.get(i-1);
					termEndDate = listSchedule.get(i);
					payTimesLeft = listSchedule.size()-1-i;
					break;
				}
			}
			// The stub is the fraction of the current term left, divided by payFreq, plus one
			// 1/payFreq for each later payment. Example: 91 days left of a 182-day term, payFreq
			// 2, payTimesLeft 2 gives 91/182/2 + 2/2 = 0.25 + 1.0 = 1.25 years.
			int termDays = DateUtil.getBetweenDayNumber(termStartDate, termEndDate);
			//算尾不算头的处理
			int leftDays = DateUtil.getBetweenDayNumber(cDate, termEndDate);
			//将算尾不算头的剩余天数转换为剩余期限
			encashYears = leftDays*1.0/termDays/payFreq + payTimesLeft*1.0/payFreq;
			return encashYears;
		}
		catch(ParseException pe)
		{
			throw new IllegalArgumentException(pe);
		}
		catch(UnitException ue)
		{
			throw new IllegalArgumentException(ue);
		}
	}
	
	/**
	 * @ClassName : FlSec.java
	 * @Description : 获取对应的现金流
	 * @param list_interScheduleBond
	 *            付息计划
	 * @param cDate
	 *            查询日期
	 * @param payFreq
	 *            付息频率
	 * @param basis
	 *            计息基准
	 * @param resetDate
	 *            重定价日
	 * @param couponRate
	 *            当期利率
	 * @param intPayRule
	 *            付息规则
	 * @return List<AlgInterScheduleBond> 现金流
	 * 
	 */
	public static List<AlgInterScheduleBond> interScheduleBond(
			List<AlgInterScheduleBond> list_interScheduleBond,
			String cDate,
			int payFreq,
			String basis,
			String[]resetDate,
			double[]couponRate,
			String intPayRule
			)
	{
		List<AlgInterScheduleBond> list_Res = new ArrayList<AlgInterScheduleBond>();
		// The list must be non-empty, since get(0) is read first. A cDate before the first start
		// is moved to it, and a cDate after the last end yields an empty result.
		if(list_interScheduleBond.get(0).getInterestStartDay().compareTo(cDate)>0){
			cDate = list_interScheduleBond.get(0).getInterestStartDay();
		}else if(list_interScheduleBond.get(list_interScheduleBond.size()-1).getInterestEndDay().compareTo(cDate)<0){
			return list_Res;
		}
		// The remaining terms are computed with the same adjusted cDate and the same period search
		// as below, so the k-th term belongs to the k-th period counted from index. startIndex
		// walks that list in step with i.
		List<Double> listEncashYears = encashYears(cDate,list_interScheduleBond,payFreq);
		int index = 0;
		// The current period is the one whose theoretical range [totalStart, totalEnd) contains
		// cDate. If none matches, index stays 0 and every period is returned.
		if(!(list_interScheduleBond.get(0).getInterestStartDay().compareTo(cDate)==0)){
			for(int i=0;i<list_interScheduleBond.size();i++)
			{
				AlgInterScheduleBond interScheduleBond = list_interScheduleBond.get(i);
				if(cDate.compareTo(interScheduleBond.getTotalInterestStartDay())>=0 && cDate.compareTo(interScheduleBond.getTotalInterestEndDay())<0){
					index = i;
					break;
				}
			}
		}else{
			index = 0;
		}
		
		int startIndex = 0;
		for(int i=index;i<list_interScheduleBond.size();i++)
		{
			AlgInterScheduleBond interScheduleBond = list_interScheduleBond.get(i);
			double encashYears = listEncashYears.get(startIndex);
			
			// Passing the interest end day as cDate gives the period's full interest split across
			// resets. The single-entry overload includes the end day, so this is not reset to
			// zero.
			double accureir = accureirByPaperIrForSche(interScheduleBond, interScheduleBond.getInterestEndDay(), resetDate, couponRate, payFreq, basis, intPayRule);
			if(i==list_interScheduleBond.size()-1)
			{
				accureir += AlgCommonConstants.SEC_FACEVALUE;
			}
			// The new entries copy only the dates, the annualized term and the cash amount; coupon
			// and accrueintAmt are not carried over.
			AlgInterScheduleBond interScheduleBondNew = new AlgInterScheduleBond();
			interScheduleBondNew.setAnnualizedTerm(encashYears);
			interScheduleBondNew.setInterestStartDay(interScheduleBond.getInterestStartDay());
			interScheduleBondNew.setInterestEndDay(interScheduleBond.getInterestEndDay());
			interScheduleBondNew.setTotalInterestStartDay(interScheduleBond.getTotalInterestStartDay());
			interScheduleBondNew.setInterestPayDay(interScheduleBond.getInterestPayDay());
			interScheduleBondNew.setTotalInterestEndDay(interScheduleBond.getTotalInterestEndDay());
			interScheduleBondNew.setCashpay(accureir);
			list_Res.add(interScheduleBondNew);
			startIndex++;
		}
		return list_Res;
	}
	
	/**
	 * @ClassName : FlSec.java
	 * @Description : 计算剩余的期限
	 * @param cDate
	 *            查询日期
	 * @param list_interScheduleBond
	 *            付息日期
	 * @param payFreq
	 *            付息频率
	 * @return List<Double> 剩余的期限
	 * 
	 */
	public static List<Double> encashYears(String cDate,List<AlgInterScheduleBond> list_interScheduleBond,int payFreq)
	{
		List<Double> list_encashYears = new ArrayList<Double>();
		try
		{
			// Uses the same adjustment as interScheduleBond, except that a cDate after the last
			// end returns a one-element list holding zero instead of an empty list.
			if(list_interScheduleBond.get(0).getInterestStartDay().compareTo(cDate)>0){
				cDate = list_interScheduleBond.get(0).getInterestStartDay();
			}else if(list_interScheduleBond.get(list_interScheduleBond.size()-1).getInterestEndDay().compareTo(cDate)<0){
				list_encashYears.add(0D);
				return list_encashYears;
			}
			int index = 0;
			if(!(list_interScheduleBond.get(0).getInterestStartDay().compareTo(cDate)==0)){
				for(int i=0;i<list_interScheduleBond.size();i++)
				{
					AlgInterScheduleBond interScheduleBond = list_interScheduleBond.get(i);
					if(cDate.compareTo(interScheduleBond.getTotalInterestStartDay())>=0 && cDate.compareTo(interScheduleBond.getTotalInterestEndDay())<0){
						index = i;
						break;
					}
				}
			}else{
				index = 0;
			}
			
			double encashYearsHead = 0;
			double encashYearsMiddle = 0;
			double encashYearsEnd = 0;
			
			AlgInterScheduleBond interScheduleBondHead = list_interScheduleBond.get(index);
			// Head term: days from cDate to the head period's actual end, over the days of its
			// theoretical term, over payFreq.
			encashYearsHead = (double)DateUtil.getBetweenDayNumber(cDate, interScheduleBondHead.getInterestEndDay())/
							DateUtil.getBetweenDayNumber(interScheduleBondHead.getTotalInterestStartDay(),
								interScheduleBondHead.getTotalInterestEndDay())/payFreq;
			
			// The last period's own fraction (actual length over theoretical length, over payFreq)
			// is used only when at least one period follows the head. The full-period step
			// 1/payFreq is set only when at least two follow; otherwise it stays zero.
			if(list_interScheduleBond.size()>=index+2){
				AlgInterScheduleBond interScheduleBondEnd = list_interScheduleBond.get(list_interScheduleBond.size()-1);
				encashYearsEnd = (double)DateUtil.getBetweenDayNumber(interScheduleBondEnd.getInterestStartDay(),
								interScheduleBondEnd.getInterestEndDay())/
						DateUtil.getBetweenDayNumber(interScheduleBondEnd.getTotalInterestStartDay(),
							interScheduleBondEnd.getTotalInterestEndDay())/payFreq;
				if(list_interScheduleBond.size()>=index+3){
					encashYearsMiddle = 1.0/payFreq;
				}
			}
			// Example with payFreq 2, index 0 and four periods: the head has 30 of 180 days left
			// and the last period is 90 of 180 days. head = 30/180/2 ≈ 0.0833, middle = 0.5, end =
			// 0.25, so the terms are 0.0833, 0.5833, 1.0833, and 0.0833 + 0.5×2 + 0.25 = 1.3333
			// for the last.
			for(int i=index;i<list_interScheduleBond.size();i++)
			{
				double encashYears = 0;
				if(i==index){
					encashYears = encashYearsHead;
				}else if(i==list_interScheduleBond.size()-1){
					encashYears = encashYearsHead + encashYearsMiddle*(i-index-1) + encashYearsEnd;
				}else{
					encashYears = encashYearsHead + encashYearsMiddle*(i-index);
				}
				list_encashYears.add(encashYears);
			}
		}
		catch(Exception e)
		{
			// Any failure, including a date the day counter cannot parse, is rethrown as
			// IllegalArgumentException with its cause.
			throw new IllegalArgumentException(e);
		}
		return list_encashYears;
		
	}
	
	/**
	 * @ClassName : FlSec.java
	 * @Description : 计算剩余的期限及剩余期限的现金流
	 * @param cDate
	 *            查询日期
	 * @param list_interScheduleBond
	 *            付息日期
	 * @param payFreq
	 *            付息频率
	 * @return double[][] [0]-现金流，[1]-剩余的期限
	 * 
	 */
	public static double[][] encashYearsAndCashFlow(String cDate,
			List<AlgInterScheduleBond> list_interScheduleBond, int payFreq) {
		List<Double> list_encashYears = new ArrayList<Double>();
		List<Double> list_cashFlow = new ArrayList<Double>();

		try {
			// Same date adjustment and period search as encashYears, so the two outputs line up
			// entry for entry when called with the same cDate and schedule.
			if (list_interScheduleBond.get(0).getInterestStartDay()
					.compareTo(cDate) > 0) {
				cDate = list_interScheduleBond.get(0).getInterestStartDay();
			} else if (list_interScheduleBond
					.get(list_interScheduleBond.size() - 1).getInterestEndDay()
					.compareTo(cDate) < 0) {
				return new double[][] { { 0 }, { 0 } };
			}
			int index = 0;
			if (!(list_interScheduleBond.get(0).getInterestStartDay()
					.compareTo(cDate) == 0)) {
				for (int i = 0; i < list_interScheduleBond.size(); i++) {
					AlgInterScheduleBond interScheduleBond = list_interScheduleBond
							.get(i);
					if (cDate.compareTo(interScheduleBond
							.getTotalInterestStartDay()) >= 0
							&& cDate.compareTo(interScheduleBond
									.getTotalInterestEndDay()) < 0) {
						index = i;
						break;
					}
				}
			} else {
				index = 0;
			}

			double encashYearsHead = 0;
			double encashYearsMiddle = 0;
			double encashYearsEnd = 0;

			AlgInterScheduleBond interScheduleBondHead = list_interScheduleBond
					.get(index);
			encashYearsHead = (double) DateUtil.getBetweenDayNumber(cDate,
					interScheduleBondHead.getInterestEndDay())
					/ DateUtil.getBetweenDayNumber(interScheduleBondHead
							.getTotalInterestStartDay(), interScheduleBondHead
							.getTotalInterestEndDay()) / payFreq;

			if (list_interScheduleBond.size() >= index + 2) {
				AlgInterScheduleBond interScheduleBondEnd = list_interScheduleBond
						.get(list_interScheduleBond.size() - 1);
				encashYearsEnd = (double) DateUtil
						.getBetweenDayNumber(interScheduleBondEnd
								.getInterestStartDay(), interScheduleBondEnd
								.getInterestEndDay())
						/ DateUtil.getBetweenDayNumber(interScheduleBondEnd
								.getTotalInterestStartDay(),
								interScheduleBondEnd.getTotalInterestEndDay())
						/ payFreq;
				if (list_interScheduleBond.size() >= index + 3) {
					encashYearsMiddle = 1.0 / payFreq;
				}
			}
			for (int i = index; i < list_interScheduleBond.size(); i++) {
				double encashYears = 0;
				if (i == index) {
					encashYears = encashYearsHead;
				} else if (i == list_interScheduleBond.size() - 1) {
					encashYears = encashYearsHead + encashYearsMiddle
							* (i - index - 1) + encashYearsEnd;
				} else {
					encashYears = encashYearsHead + encashYearsMiddle
							* (i - index);
				}
				list_encashYears.add(encashYears);
				// Cash comes from each entry's stored cashpay, so the schedule must already have
				// been filled by one of the generateSche overloads that compute cash.
				list_cashFlow.add(list_interScheduleBond.get(i).getCashpay());
			}
		} catch (Exception e) {
			// The exception is printed, not rethrown. Entries collected before the failure are
			// still returned, so the arrays can be shorter than the remaining schedule.
			e.printStackTrace();
		}
		double[][] douRes = new double[2][];
		douRes[0] = new double[list_encashYears.size()];
		douRes[1] = new double[list_cashFlow.size()];
		for (int i = 0; i < list_encashYears.size(); i++) {
			// Row 0 holds the cash flows and row 1 the years. Row 0 is sized from the years list,
			// but both lists always grow together, so the sizes match.
			douRes[0][i] = list_cashFlow.get(i);
			douRes[1][i] = list_encashYears.get(i);
		}
		return douRes;
	}
	
	/**
	 * cashFlow 对于浮动利率债券修正现金流，避免重复计算
	 * @param cDate 当前日期
	 * @param list_interScheduleBond 付息计划
	 * @param fwdEncashYearAndCashflow 未来的现金流计划（[0]-现金流，[1]-剩余期限）
	 * @param toprate 浮息债券上限
	 * @param bottomrate 浮息债券下限
	 * @return 返回未来有效的现金流及剩余期限，douRes[0]为现金流，douRes[1]为剩余期限
	 */
	public static double[][] cashFlow(String cDate, List<AlgInterScheduleBond> list_interScheduleBond,
			double[][] fwdEncashYearAndCashflow, Double toprate, Double bottomrate) {
		// Cloning a two-dimensional array copies only the outer array. The row arrays are shared,
		// so the writes below also change the caller's fwdEncashYearAndCashflow in place.
		double[][] douRes = fwdEncashYearAndCashflow.clone();
		
		if (list_interScheduleBond.get(0).getInterestStartDay()
				.compareTo(cDate) > 0) {
			cDate = list_interScheduleBond.get(0).getInterestStartDay();
		} else if (list_interScheduleBond
				.get(list_interScheduleBond.size() - 1).getInterestEndDay()
				.compareTo(cDate) < 0) {
			return new double[][] { { 0 }, { 0 } };
		}
		// The input arrays are read from position t = i - index, so they must start at the current
		// period, as encashYearsAndCashFlow produces for the same cDate and schedule.
		int index = 0;
		if (!(list_interScheduleBond.get(0).getInterestStartDay()
				.compareTo(cDate) == 0)) {
			for (int i = 0; i < list_interScheduleBond.size(); i++) {
				AlgInterScheduleBond interScheduleBond = list_interScheduleBond
						.get(i);
				if (cDate.compareTo(interScheduleBond
						.getTotalInterestStartDay()) >= 0
						&& cDate.compareTo(interScheduleBond
								.getTotalInterestEndDay()) < 0) {
					index = i;
					break;
				}
			}
		} else {
			index = 0;
		}
		
		// The current period's coupon and base rate anchor every projection. A curCoupon of zero
		// makes the rescaled flows infinite or NaN.
		double curCoupon = list_interScheduleBond.get(index).getCoupon();
		double curBasicrate = list_interScheduleBond.get(index).getBasicrate();
		for (int i = index; i < list_interScheduleBond.size(); i++) {
			int t = i - index;
			AlgInterScheduleBond interScheduleBond = list_interScheduleBond.get(i);
			douRes[1][t] = fwdEncashYearAndCashflow[1][t];
			// The projected coupon is the current base rate times the period's coefficient plus
			// its spread, clamped to whichever bounds are non-null. Example: base 0.02,
			// coefficient 1, spread 0.005 gives 0.025, and a top rate of 0.03 leaves it unchanged.
			double iCoupon = curBasicrate*interScheduleBond.getCoefficient() + interScheduleBond.getSpreadrate_8();
			if(toprate != null && iCoupon > toprate) iCoupon = toprate;
			if(bottomrate != null && iCoupon < bottomrate) iCoupon = bottomrate;
			// Only the interest part is rescaled from the current coupon to the projected one;
			// principal (cashpay minus accrued interest) is kept as is. Example: accrued 1.2 at
			// curCoupon 0.024 with iCoupon 0.025 gives 1.25, plus any principal.
			douRes[0][t] = interScheduleBond.getAccrueintAmt()*iCoupon/curCoupon + (interScheduleBond.getCashpay()-interScheduleBond.getAccrueintAmt());
		}
		
		
		return douRes;
	}
	
	/**
	 * 浮息债计算久期
	 * <br/>对一年期存款利率品种（如1Y_FIXED_DEPOSIT），利差微动减半
	 * @param ytm
	 * @param fwdCashFlow
	 * @param timeToCashFlow
	 * @param irPayFreq
	 * @param interestCode
	 * @return [0]-Credit Spread DM,[1]-Yield to Maturity DM,[2]-Credit Spread Hedge ratio,[3]-Yield to Maturity Hedge ratio
	 */
	public static double[] float_duration(double ytm, double[] fwdCashFlow, double[] timeToCashFlow,
			int irPayFreq,String interestCode) {
		// 返回double[4]-Credit Spread DM,Yield to Maturity DM,Credit Spread Hedge ratio,Yield to Maturity Hedge ratio
		double[] duration = { 0, 0, 0, 0 };

		// =====计算利差点价=====
		double deltaC = AlgCommonConstants.OTHER_BASIS_RATE_DELTA_C;// 浮息计算利差点价微动为1%
		//特殊品种处理
		if(AlgCommonConstants.ONE_YEAR_LOAN_RATE_CN.equals(interestCode) || AlgCommonConstants.ONE_YEAR_LOAN_RATE.equals(interestCode)) deltaC = AlgCommonConstants.ONE_YEAR_LOAN_RATE_DELTA_C;
		
		// 微小利差变化对应的久期变化
		double deltaS = AlgCommonConstants.OTHER_BASIS_RATE_DELTA_S;

		// The base full price is discounted at the unshifted ytm, and both ratios below are taken
		// relative to it.
		double fullPrice = priceByYtm(fwdCashFlow, timeToCashFlow, ytm, irPayFreq);

		if (irPayFreq == 0)
			irPayFreq = 1;
		double[] fwdCashFlowPlus = new double[fwdCashFlow.length];
		double[] fwdCashFlowMinus = new double[fwdCashFlow.length];

		// The first flow is left unshifted in both bumped series. Each later flow moves up or down
		// by deltaC times face value over payFreq, one period's share of a coupon change of
		// deltaC.
		for (int i = 0; i < fwdCashFlowPlus.length; i++) {
			if (i == 0) {
				fwdCashFlowPlus[i] = fwdCashFlow[i];
				fwdCashFlowMinus[i] = fwdCashFlow[i];
			} else {
				fwdCashFlowPlus[i] = fwdCashFlow[i] + deltaC * AlgCommonConstants.SEC_FACEVALUE / irPayFreq;
				fwdCashFlowMinus[i] = fwdCashFlow[i] - deltaC * AlgCommonConstants.SEC_FACEVALUE / irPayFreq;
			}
		}

		double ytmPlus = ytm + deltaS;
		double ytmMinus = ytm - deltaS;
		// The spread bump shifts the later coupons and the discount rate together, while the two
		// prices below move only the discount rate by deltaS. The gap between the two sets of
		// measures reflects the floating coupons.
		double p_c_plus = priceByYtm(fwdCashFlowPlus, timeToCashFlow, ytm + deltaC, irPayFreq);
		double p_c_minus = priceByYtm(fwdCashFlowMinus, timeToCashFlow, ytm - deltaC, irPayFreq);
		
		double p_s_plus = priceByYtm(fwdCashFlow, timeToCashFlow, ytmPlus, irPayFreq);
		double p_s_minus = priceByYtm(fwdCashFlow, timeToCashFlow, ytmMinus, irPayFreq);

		// Entries 0 and 1 are central first differences, price change per unit rate relative to
		// full price. Entries 2 and 3 are central second differences over the squared bump.
		duration[0] = (p_c_minus - p_c_plus) / fullPrice / (2 * deltaC);
		duration[1] = (p_s_minus - p_s_plus) / fullPrice / (2 * deltaS);
		duration[2] = (p_c_plus + p_c_minus - 2 * fullPrice) / fullPrice / Math.pow(deltaC, 2);
		duration[3] = (p_s_plus + p_s_minus - 2 * fullPrice) / fullPrice / Math.pow(deltaS, 2);
		return duration;
	}
	
	/**
	 * 计算PVPB
	 * @param ytm
	 * @param fwdCashflow
	 * @return
	 */
	public static double getCashflowPVPB(double ytm,double[]fwdCashflow,double[]fwdEncashYear,int irPayFreq)
	{
		// Reprices one basis point below and above ytm and halves the difference, giving the
		// average price change for a one-basis-point move.
		double pvpb = (priceByYtm(fwdCashflow, fwdEncashYear, ytm - 0.0001, irPayFreq) 
				- priceByYtm(fwdCashflow, fwdEncashYear, ytm + 0.0001, irPayFreq)) / 2.0;

		return pvpb;
	}
	
	/**
	 * 计算DV01和修正久期
	 * @param ytm
	 * @param fwdCashflow
	 * @param fwdEncashYear
	 * @param irPayFreq
	 * @return 返回值double DV01 和DURATION
	 */
	public static double[] dV01AndDurationByYield(double ytm, double[] fwdCashflow, double[] fwdEncashYear, int irPayFreq){
		double price = priceByYtm(fwdCashflow, fwdEncashYear, ytm, irPayFreq);

		double result[] = new double[2];
		result[0] = getCashflowPVPB(ytm, fwdCashflow, fwdEncashYear, irPayFreq);
		// Scales DV01 back to a full unit of yield and divides by price. Example: a DV01 of 0.05
		// on a price of 100 gives 0.05 × 10000 / 100 = 5.0.
		result[1] = result[0] * 10000 / price;

		return result;
	}
	
	/**
	 * 计算DV01和修正久期
	 * @param price
	 * @param fwdCashflow
	 * @param fwdEncashYear
	 * @param irPayFreq
	 * @return 返回值double DV01 和DURATION
	 */
	public static double[] dV01AndDurationByPrice(double price, double[]fwdCashflow, double[]fwdEncashYear, int irPayFreq) {
		double result[] = new double[2];
		
		// The yield is solved by bisection first, so the DV01 is taken around the yield implied by
		// the given price.
		double ytm = ytmByPrice(fwdCashflow, fwdEncashYear, price, irPayFreq);
		result[0] = getCashflowPVPB(ytm, fwdCashflow, fwdEncashYear, irPayFreq);
		result[1] = result[0] * 10000/ price;

		return result;
	}
	
	
	/**
	 * 
	 * @param startDate
	 *            开始日期
	 * @param endDate
	 *            到期日期
	 * @param vDateRule
	 *            估值日期
	 * @param rateDateList
	 *            利率载入日List<String>,调用时排序
	 * @param RateInitRule
	 *            利率期限结构拼接方法，目前仅处理"NP"--上期构成下期
	 * @param day
	 * @param rateDate	静态的rateDate
	 * @return
	 */
	public static List<String> getRateList(String startDate,String endDate,String vDateRule,
			List<String> rateDateList,String RateInitRule,int day,String rateDate)
	{
		int length = rateDateList.size();
		
		List<String> tempForwardList = new ArrayList<String>();
		List<String> resultList = new ArrayList<String>();
		
		//以上期构成下期
		if("NP".equals(RateInitRule))
		{
			// Only the NP rule is handled. Dates are taken from the front while they are on or
			// before startDate, never including the final list entry, and the last one taken is
			// returned. In TestgetRateList, 2011-11-03 and 2012-01-01 pass and 2012-02-02 stops
			// the loop, so the result is [2012-01-01].
			for(int i=0;i<length-1&&rateDateList.get(i).compareTo(startDate)<=0;i++)
				tempForwardList.add(rateDateList.get(i));
			// If no date qualifies, for example when the first date is after startDate,
			// tempForwardList is empty and get(-1) throws IndexOutOfBoundsException.
			resultList.add(tempForwardList.get(tempForwardList.size()-1));
			return resultList;
		}
		// Any rule other than NP returns the empty list.
		return resultList;
	}
	
	/**
	 * 根据现金流列表和估值率计算债券价格
	 * <br/>仅有一条现金流时按单利折现
	 * @param fwdCashflow
	 * @param fwdEncashYear
	 * @param ytm
	 * @param payFreq
	 * @return
	 */
	public static double priceByYtm(double[] fwdCashflow,double[] fwdEncashYear,double ytm, int payFreq)
	{
		double totalDiscount = 0;
		// Several flows are discounted with compounding at payFreq periods per year.
		// TestpriceByYtm2 has a 1.5 coupon paid twice a year at 3%, exactly 0.015 per period, so
		// the sum is 100, par.
		if(fwdCashflow.length != 1){
			List<Double> listDiscount = new ArrayList<Double>();
			for(int i=0;i<fwdCashflow.length;i++)
			{
				double discount = fwdCashflow[i]/Math.pow((1+ytm/payFreq),fwdEncashYear[i]*payFreq);
				listDiscount.add(discount);
			}
			
			totalDiscount = BasicUtil.sumDoubleArray(listDiscount);
			return totalDiscount;
		}else{
			// A single flow uses simple interest. TestpriceByYtm3: 101.5 / (1 + 0.03 × 0.33) =
			// 101.5 / 1.0099 ≈ 100.505.
			totalDiscount = fwdCashflow[0]/(1+ytm*fwdEncashYear[0]);
			return totalDiscount;
		}
	}
	
	/**
	 * 根据现金流列表和估值率计算债券价格
	 * <br/>仅有一条现金流时按单利折现
	 * @param fwdCashflow
	 * @param fwdEncashYear
	 * @param ytm
	 * @param payFreq
	 * @return
	 */
	public static double priceByYtm(double[] fwdCashflow,double[] fwdEncashYear,double[] ytm, int payFreq)
	{
		double totalDiscount = 0;
		// Same as the scalar-yield version but with one rate per flow, so ytm must have at least
		// as many entries as fwdCashflow.
		if(fwdCashflow.length != 1){
			List<Double> listDiscount = new ArrayList<Double>();
			for(int i=0;i<fwdCashflow.length;i++)
			{
				double discount = fwdCashflow[i]/Math.pow((1+ytm[i]/payFreq),fwdEncashYear[i]*payFreq);
				listDiscount.add(discount);
			}
			
			totalDiscount = BasicUtil.sumDoubleArray(listDiscount);
			return totalDiscount;
		}else{
			totalDiscount = fwdCashflow[0]/(1+ytm[0]*fwdEncashYear[0]);
			return totalDiscount;
		}
	}
	
	/**
	 * 根据现金流列表和估值率计算债券价格
	 * @param list_interScheduleBond
	 * @param ytm
	 * @param payFreq
	 * @return
	 */
	public static double priceByYtm(List<AlgInterScheduleBond> list_interScheduleBond,
			double ytm,int payFreq)
	{
		double totalDiscount = 0;
		if(list_interScheduleBond.size() != 1){
			List<Double> listDiscount = new ArrayList<Double>();
			for(AlgInterScheduleBond interScheduleBond:list_interScheduleBond)
			{
				// Reads cashpay and annualizedTerm from each entry, as interScheduleBond sets
				// them.
				double discount = interScheduleBond.getCashpay()/Math.pow((1+ytm/payFreq),interScheduleBond.getAnnualizedTerm()*payFreq);
				listDiscount.add(discount);
			}
			totalDiscount = BasicUtil.sumDoubleArray(listDiscount);
			return totalDiscount;
		}else{
			AlgInterScheduleBond interScheduleBond = list_interScheduleBond.get(0);
			totalDiscount = interScheduleBond.getCashpay()/(1+ytm*interScheduleBond.getAnnualizedTerm());
			return totalDiscount;
		}
	}
	
	/**
	 * 根据现金流列表和不同的估值率计算债券价格
	 * @param list_interScheduleBond
	 * @param list_ytm
	 * @param payFreq
	 * @return
	 */
	public static double priceByYtm(List<AlgInterScheduleBond> list_interScheduleBond,
			List<Double> list_ytm,int payFreq)
	{
		double totalDiscount = 0;
		if(list_interScheduleBond.size() != 1){
			List<Double> listDiscount = new ArrayList<Double>();
			for(int i=0;i<list_interScheduleBond.size();i++)
			{
				AlgInterScheduleBond interScheduleBond = list_interScheduleBond.get(i);
				// list_ytm.get(i) belongs to the i-th entry, so the rate list must be at least as
				// long as the schedule.
				double discount = interScheduleBond.getCashpay()/Math.pow((1+list_ytm.get(i)/payFreq),interScheduleBond.getAnnualizedTerm()*payFreq);
				listDiscount.add(discount);
			}
			totalDiscount = BasicUtil.sumDoubleArray(listDiscount);
			return totalDiscount;
		}else{
			AlgInterScheduleBond interScheduleBond = list_interScheduleBond.get(0);
			totalDiscount = interScheduleBond.getCashpay()/(1+list_ytm.get(0)*interScheduleBond.getAnnualizedTerm());
			return totalDiscount;
		}
	}
	
	/**
	 * 根据现金流列表和价格计算到期收益率
	 * @param fwdCashflow
	 * @param fwdEncashYear
	 * @param full_price
	 * @param payFreq
	 * @return
	 */
	public static double ytmByPrice(double[] fwdCashflow,double[] fwdEncashYear,
			double full_price,int payFreq)
	{
		double result = 0;
		
		if(null == fwdCashflow || fwdCashflow.length == 0) return 0;
		// A single flow inverts the simple-interest price directly. TestytmByPrice3: (101.5 - 100)
		// / 100 / 0.33 ≈ 0.0454545. A zero term returns 0 instead of dividing.
		if(fwdCashflow.length == 1){
			if(0 != fwdEncashYear[0]){
				result = (fwdCashflow[0] - full_price) / full_price / fwdEncashYear[0];
			}else{
				result = 0;
			}
			return result;
		}
		
		double precision = AlgCommonConstants.YTMBYPRICE_PRECISION;
		int totalTimes = AlgCommonConstants.YTMBYPRICE_TOTALTIMES;
		int counter = 0;
		
		//利率初始值从-1.0到100.0之间，二分查找
		double temp_rate_low = AlgCommonConstants.YTMBYPRICE_START_RATE_LOW;
		double temp_rate_high = AlgCommonConstants.YTMBYPRICE_START_RATE_HIGH;
		// Bisection on the rate. Price falls as the rate rises, so a trial price above the target
		// means the rate is too low and the lower bound moves up. The loop stops within precision
		// or after the iteration cap, and the last midpoint is returned either way, even if it has
		// not converged.
		double temp_rate = (temp_rate_low + temp_rate_high)/2;
		double temp_price = priceByYtm(fwdCashflow,fwdEncashYear,temp_rate,payFreq);
		
		while (Math.abs(temp_price - full_price) > precision && counter < totalTimes) {
			if (temp_price > full_price)
				temp_rate_low = temp_rate;
			else
				temp_rate_high = temp_rate;

			temp_rate = (temp_rate_low + temp_rate_high) / 2;
			temp_price = priceByYtm(fwdCashflow,fwdEncashYear,temp_rate,payFreq);
			counter++;
		}
		result = temp_rate;
		return result;
	}
	
	/**
	 * 根据现金流列表和价格计算到期收益率
	 * @param list_interScheduleBond
	 * @param full_price
	 * @param payFreq
	 * @return
	 */
	public static double ytmByPrice(List<AlgInterScheduleBond> list_interScheduleBond,
			double full_price,int payFreq)
	{
		double result = 0;
		// Same search as the array version, using the cashpay and annualizedTerm stored on each
		// entry; a null or empty list returns 0.
		if(null == list_interScheduleBond || list_interScheduleBond.size() == 0) return 0;
		if(list_interScheduleBond.size() == 1){
			AlgInterScheduleBond interScheduleBond = list_interScheduleBond.get(0);
			if(0 != interScheduleBond.getAnnualizedTerm()){
				result = (interScheduleBond.getCashpay() - full_price) / full_price / interScheduleBond.getAnnualizedTerm();
			}else{
				result = 0;
			}
			return result;
		}
		
		
		double precision = AlgCommonConstants.YTMBYPRICE_PRECISION;
		int totalTimes = AlgCommonConstants.YTMBYPRICE_TOTALTIMES;
		int counter = 0;
		
		//利率初始值从-1.0到100.0之间，二分查找
		double temp_rate_low = AlgCommonConstants.YTMBYPRICE_START_RATE_LOW;
		double temp_rate_high = AlgCommonConstants.YTMBYPRICE_START_RATE_HIGH;
		double temp_rate = (temp_rate_low + temp_rate_high)/2;
		double temp_price = priceByYtm(list_interScheduleBond,temp_rate,payFreq);

		while (Math.abs(temp_price-full_price)>precision && counter<totalTimes)
        {
            if (temp_price > full_price)
            	temp_rate_low = temp_rate;
            else
            	temp_rate_high = temp_rate;

	        temp_rate = (temp_rate_low+temp_rate_high)/2;
	        temp_price = priceByYtm(list_interScheduleBond,temp_rate,payFreq);
            counter++;
        }
		result = temp_rate;
		return result;
	}
	
	/**
	 * @ClassName : FlSec.java
	 * @Description : 获取对应的付息计划及剩余期限（不计算现金流）
	 * @param list_interScheduleBond
	 *            付息计划
	 * @param cDate
	 *            查询日期
	 * @param payFreq
	 *            付息频率
	 * @param firstPayDate
	 *            第一个支付日
	 * @return List<AlgInterScheduleBond> 付息计划
	 * 
	 */
	public static List<AlgInterScheduleBond> interScheduleBondNoCashFlow(
			List<AlgInterScheduleBond> list_interScheduleBond,
			String cDate,
			int payFreq,
			String firstPayDate
			)
	{
		// Follows interScheduleBond step for step but copies only dates and annualized terms,
		// leaving cash empty; the same non-empty list and alignment rules apply.
		List<AlgInterScheduleBond> list_Res = new ArrayList<AlgInterScheduleBond>();
		if(list_interScheduleBond.get(0).getInterestStartDay().compareTo(cDate)>0){
			cDate = list_interScheduleBond.get(0).getInterestStartDay();
		}else if(list_interScheduleBond.get(list_interScheduleBond.size()-1).getInterestEndDay().compareTo(cDate)<0){
			return list_Res;
		}
		List<Double> listEncashYears = encashYears(cDate,list_interScheduleBond,payFreq);
		int index = 0;
		if(!(list_interScheduleBond.get(0).getInterestStartDay().compareTo(cDate)==0)){
			for(int i=0;i<list_interScheduleBond.size();i++)
			{
				AlgInterScheduleBond interScheduleBond = list_interScheduleBond.get(i);
				if(cDate.compareTo(interScheduleBond.getTotalInterestStartDay())>=0 && cDate.compareTo(interScheduleBond.getTotalInterestEndDay())<0){
					index = i;
					break;
				}
			}
		}else{
			index = 0;
		}
		
		int startIndex = 0;
		for(int i=index;i<list_interScheduleBond.size();i++)
		{
			AlgInterScheduleBond interScheduleBond = list_interScheduleBond.get(i);
			double encashYears = listEncashYears.get(startIndex);
			AlgInterScheduleBond interScheduleBondNew = new AlgInterScheduleBond();
			interScheduleBondNew.setAnnualizedTerm(encashYears);
			interScheduleBondNew.setInterestStartDay(interScheduleBond.getInterestStartDay());
			interScheduleBondNew.setInterestEndDay(interScheduleBond.getInterestEndDay());
			interScheduleBondNew.setTotalInterestStartDay(interScheduleBond.getTotalInterestStartDay());
			interScheduleBondNew.setInterestPayDay(interScheduleBond.getInterestPayDay());
			interScheduleBondNew.setTotalInterestEndDay(interScheduleBond.getTotalInterestEndDay());
			list_Res.add(interScheduleBondNew);
			startIndex++;
		}
		return list_Res;
	}
	
	public void TestaccureirByPaperIrForSche1()
	{
		AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setTotalInterestStartDay("2000-01-05");
		interScheduleBond.setTotalInterestEndDay("2001-01-05");
		interScheduleBond.setInterestStartDay("2000-01-05");
		interScheduleBond.setInterestEndDay("2001-01-05");
		String cDate = "2000-01-06";
		// With cDate one day after realIssueDate and before the second reset, only one piece is
		// built: 2000-01-05→2000-01-06 at 0.03 under A/365.
		String[] resetDate = {"2000-01-05","2000-06-05"};
		double[] couponRate = {0.03,0.05};
		int payFreq = 1;
		String intPayRule = "J";
		String basis = "A/365";
		double result = accureirByPaperIrForSche(interScheduleBond, cDate, resetDate, couponRate, payFreq, basis, intPayRule);
		checkresult(0.00821917808219, result, 8);
	}
	
	public void TestaccureirByPaperIrForSche2()
	{
		AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setTotalInterestStartDay("2000-01-05");
		interScheduleBond.setTotalInterestEndDay("2001-01-05");
		interScheduleBond.setInterestStartDay("2000-01-05");
		interScheduleBond.setInterestEndDay("2001-01-05");
		String cDate = "2000-07-01";
		// Traced in the ten-argument accrual overload: two pieces, 2000-01-05→2000-06-05 at 0.03
		// and 2000-06-05→2000-07-01 at 0.05.
		String[] resetDate = {"2000-01-05","2000-06-05","2001-01-06","2001-03-11"};
		double[] couponRate = {0.03,0.05,0.06,0.07};
		int payFreq = 1;
		String intPayRule = "J";
		String basis = "A/365";
		double result = accureirByPaperIrForSche(interScheduleBond, cDate, resetDate, couponRate, payFreq, basis, intPayRule);
		checkresult(1.60547945205479, result, 8);
	}
	
	public void TestaccureirByPaperIrForSche3()
	{
		AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setTotalInterestStartDay("2000-01-05");
		interScheduleBond.setTotalInterestEndDay("2000-07-05");
		interScheduleBond.setInterestStartDay("2000-02-05");
		interScheduleBond.setInterestEndDay("2000-06-05");
		String cDate = "2000-05-10";
		// The real period 2000-02-05→2000-06-05 is shorter than its term, so the first piece
		// starts at 02-05 rather than the first reset.
		String[] resetDate = {"2000-01-05","2000-03-05","2000-05-05","2001-01-06","2001-03-11"};
		double[] couponRate = {0.03,0.04,0.05,0.06,0.07};
		int payFreq = 2;
		String basis = "A/A";
		String intPayRule = "J";
		double result = accureirByPaperIrForSche(interScheduleBond, cDate, resetDate, couponRate, payFreq, basis, intPayRule);
		checkresult(0.97802197802198, result, 8);
	}
	
	public void TestaccureirByPaperIrForSche4()
	{
		List<AlgInterScheduleBond> listInterScheduleBond = new ArrayList<AlgInterScheduleBond>();
		AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setTotalInterestStartDay("1999-01-05");
		interScheduleBond.setTotalInterestEndDay("2000-01-05");
		interScheduleBond.setInterestStartDay("1999-01-05");
		interScheduleBond.setInterestEndDay("2000-01-05");
		listInterScheduleBond.add(interScheduleBond);
		AlgInterScheduleBond interScheduleBond2 = new AlgInterScheduleBond();
		interScheduleBond2.setTotalInterestStartDay("2000-01-05");
		interScheduleBond2.setTotalInterestEndDay("2001-01-05");
		interScheduleBond2.setInterestStartDay("2000-01-05");
		interScheduleBond2.setInterestEndDay("2001-01-05");
		listInterScheduleBond.add(interScheduleBond2);
		String cDate = "2000-07-01";
		String[] resetDate = {"2000-01-05","2000-06-05","2001-01-06","2001-03-11"};
		double[] couponRate = {0.03,0.05,0.06,0.07};
		int payFreq = 1;
		String basis = "A/365";
		String intPayRule = "J";
		double result = accureirByPaperIrForSche(listInterScheduleBond, cDate, resetDate, couponRate, payFreq, basis, intPayRule);
		checkresult(1.60547945205479, result, 8);
	}
	
	public void TestpriceByYtm1()
	{
		// The cash-flow times fall between half-year points, so the discount exponents are
		// non-integer, such as 0.33 × 2 = 0.66 periods for the first flow.
		double[] fwdCashflow = {1.5,1.5,1.5,1.5,101.5};
		double[] fwdEncashYear = {0.33,0.83,1.33,1.83,2.33};
		double ytm = 0.03;
		int payFreq = 2;
		double result = priceByYtm(fwdCashflow, fwdEncashYear, ytm, payFreq);
		checkresult(100.5074962, result, 6);
	}
	
	public void TestpriceByYtm2()
	{
		double[] fwdCashflow = {1.5,1.5,1.5,1.5,101.5};
		double[] fwdEncashYear = {0.5,1.0,1.5,2.0,2.5};
		double ytm = 0.03;
		int payFreq = 2;
		double result = priceByYtm(fwdCashflow, fwdEncashYear, ytm, payFreq);
		checkresult(100.0, result, 6);
	}
	
	public void TestpriceByYtm3()
	{
		// Only one flow, so simple-interest discounting applies instead of compounding.
		double[] fwdCashflow = {101.5};
		double[] fwdEncashYear = {0.33};
		double ytm = 0.03;
		int payFreq = 2;
		double result = priceByYtm(fwdCashflow, fwdEncashYear, ytm, payFreq);
		checkresult(100.5050005, result, 6);
	}
	
	public void TestytmByPrice1()
	{
		double[] fwdCashflow = {1.5,1.5,1.5,1.5,101.5};
		double[] fwdEncashYear = {0.33,0.83,1.33,1.83,2.33};
		double full_price = 101;
		int payFreq = 2;
		double result = ytmByPrice(fwdCashflow, fwdEncashYear, full_price, payFreq);
		checkresult(0.0278032190, result, 6);
	}
	
	public void TestytmByPrice2()
	{
		double[] fwdCashflow = {1.5,1.5,1.5,1.5,101.5};
		double[] fwdEncashYear = {0.5,1.0,1.5,2.0,2.5};
		double full_price = 100;
		int payFreq = 2;
		double result = ytmByPrice(fwdCashflow, fwdEncashYear, full_price, payFreq);
		checkresult(0.0300000, result, 6);
	}
	
	public void TestytmByPrice3()
	{
		// Single-flow case of ytmByPrice, answered in closed form without bisection.
		double[] fwdCashflow = {101.5};
		double[] fwdEncashYear = {0.33};
		double full_price = 100;
		int payFreq = 2;
		double result = ytmByPrice(fwdCashflow, fwdEncashYear, full_price, payFreq);
		checkresult(0.0454545450, result, 6);
	}
	
	public void TestDuration()
	{
		// For TestDuration the duration measures are 0.5 and 0.5/1.015; convexity depends on all
		// three flows.
		double[] fwdCashflow = {0.5,0.5,100.5};
		double[] fwdEncashYear = {0.5,1.0,1.5};
		int irPayFreq = 2;
		double[] result = durationByFwdCashflow(0.03, fwdCashflow, fwdEncashYear, irPayFreq);
		double[] duration = {0.50,0.49,2.89};
		checkresultArray(duration, result, new int[]{2,2,2});
	}
	
	public void TestencashYears1()
	{
		double result = encashYears("2000-11-26", "2010-01-26", "2009-01-26", 2);
		checkresult(1, result, 8);
	}
	
	public void TestencashYears2()
	{
		double result = encashYears("2000-11-26", "2010-01-26", "2009-12-21", 2);
		checkresult(0.09782608695652, result, 8);
	}
	
	public void TestencashYears3()
	{
		double result = encashYears("2003-03-06", "2010-05-27", "2009-02-21", 4);
		checkresult(1.26630434782609, result, 8);
	}
	
	public void TestencashYears4()
	{
		// cDate equals endDate, so the early return gives zero without building a schedule.
		double result = encashYears("2000-11-26", "2010-01-26", "2010-01-26", 2);
		checkresult(0, result, 8);
	}
	
	public void TestencashYears5()
	{
		double result = encashYears("2000-11-26", "2010-01-26", "2000-11-26", 2);
		checkresult(9.16576086956522, result, 8);
	}
	
	public void TestgetCashflowPVPB1()
	{
		double result = getCashflowPVPB(0.0649, 
				new double[]{2.875, 2.875, 2.875, 102.875},
				new double[]{0.247252747252747, 0.747252747252747, 1.247252747252747,
				1.747252747252747}
				, 2);
		checkresult(0.0161584033587587, result, 14);
	}
	
	public void TestgetRateList(){
		
		// Traced in getRateList: the result is 2012-01-01, the last date on or before startDate.
		List<String> rateDateList = Arrays.asList(new String[]{"2011-11-03","2012-01-01","2012-02-02","2012-03-03","2012-08-08"});
		
		String vDateRule = "2011-08-01";
		String startDate = "2012-02-01";
		String endDate = "2012-08-01";
		
		getRateList(startDate, endDate, vDateRule, rateDateList, "NP", 0, "");
		
	}
	
	/**
	 * @ClassName : FlSec.java
	 * @Description : 测试使用
	 * @param args
	 * 
	 */
	public static void main(String[] args) {
		List<AlgInterScheduleBond> lisRes = null;

		String issueDate = "2009-06-16";
		String encashDate = "2016-06-16";
		String[] resetDate = {"2009-06-16","2010-06-16"};
		double[] couponRate = {0.0578,0.0578};
		int payFreq = 4;
		String basis = "A/A";
		String payRule = "VF";
		String intPayRule = "J";
		String firstPayDate = "2004-09-07";
		List<String> holidays = new ArrayList<String>();
		String adjustRule = "next";
		// Builds a quarterly VF schedule with no holidays, then fills each period's interest and
		// cash from the two reset dates and rates.
		lisRes = generateSche(issueDate, encashDate, payFreq, payRule, firstPayDate, holidays, adjustRule);
		
		lisRes = generateSche(lisRes, resetDate, couponRate, payFreq, basis, intPayRule);
		
		String cDate = "2012-06-15";
		for(AlgInterScheduleBond interScheduleBond:lisRes){
			System.out.println("理论起始日"+interScheduleBond.getTotalInterestStartDay()+"理论结束日"+interScheduleBond.getTotalInterestEndDay()
					+"实际起息日"+interScheduleBond.getInterestStartDay()+"实际结束日"+interScheduleBond.getInterestEndDay()
					+"支付日"+interScheduleBond.getInterestPayDay()+"本息和"+interScheduleBond.getCashpay()+"利息和"+interScheduleBond.getAccrueintAmt()
					+"票面利率"+interScheduleBond.getCoupon());
		}
		
		// Cuts the filled schedule down to the periods from cDate onward; row 0 holds cash and row
		// 1 years, matching the names picked below.
		double[][] fwdEncashYearAndCashflow = encashYearsAndCashFlow(cDate, lisRes, payFreq);
		double[] fwdEncashYear = fwdEncashYearAndCashflow[1]; 
		double[] cashflow = fwdEncashYearAndCashflow[0]; 
		for(int i=0;i<fwdEncashYear.length;i++){
			System.out.println(fwdEncashYear[i]+" "+cashflow[i]);
		}
		
		System.out.println("===============");
		// Passes the cash and years arrays with the same payFreq used to build them, so
		// float_duration reprices the remaining flows around the given yield.
		double[] result = float_duration(0.05906975728112229, cashflow, fwdEncashYear, payFreq, "1Y_FIXED_DEPOSIT--");
		for(int i=0;i<result.length;i++){
			System.out.println(result[i]);
		}
	}
}
