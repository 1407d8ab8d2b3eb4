/*
 * Callback that receives one order item encoded as a single string.
 */
package com.Zalreto.soft.ZalretoOrder.Interface;

public interface interface_orderItem {
	void onItem(String orderItem);
}
