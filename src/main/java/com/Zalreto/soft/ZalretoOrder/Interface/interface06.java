package com.Zalreto.soft.ZalretoOrder.Interface;

public interface interface06 {
	void onPayment(String payment);
}
