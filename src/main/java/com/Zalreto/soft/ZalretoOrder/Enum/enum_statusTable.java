/*
 * Table states; the service compares incoming status numbers with these ordinals.
 */
package com.Zalreto.soft.ZalretoOrder.Enum;

public enum enum_statusTable {
	Trong,
	DaDatTruoc,
	DuocGhep,
	ChuaGoiMon,
	DaGuiYeuCau,
	DaPhucVu,
	DaNhanYeuCau
}
