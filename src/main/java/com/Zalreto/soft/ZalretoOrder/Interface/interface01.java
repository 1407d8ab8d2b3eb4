package com.Zalreto.soft.ZalretoOrder.Interface;

public interface interface01 {
	void onInt(int index);
}
