package com.Zalreto.soft.ZalretoOrder.Interface;

public interface interface04 {
	 void onOrderNote(String orderNote);
}
