/*
 * Callback that receives the discount dialog's changes as one pipe-separated string.
 */
package com.Zalreto.soft.ZalretoOrder.Interface;

public interface interface_extraCosts {
	 void onExtraCosts(String extraCosts);
}
