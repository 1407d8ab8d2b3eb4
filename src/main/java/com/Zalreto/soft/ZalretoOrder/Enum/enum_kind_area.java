/*
 * Seven area kinds; inserting or reordering constants changes each ordinal.
 */
package com.Zalreto.soft.ZalretoOrder.Enum;

public enum enum_kind_area {
	NhaHangCafe,
	Karaoke,
	Bida,
	SanBongTennis,
	BanHang,
	DichVu,
	TakeAway
}
