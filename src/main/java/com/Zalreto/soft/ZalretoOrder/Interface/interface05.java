package com.Zalreto.soft.ZalretoOrder.Interface;

public interface interface05 {
	void onItem(String orderItem);
}
