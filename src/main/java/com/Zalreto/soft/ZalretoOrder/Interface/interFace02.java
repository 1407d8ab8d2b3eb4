package com.Zalreto.soft.ZalretoOrder.Interface;

public interface interFace02 {
	 void onString(String string);
}
