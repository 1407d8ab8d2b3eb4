/*
 * Callback that receives the position of a clicked table.
 */
package com.Zalreto.soft.ZalretoOrder.Interface;

public interface interface_tableClick {
	void onTableClick(int position);
}
