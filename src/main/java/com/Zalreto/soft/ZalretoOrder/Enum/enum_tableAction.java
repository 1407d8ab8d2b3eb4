/*
 * Operations that move, merge or split tables.
 */
package com.Zalreto.soft.ZalretoOrder.Enum;

public enum enum_tableAction {
	ChuyenBan,
	NhapBan,
	GhepBan,
	TachBan
}
