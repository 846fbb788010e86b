package com.obbedor.financial.math.rootfinding;

/**
 * 根区间查找器
 * <br/>Root bracketer; SecurityDiscountingMethod holds one and calls nothing on it.
 */
public class BracketRoot {
}
