/*
 * Callback that receives customer info as one pipe-separated string.
 */
package com.Zalreto.soft.ZalretoOrder.Interface;

public interface interface_customerInfo {
	 void onCustomerInfo(String custInfo);
}
