/*
 * Callback that receives split data: orderId|branchId, then one entry per item.
 */
package com.Zalreto.soft.ZalretoOrder.Interface;

public interface interface_split {
	 void onSplit(String split);
}
