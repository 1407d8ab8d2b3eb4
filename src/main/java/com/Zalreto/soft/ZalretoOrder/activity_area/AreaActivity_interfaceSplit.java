/*
 * Forwards the split data handed to this callback to the service unchanged, behind the "TSP "
 * command prefix.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import com.Zalreto.soft.ZalretoOrder.Interface.interface_split;

final class AreaActivity_interfaceSplit implements interface_split {
	final AreaActivity activity;
	public AreaActivity_interfaceSplit(AreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSplit(String split) {
		this.activity.sendToService("TSP " + split);
	}
}
