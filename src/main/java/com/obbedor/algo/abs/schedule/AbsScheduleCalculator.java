/*
 * Builds dated period schedules for a securitization product: fee periods from a fee's settings,
 * interest periods for one asset-backed security, and return rows mirroring interest pay dates.
 * Fee and interest generation share one path: an optional stub up to a later first date, regular
 * periods from ScheduleCalculator boundary dates with ends and pay dates moved by holiday rules,
 * then folding the short period into a neighbour when the lonely-days flag is "P". Fee pay dates
 * are then replaced by stepped dates capped at the subordinate maturity; interest periods are cut
 * at return dates. Parse and unit errors are printed and the rows built so far are returned.
 */
package com.obbedor.algo.abs.schedule;

import com.obbedor.abss.entity.Assetbackedsecurity;
import com.obbedor.abss.entity.Assetsecuritizationproduct;
import com.obbedor.abss.entity.Feebasicinfo;
import com.obbedor.abss.entity.Feeschedule;
import com.obbedor.abss.entity.Holidayconfig;
import com.obbedor.abss.entity.asset.Absinterestschedule;
import com.obbedor.abss.entity.asset.Absreturnschedule;
import com.obbedor.algo.abs.analysis.AbsSpliteInterest;
import com.obbedor.algo.basicUtil.DateUtil;
import com.obbedor.algo.basicUtil.ScheduleCalculator;
import com.obbedor.algo.exception.UnitException;
import com.obbedor.dict.enumeration.BracketTypeEnum;
import com.obbedor.dict.enumeration.ReckonMethodEnum;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AbsScheduleCalculator {

	/**
	 * Returns fee periods, using the product for the maturity fallback and its subordinate
	 * tranche. Cycle unit "T", or a fee maturity equal to the value date, returns a single period
	 * early, without the pay-date rework or the feebasicinfo back-reference set at the end.
	 */
	public static List<Feeschedule> generateSchedule(
			Feebasicinfo feebasicinfo,Assetsecuritizationproduct product) {
		List<String> holidays = new ArrayList<String>();
		// The calc rule moves period boundaries and the pay rule moves pay dates; each goes to
		// CalAdjustDate along with the holiday list.
		String jxyyrzz = feebasicinfo.getFeecalcrule();
		String fxyyrzz = feebasicinfo.getFeepayrule();

		//费用到期日，未设置时取产品到期日
		String mdate="";
		if(feebasicinfo.getMaturitydate() != null){
			mdate = DateUtil.convertDateToString(feebasicinfo.getMaturitydate());
		}else{
			mdate = DateUtil.convertDateToString(product.getMaturitydate());
		}

		List<Holidayconfig> holidayList = new ArrayList<Holidayconfig>();
		for (Holidayconfig holidayconfig : holidayList) {
			holidays.add(DateUtil.convertDateToString(holidayconfig.getThedate()));
		}
		List<Feeschedule> schelist = new ArrayList<Feeschedule>();
		Feeschedule sche;


		//一次性的费用
		if("T".equals(feebasicinfo.getFeecycleunit())){
			String payDate=DateUtil.convertDateToString(feebasicinfo.getFirstpaydate());
			
			try {
				// If parsing fails, payDate keeps the unadjusted first pay date string and the
				// period is still returned.
				payDate = ScheduleCalculator.CalAdjustDate(payDate, holidays,fxyyrzz);
			} catch (ParseException e) {
				e.printStackTrace();
			} 
			sche = new Feeschedule();
			sche.setStartdate(feebasicinfo.getValuedate());
			sche.setEnddate(DateUtil.convertStringToDate(mdate));
			sche.setPaydate(DateUtil.convertStringToDate(payDate));
			schelist.add(sche);
			return schelist;
		}
		
		Date sdate = feebasicinfo.getValuedate();

		// A first fee date after the value date yields a stub from the value date to that date,
		// paid on it unadjusted; regular periods then start from the first fee date.
		if(feebasicinfo.getFirstfeedate() != null&&feebasicinfo.getFirstfeedate().after(feebasicinfo.getValuedate())){
			sdate = feebasicinfo.getFirstfeedate();
			sche = new Feeschedule();
			sche.setStartdate(feebasicinfo.getValuedate());
			sche.setEnddate(sdate);
			sche.setPaydate(sdate);
			schelist.add(sche);
		}

		String vdate = DateUtil.convertDateToString(sdate);
		String firstdate = DateUtil.convertDateToString(feebasicinfo.getFirstpaydate());
		int interestfrequency = 0;

		// A null cycle number leaves the frequency at 0 and a null unit leaves an empty string;
		// both go unchecked to the period calculation.
		if(feebasicinfo.getFeecyclenumber() != null){
			interestfrequency = feebasicinfo.getFeecyclenumber();
		}
		String fxzqLx = "";
		if(feebasicinfo.getFeecycleunit() != null){
			fxzqLx = feebasicinfo.getFeecycleunit();
		}

		String reckonmethod = feebasicinfo.getReckonmethod();

		List<String> listFullSche = null;

		// Compares the formatted strings; a value date after maturity skips the regular periods
		// and leaves at most the stub.
		if(vdate.compareTo(mdate)<=0){		

			try {
				// The result is a list of boundary dates; each neighbouring pair forms one period,
				// so n dates give n-1 periods.
				listFullSche = ScheduleCalculator.CalcPeriodAdjustByDay(
						vdate,mdate,reckonmethod,vdate, interestfrequency, fxzqLx,"unchanged",holidays);
				String payDate="";
				// Only a fee with its own maturity equal to its value date lands here: any stub is
				// dropped and one period is returned, paid on the first pay date moved by the pay
				// rule.
				if(feebasicinfo.getMaturitydate() != null && feebasicinfo.getValuedate().compareTo(feebasicinfo.getMaturitydate())==0){
					if(schelist != null && schelist.size()>0){
						schelist.clear();
					}
					sche = new Feeschedule();
					sche.setStartdate(feebasicinfo.getValuedate());
					sche.setEnddate(feebasicinfo.getMaturitydate());
					String payDate2=ScheduleCalculator.CalAdjustDate(DateUtil.convertDateToString(feebasicinfo.getFirstpaydate()), holidays,fxyyrzz);
					sche.setPaydate(DateUtil.convertStringToDate(payDate2));
					schelist.add(sche);
					return schelist;
				}
				for(int i=0;i<listFullSche.size()-1;i++) {
					sche = new Feeschedule();
					sche.setStartdate(DateUtil.convertStringToDate(listFullSche.get(i)));
					// The last period ends on the unadjusted maturity and pays on maturity moved
					// by the pay rule; earlier periods end on the next boundary moved by the calc
					// rule and pay on it moved by the pay rule.
					if(i==listFullSche.size()-2){

						sche.setEnddate(DateUtil.convertStringToDate(mdate));

						payDate = ScheduleCalculator.CalAdjustDate(mdate, holidays,fxyyrzz);
					}else{
						String date = ScheduleCalculator.CalAdjustDate(listFullSche.get(i+1), holidays, jxyyrzz);
						sche.setEnddate(DateUtil.convertStringToDate(date));

						payDate=ScheduleCalculator.CalAdjustDate(listFullSche.get(i+1), holidays,fxyyrzz);
					}
					sche.setPaydate(DateUtil.convertStringToDate(payDate));	

					Date preEndDate = DateUtil.convertStringToDate(listFullSche.get(i));
					// The start is moved by the calc rule only when the boundary lies after the
					// value date, so a boundary equal to the value date stays as is.
					if(feebasicinfo.getValuedate().before(preEndDate)){
						String startDay = ScheduleCalculator.CalAdjustDate(listFullSche.get(i), holidays, jxyyrzz);
						sche.setStartdate(DateUtil.convertStringToDate(startDay));
					}

					schelist.add(sche);
				}
				
				//孤立日前调：放在前面一期  
				if("P".equals(feebasicinfo.getLonelydaysadjust()) && schelist.size() > 1){
					// Needs more than one row: under 到期日向前 the first row is removed and its start
					// given to the new first row; otherwise the last row is removed and its end
					// and pay date given to the previous one. Example: rows A, B, C become B(start
					// of A), C, or A, B(end and pay of C).
					if(ReckonMethodEnum.到期日向前.toCode().equals(feebasicinfo.getReckonmethod())){
						Feeschedule firstP = schelist.get(0);
						schelist.remove(firstP);
						Feeschedule first = schelist.get(0);
						first.setStartdate(firstP.getStartdate());
					}else{
						Feeschedule lastP = schelist.get(schelist.size()-1);  //最后一期
						schelist.remove(lastP);
						Feeschedule last = schelist.get(schelist.size()-1);
						last.setEnddate(lastP.getEnddate());
						last.setPaydate(lastP.getPaydate());
					}
				}

			} catch (UnitException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		// 以上为正常还款计划
		String fxyyrzz2="",mdate2 = "";
		// Reads the public list first and the getter only when that list is null or empty; when
		// several tranches match the 次级档 code, the last one's pay rule and maturity win.
		List<Assetbackedsecurity> assetList = product.assetbackedsecurityList;
		
		if (assetList != null && assetList.size() > 0) {
			for (Assetbackedsecurity asset:assetList) {
				if(BracketTypeEnum.次级档.toCode().equals(asset.getBracket())){
					fxyyrzz2 = asset.getInterestpayrule();
					//获取次级到期日
					mdate2 = DateUtil.convertDateToString(asset.getMaturitydate());

				}
			}
		}else{
			assetList = product.getAssetbackedsecurityList();
			for (Assetbackedsecurity asset:assetList) {
				if(BracketTypeEnum.次级档.toCode().equals(asset.getBracket())){
					fxyyrzz2 = asset.getInterestpayrule();
					//获取次级到期日
					mdate2 = DateUtil.convertDateToString(asset.getMaturitydate());
				}
			}
		}
		
		// With no subordinate tranche, or blank values, the fee's own pay rule and maturity are
		// used.
		if (fxyyrzz2 == null || "".equals(fxyyrzz2)) {
			fxyyrzz2 = fxyyrzz;
		}
		if (mdate2 == null || "".equals(mdate2)) {
			mdate2 = mdate;
		}

		List<String> feePayDateList = new ArrayList<String>();
		//付息日不晚于次级到期日，并按次级付息规则调整
		try {
			// The returned list is empty or has more entries than schelist, so indexing it by
			// period below stays in range.
			feePayDateList = getFeePayDateList(firstdate,interestfrequency,fxzqLx,schelist);

			for (int j=0;j<feePayDateList.size();j++) {
				String payDate = feePayDateList.get(j);
				// Any stepped date after the subordinate maturity becomes that maturity, so
				// several later periods can end up sharing one pay date.
				if(DateUtil.CompareDate(payDate,mdate2) > 0) {
					payDate = mdate2;
				}
				payDate = ScheduleCalculator.CalAdjustDate(payDate, holidays,fxyyrzz2);
				feePayDateList.set(j, payDate);
			}
		} catch (UnitException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		//赋值服务费还款日
		if(feePayDateList.size()>0){
			// Period i takes the i-th sorted stepped date, so period 0 pays on the first pay date
			// itself; extra dates are ignored, and an empty list keeps the pay dates set above.
			for (int i = 0; i < schelist.size(); i++) {
				Date payDate = DateUtil.convertStringToDate(feePayDateList.get(i));
				schelist.get(i).setPaydate(payDate);
			}
		}

		// Each row returned on this path points back to its fee settings.
		for (Feeschedule s : schelist) {
			s.feebasicinfo = feebasicinfo;
		}
		
		return schelist;
	}
	
	/**
	 * Returns vDate plus stepped dates, each computed as vDate plus i steps, until the set
	 * outgrows schelist, then adds one more. With two periods that gives four dates: vDate and
	 * steps 1 to 3. Duplicates collapse in the set, and the result is sorted as strings. A
	 * payment_freq of 0 gives an empty list.
	 */
	public static List<String> getFeePayDateList(String vDate,int payment_freq,
			String payment_unit,List<Feeschedule> schelist)
					throws ParseException, UnitException
	{
		//无周期时推算不出付息日，返回空列表，各期保留原付息日
		if(payment_freq == 0){
			return new ArrayList<String>();
		}
		Set<String> sche = new HashSet<String>();
		sche.add(vDate);
		String end_date = DateUtil.addDate(vDate, payment_freq, payment_unit);
		int i = 1;


		// The loop stops once the set holds one more date than there are periods; a step that
		// repeats an existing date does not grow the set, so stepping continues.
		while(sche.size()<=schelist.size())
		{
			sche.add(end_date);
			++i;
			// Each date is computed from vDate with i*payment_freq rather than from the previous
			// date, so it depends only on vDate and its step count.
			end_date = DateUtil.addDate(vDate, i*payment_freq, payment_unit);
		}
		sche.add(end_date);

		List<String> list = new ArrayList<String>(sche);
		Collections.sort(list);

		return list;
	}
	
	/**
	 * Returns interest periods for one security, built like the fee periods but from unadjusted
	 * boundaries, then cuts each period at the security's return dates and sets each row's base
	 * nominal.
	 */
	public static List<Absinterestschedule> getAssetinterestschedule(Assetbackedsecurity assetbackedsecurity) {
		List<String> holidays = new ArrayList<String>();
		String jxyyrzz = assetbackedsecurity.getInterestcalcrule();
		String fxyyrzz = assetbackedsecurity.getInterestpayrule();
		
		List<Absinterestschedule> schelist = new ArrayList<Absinterestschedule>();
		Absinterestschedule sche ;
		
		//一次性付息
		if("T".equals(assetbackedsecurity.getInterestcycleunit())){
			// Cycle unit "T" returns one period from value date to maturity, paid on the
			// unadjusted maturity, with no split and no base nominal.
			sche = new Absinterestschedule();
			sche.setStartdate(assetbackedsecurity.getValuedate());
			sche.setEnddate(assetbackedsecurity.getMaturitydate());
			sche.setPaydate(assetbackedsecurity.getMaturitydate());
			schelist.add(sche);
			
			return schelist;
		}
		
		Date sdate = assetbackedsecurity.getValuedate();
		
		// Same stub rule as for fees: a later first interest date gives a period from the value
		// date to that date.
		if(assetbackedsecurity.getFirstinterestdate() != null&&assetbackedsecurity.getFirstinterestdate().after(assetbackedsecurity.getValuedate())){
			sdate = assetbackedsecurity.getFirstinterestdate();
			sche = new Absinterestschedule();
			sche.setStartdate(assetbackedsecurity.getValuedate());
			sche.setEnddate(sdate);
			sche.setPaydate(sdate);
			schelist.add(sche);
		}
		
		String vdate = DateUtil.convertDateToString(sdate);  // 起息日
		String mdate = DateUtil.convertDateToString(assetbackedsecurity.getMaturitydate()); // 到期日

		int interestfrequency = 0;
		
		if(assetbackedsecurity.getInterestcyclenumber() != null){
			interestfrequency = assetbackedsecurity.getInterestcyclenumber();  // 付息间隔
		}
		String fxzqLx = "";
		if(assetbackedsecurity.getInterestcycleunit() != null){
			fxzqLx = assetbackedsecurity.getInterestcycleunit();	  // 单位
		}

		List<String> listFullSche = null;
		
			try {
				
				// Boundaries come back unadjusted; ends and pay dates are then moved by the calc
				// and pay rules just as in the fee loop.
				listFullSche = ScheduleCalculator.CalcPeriodNoAdjustAddPaymentVF(vdate,mdate,
							interestfrequency, fxzqLx);
				
				String payDate="";
				for(int i=0;i<listFullSche.size()-1;i++) {
					sche = new Absinterestschedule();
					sche.setStartdate(DateUtil.convertStringToDate(listFullSche.get(i)));
					if(i==listFullSche.size()-2){
						
						sche.setEnddate(DateUtil.convertStringToDate(mdate));
						
						payDate = ScheduleCalculator.CalAdjustDate(mdate, holidays,fxyyrzz);
					}else{
						String date = ScheduleCalculator.CalAdjustDate(listFullSche.get(i+1), holidays, jxyyrzz);
						sche.setEnddate(DateUtil.convertStringToDate(date));
						
						payDate=ScheduleCalculator.CalAdjustDate(listFullSche.get(i+1), holidays,fxyyrzz);
					}
					sche.setPaydate(DateUtil.convertStringToDate(payDate));	
					
					Date preEndDate = DateUtil.convertStringToDate(listFullSche.get(i));
					if(assetbackedsecurity.getValuedate().before(preEndDate)){
						String startDay = ScheduleCalculator.CalAdjustDate(listFullSche.get(i), holidays, jxyyrzz);
						sche.setStartdate(DateUtil.convertStringToDate(startDay));
					}
					
					schelist.add(sche);
				}
				
				//孤立日前调：放在前面一期
				if("P".equals(assetbackedsecurity.getLonelydaysadjust()) && schelist.size() > 1){
					// Here the short period is always taken to be the last one, whatever the
					// reckon method.
					Absinterestschedule lastP = schelist.get(schelist.size()-1);  //最后一期
					schelist.remove(lastP);
					Absinterestschedule last = schelist.get(schelist.size()-1);
					last.setEnddate(lastP.getEnddate());
					last.setPaydate(lastP.getPaydate());
				}
				//以上为正常还款计划
			
				//按回款计划拆分计息期，并计算各期本金余额
				List<AbsSpliteInterest> spliteInterests = new ArrayList<AbsSpliteInterest>();
				for (Absinterestschedule interest:schelist) {
					Date splitedate = interest.getStartdate();
					// The balance restarts from the finance amount for every period, so its base
					// nominal is that amount minus the totals of the returns walked before the
					// break. Example: amount 100, returns of 30 then 20; a period ending after the
					// first return date but not after the second gets 70.
					BigDecimal nominalAmt = assetbackedsecurity.getFinanceamount();
					for (Absreturnschedule ret:assetbackedsecurity.assetreturnscheduleList) {
						//如果计息结束日期不晚于还款日期，直接跳出循环
						if(interest.getEnddate().compareTo(ret.getReturndate())<=0){
							// Stopping at the first return dated on or after the period end relies
							// on the return list being in date order.
							break;
						}
						//还款日期落在拆分日期与计息结束日期之间
						if(splitedate.compareTo(ret.getReturndate())<=0
								&&interest.getEnddate().compareTo(ret.getReturndate())>0){
							// A slice runs from the current split point to the return date,
							// carries that return's total as its nominal, and moves the split
							// point to the return date for the next slice.
							AbsSpliteInterest splite = new AbsSpliteInterest();
							splite.setStartdate(splitedate);
							splite.setEnddate(ret.getReturndate());
							splite.setPaydate(ret.getPaydate());
							splite.setNominalamount(ret.getPayamounttotal());
							splite.setAssetinterestschedule(interest);
							spliteInterests.add(splite);
							
							splitedate = ret.getReturndate();
						}
						//还款总额!=null
						if(ret.getPayamounttotal()!=null){
							nominalAmt = nominalAmt.subtract(ret.getPayamounttotal());
						}
					}
					
					//偿还类型不为PASS
					if (!"PASS".equals(assetbackedsecurity.getPaybacktype())) {
						interest.setBasenominal(nominalAmt);
					}
				}
				
				//分拆计息
				for (AbsSpliteInterest splite : spliteInterests) {
					// Each slice goes in at its parent's current index, pushing the parent back,
					// so one parent's slices end up in date order before it; the parent keeps its
					// full dates.
					int j = schelist.indexOf(splite.getAssetinterestschedule());
					Absinterestschedule interest = new Absinterestschedule();
					interest.setStartdate(splite.getStartdate());
					interest.setEnddate(splite.getEnddate());
					interest.setPaydate(splite.getPaydate());
					interest.setBasenominal(splite.getNominalamount());
					// A return dated on the split point gives a zero-length slice, which is
					// skipped.
					if(interest.getStartdate().equals(interest.getEnddate())){
						continue;
					}
					schelist.add(j,interest);
				}
				return schelist;
			} catch (UnitException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		// Reached only after an exception, with the rows built so far.
		return schelist;
	}
	
	/**
	 * Makes one return row per row of the security's interest schedule list, setting both pay and
	 * return date to that row's pay date; amounts are left unset.
	 */
	public static List<Absreturnschedule> getAssetreturnschedule(Assetbackedsecurity assetbackedsecurity) {
		List<Absreturnschedule> assetreturnscheduleList = new ArrayList<Absreturnschedule>();
		// 计息计划列表
		List<Absinterestschedule> lstSchedule = assetbackedsecurity.assetinterestscheduleList;
		for (Absinterestschedule assetinterestschedule : lstSchedule) {
			// 回款计划
			Absreturnschedule assetreturnschedule = new Absreturnschedule();
			// 支付日期
			assetreturnschedule.setPaydate(assetinterestschedule.getPaydate());
			// 回款日期
			assetreturnschedule.setReturndate(assetinterestschedule.getPaydate());
			
			assetreturnscheduleList.add(assetreturnschedule);
		}
		
		return assetreturnscheduleList;
	}
}
