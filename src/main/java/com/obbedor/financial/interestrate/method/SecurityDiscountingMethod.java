/*
 * Values fixed cash flows at a per-period yield, solves for the yield that balances a transaction
 * against its bond and income schedules, and blends per-lot amortization results into one
 * position-weighted result. Each discountFromYield overload scales amounts by (1 + yield) raised
 * to their payment time. effectiveAnnualYield builds a residual from three of these and hands it
 * to the shared Brent root finder. amortizationByMovingAverage replays the trade list in order,
 * letting each sale shrink earlier holdings proportionally, then weights each surviving lot's
 * amortization figures by its remaining quantity.
 */
package com.obbedor.financial.interestrate.method;

import com.obbedor.financial.instrument.bond.FluctuatingBondTransactionDefinition;
import com.obbedor.financial.interestrate.definition.AmortizationResult;
import com.obbedor.financial.interestrate.definition.FluctuatingBondDurationPayment;
import com.obbedor.financial.interestrate.definition.FluctuatingBondSecurity;
import com.obbedor.financial.interestrate.definition.FluctuatingBondTransaction;
import com.obbedor.financial.math.function.Function1D;
import com.obbedor.financial.math.rootfinding.BracketRoot;
import com.obbedor.financial.math.rootfinding.BrentSingleRootFinder;
import com.obbedor.financial.math.rootfinding.RealSingleRootFinder;
import com.obbedor.financial.payments.CouponFixed;
import com.obbedor.financial.payments.PaymentFixed;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 浮动利率证券折现与摊余算法
 */
public class SecurityDiscountingMethod {
	//单例实例
	public static final SecurityDiscountingMethod INSTANCE = new SecurityDiscountingMethod();
	
    private static final BracketRoot BRACKETER = new BracketRoot();
    /**
     * Used by effectiveAnnualYield; the no-argument constructor gives an accuracy of 1e-15, and
     * the search throws a MathException after 100 iterations without convergence.
     */
    private static final RealSingleRootFinder ROOT_FINDER = new BrentSingleRootFinder();
    
    /**
     * 利用收益率计算债券的折现值。
     * @param bond    证券类型。
     * @param yield   每期折现收益率。
     * @return        折现值。
     * PV0 = {∑t=0~N ( CFt * (1 + 每期收益率)^t )}
     */
    public double discountFromYield(FluctuatingBondSecurity bond, double yield){
    	
        // Growth factor per period; with yield 0.05 and a payment at time 2, an amount of 100
        // contributes 100 * 1.05^2 = 110.25, while a negative payment time shrinks the amount
        // instead.
        double factorOnPeriod = 1.0+yield;
        /*
         *	计算证券在t时刻的折现值
         *	PV_t = Cash_t * (1+每期收益率)^t
         */
        double pv = 0.0;
        // Coupon and nominal flows go into one running total, so the order of the two loops
        // changes nothing beyond floating-point rounding.
        for(CouponFixed c : bond.getCoupon().getPayments())
        	pv += c.getAmount()*Math.pow(factorOnPeriod,c.getPaymentTime());
        /*
         *	计算证券在t时刻的折现值
         *	PV_t = Cash_t * (1+每期收益率)^t
         */
        for(PaymentFixed p : bond.getNominal().getPayments())
        	pv += p.getAmount()*Math.pow(factorOnPeriod,p.getPaymentTime());
        
        return pv;
    }
    
    /**
     * 利用收益率计算债券摊销计划的折现值。
     * @param income  债券摊销计划。
     * @param yield   每期折现收益率。
     * @return        折现值。
     * PV0 = {∑t=0~N ( CFt * (1 + 每期收益率)^t )}
     */
    public double discountFromYield(FluctuatingBondDurationPayment income, double yield){
    	
        double factorOnPeriod = 1.0+yield;
        /*
         *	计算证券在t时刻的折现值
         *	PV_t = Cash_t * (1+每期收益率)^t
         */
        double pv = 0.0;
        // Same formula as the bond overload, applied to the income schedule's coupons and nominal;
        // if both lists are empty the result is 0.
        for(CouponFixed p : income.getCoupon().getPayments())
        	pv += p.getAmount()*Math.pow(factorOnPeriod,p.getPaymentTime());
        /*
         *	计算证券在t时刻的折现值
         *	PV_t = Cash_t * (1+每期收益率)^t
         */
        for(PaymentFixed p : income.getNominal().getPayments())
        	pv += p.getAmount()*Math.pow(factorOnPeriod,p.getPaymentTime());
        
        return pv;
    }
    
    /**
     * 利用收益率计算交易的折现值。
     * @param trade   交易。
     * @param yield   每期折现收益率。
     * @return        折现值。
     * 	PV0 = (价格) * (1 + 每期收益率)^t
     */
    public double discountFromYield(FluctuatingBondTransaction trade, double yield){
    	
        // Only the single transaction price is scaled, with the settlement time as exponent, so a
        // settlement at time 0 returns the price unchanged.
        double factorOnPeriod = 1.0+yield;
        /*
         *	计算交易在t时刻的折现值
         *	PV_t = 价格 * (1 + 每期收益率)^t
         */
        double pv = trade.getTransactionPrice()*
        		Math.pow(factorOnPeriod, trade.getSettlementTime());
        
        return pv;
    }
    
    /**
     * 实际利率法计算有效收益率。
     * 	已知当前交易、债券摊余和收息计划，计算有效收益率。
     * @param transaction 交易。
     * @return            有效收益率。
     * 	求解等式左右两边(交易、摊余、收息)达到平衡时的实际利率r。
     */
    public double effectiveAnnualYield(final FluctuatingBondTransaction transaction){
    	
        // Residual whose zero is the effective yield: transaction value minus income schedule
        // value minus bond value, all taken at the same trial yield y.
        Function1D<Double, Double> priceResidual = new Function1D<Double, Double>() {
              @Override
              public Double evaluate(Double y) {
            	  	/*	交易的折现值	*/
            	  	double transactionValue = discountFromYield(transaction, y);
            	  	/*	收息的折现值	*/
                    double durationValue = discountFromYield(transaction.getBondDurationPayment(), y);
                  	/*	摊余的折现值	*/
                    double bondValue = discountFromYield(transaction.getBondTransaction(), y);
                    return transactionValue - durationValue - bondValue;
              }
        };
        // Brent search limited to per-period yields from -0.50 to 20.0; if no root is reached
        // within 100 iterations the finder throws a MathException instead of returning a value.
        double yield = ROOT_FINDER.getRoot(priceResidual, -0.50, 20.0);
        return yield;
    }
    
    /**
     * 标准摊销算法，针对浮动利率证券。
     * @param date                 摊销结束时间（此时间需要在计息起始和结束之间）。
     * @param transactionDefList   交易记录（以前的交易）。
     * @return                     摊销结果（多次交易加权平均后的摊销结果）。
     */
    public AmortizationResult amortizationByMovingAverage(Date date, List<FluctuatingBondTransactionDefinition> transactionDefList) {
		// positions and amortizationResults run parallel to transactionDefList; a null entry marks
		// a sale and is skipped by the weighting loop below.
		Double[] positions = new Double[transactionDefList.size()];
		AmortizationResult[] amortizationResults = new AmortizationResult[transactionDefList.size()];
      
      // Trades must be in chronological order, because a sale only reduces lots that appear before
      // it in the list.
      for (int i=0; i<transactionDefList.size(); i++){
    	  	// The test below is !(quantity > 0), so a zero quantity is handled as a sale with
    	  	// factor 1, leaving earlier lots unchanged.
    	  	FluctuatingBondTransactionDefinition trasactionDef = transactionDefList.get(i);
    	  	//当前持有头寸不大于0（买入持有头寸为正，卖出持有头寸为负）
            if (!(trasactionDef.getQuantity() > 0.0)){
            	//当前的摊余和头寸置空
                positions[i] = null;
                // Clearing the result as well keeps both arrays in step; only entries with a
                // non-null position are read later.
                amortizationResults[i] = null;
                //头寸和
                Double totalPosition = 0.0;
                //求解头寸和
                for (int k=0; k<i; k++){
                	//过滤之前头寸为空的
                    if (positions[k] != null) {
                        // Sums the remaining quantities of earlier buys, already reduced by
                        // earlier sales. Example: lots 100 and 300 total 400; selling 100 gives
                        // factor 1 - 100/400 = 0.75, so the lots become 75 and 225, keeping their
                        // 1:3 proportion.
                        totalPosition += positions[k];
                    }
                }
                //(1 - 当前持有头寸的绝对值/头寸和)
                Double factor = 1.0-Math.abs(trasactionDef.getQuantity())/totalPosition;
                //之前的头寸数量 * factor
                for (int k=0; k<i; k++){
                	//过滤之前头寸为空的
                    if (positions[k] != null) {
                    	//该证券之前头寸数（>0）× (1 - 当前持有头寸的绝对值/头寸和)
                        positions[k] = positions[k]*factor;
                    }
                }
            }
            else {
            	//当前头寸
                positions[i] = trasactionDef.getQuantity();
                //当前日期的摊余（摊余至当前时间的摊余）
                amortizationResults[i] = trasactionDef.toAmortization(date);
            }
      }
      /*	周期摊余本金之和	*/
      Double totalPeriodPrincipal = 0.0;
      /*	本期摊余之和	*/
      Double totalAmortization = 0.0;
      /*	收益率之和	*/
      Double totalYield = 0.0;
      /*	周期摊余利息之和	*/
      Double totalPeriodEffectiveInterest = 0.0;
      /*	头寸和	*/
      Double totalPosition = 0.0;
      /*	累计摊余和	*/
      Double totalAmortizationSum = 0.0;
      /*	净值之和（全价之和）	*/
      Double totalDirtyPrice = 0.0;
      // Each metric is accumulated as quantity times value, so larger remaining lots weigh more in
      // the average.
      for (int i=0; i<positions.length; i++) {
            // A non-null position always comes with a non-null result, since both are set together
            // in the buy branch.
            if (positions[i] != null){
                totalPeriodPrincipal = totalPeriodPrincipal +
                    positions[i]*amortizationResults[i].getPeriodPrincipal().doubleValue();
                totalAmortization = totalAmortization +
                    positions[i]*amortizationResults[i].getAmortization().doubleValue();
                totalYield = totalYield +
                    positions[i]*amortizationResults[i].getYield().doubleValue();
                totalPeriodEffectiveInterest = totalPeriodEffectiveInterest +
                    positions[i]*amortizationResults[i].getPeriodEffectiveInterest().doubleValue();
                totalAmortizationSum = totalAmortizationSum +
                    positions[i]*amortizationResults[i].getAmortizationSum().doubleValue();
                totalDirtyPrice = totalDirtyPrice +
                    positions[i]*amortizationResults[i].getDirtyPrice().doubleValue();
                // Counts only remaining bought quantity, after all sales have been applied.
                totalPosition = totalPosition + positions[i];
            }
      }
      //加权平均
      BigDecimal avragePeriodPrincipal = BigDecimal.ZERO;
      BigDecimal avrageAmortization = BigDecimal.ZERO;
      BigDecimal avrageYield = BigDecimal.ZERO;
      BigDecimal avragePeriodEffectiveInterest = BigDecimal.ZERO;
      BigDecimal avrageAmortizationSum = BigDecimal.ZERO;
      BigDecimal avrageDirtyPrice = BigDecimal.ZERO;

      // With no remaining position every average stays zero instead of dividing by zero. Example:
      // lots 75 and 225 with yields 0.03 and 0.05 give (2.25 + 11.25) / 300 = 0.045.
      if (totalPosition > 0.0) {
    	  avragePeriodPrincipal = BigDecimal.valueOf(totalPeriodPrincipal /  totalPosition);
    	  avrageAmortization = BigDecimal.valueOf(totalAmortization /  totalPosition);
    	  avrageYield = BigDecimal.valueOf(totalYield /  totalPosition);
    	  avragePeriodEffectiveInterest = BigDecimal.valueOf(totalPeriodEffectiveInterest /  totalPosition);
    	  avrageAmortizationSum = BigDecimal.valueOf(totalAmortizationSum /  totalPosition);
    	  avrageDirtyPrice = BigDecimal.valueOf(totalDirtyPrice /  totalPosition);
      }
      
      AmortizationResult avrageResult = new AmortizationResult(avragePeriodPrincipal,avrageAmortization,
                   avrageYield,avragePeriodEffectiveInterest,avrageAmortizationSum,avrageDirtyPrice);
      return avrageResult;
    }
}
