package com.Zalreto.soft.ZalretoOrder.Interface;

public interface interface03 {
	 void onCustomerInfo(String custInfo);
}
