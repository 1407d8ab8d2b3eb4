/*
 * Payment methods offered for a bill.
 */
package com.Zalreto.soft.ZalretoOrder.Enum;

public enum enum_kind_pay {
	TienMat,
	TheNganHang,
	TheTraTruoc,
	TheTichDiem,
	DungVoucher,
	GiamTheVIP,
	TiepKhach,
	GhiNo,
	NapTien
}
