/*
 * Callback that receives a payment as payKind|received|print, built by the pay dialog.
 */
package com.Zalreto.soft.ZalretoOrder.Interface;

public interface interface_payment {
	void onPayment(String payment);
}
