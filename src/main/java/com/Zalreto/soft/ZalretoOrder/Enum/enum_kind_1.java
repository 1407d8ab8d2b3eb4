package com.Zalreto.soft.ZalretoOrder.Enum;

public enum enum_kind_1 {
	NhaHangCafe,
	Karaoke,
	Bida,
	SanBongTennis,
	BanHang,
	DichVu,
	TakeAway
}
