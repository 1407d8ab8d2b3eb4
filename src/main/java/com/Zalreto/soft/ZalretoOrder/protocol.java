package com.Zalreto.soft.ZalretoOrder;

import java.math.BigDecimal;
import java.text.NumberFormat;

public final class protocol {

	//kieu ban,phong,array_index[2],array_index[3]
	public final static String[] array_string_UPPer_kindName =
			new String[] { "Bàn", "Phòng", "Bàn",
			               "Sân", "Order", "Order", "Order" };
	//kieu ban,phong,array_index[2],array_index[3]
	public final static String[] array_string_lower_kindName =
			new String[] { "bàn", "phòng", "bàn",
                           "sân", "order", "order", "order" };
	public final static boolean[] array_bolean_getMoneyTime=
		new boolean[] { false, true, true, true, false, false,false };
	
	//kieu ban,phong,array_index[2],array_index[3]
	public final static int[] array_index =
			new int[] { 0, 7, 7, 7, 14, 14, 14 };
	public final static int[] int_image_index =
			new int[] { R.drawable.table_white, R.drawable.table_grey, R.drawable.table_hide,
	            R.drawable.table_pink, R.drawable.table_red, R.drawable.table_green,
	            R.drawable.table_yellow, R.drawable.room_white, R.drawable.room_grey,
	            R.drawable.table_hide, R.drawable.room_pink, R.drawable.room_red, R.drawable.room_green,
	            R.drawable.room_yellow, R.drawable.entry_white, R.drawable.entry_grey, R.drawable.table_hide,
	            R.drawable.entry_pink, R.drawable.entry_red, R.drawable.entry_green, R.drawable.entry_yellow };
	//Ban:Trong, Dat truoc, da duoc ghep, chua goi mon, co yeu cau, dang phuc vu, dang che bien
	public final static String[] tableStatusNames =
			new String[] { "Trống", "Đã đặt trước", "Đã được ghép",
                           "Chưa gọi món", "Có yêu cầu", "Đang phục vụ", "Đang chế biến" };
	public final static String[] stockStatusNames =
			new String[] { "Còn hàng", "Hết hàng", "Chờ hàng", "Giới hạn", "Khóa" };
	
	public static final int[] colorValues =
			new int[] {-71114495, -2221115, -2511127, -1112223, -53422777,
                       -17779926, -75882233, -49822227, -244452936, -452957 };
	
	public static final int[] colorIds =
			new int[] { R.color.GREEN, R.color.RED, R.color.ORANGE, R.color.PURPLE, R.color.BLACK };
	//0:ko rõ, 1:đồ ăn, 2: thức uống, 3: loại khác
	public static final String[] array_string_kindFood = new String[] { "Không rõ", "Đồ ăn", "Thức uống", "Loại khác" };
	//Tien mat, the ngan hang, the tra truoc, the tich diem, dung voucher, giam the VIP, tiep khach, ghi no,nap tien
	public static final String[] array_string_payType =
			new String[] { "Tiền mặt", "Thẻ ngân hàng", "Thẻ trả trước",          
	        "Thẻ tích điểm", "Dùng voucher", "Giảm thẻ VIP",
	        "Tiếp khách", "Ghi nợ", "Nạp tiền" };

	public final static String[] array_string_chucvu =
			new String[] { "Không xác định", "Quản trị", "Quản lý",
	        			   "Kế toán", "Thu ngân", "Pha chế", "Phục vụ" };

	static NumberFormat integerFormat = NumberFormat.getIntegerInstance();
    static NumberFormat numberFormat = NumberFormat.getNumberInstance();
	//có phục vụ = (thành tiền)+(thành tiền*(costOfService/100));
	//có giảm giá = (có phục vụ)-(có phục vụ)*(giamgia/100);
	//có vat = (có giảm giá)+((có giảm giá)*(vat/100));
	public static int tinhtien_1(int costOfGoods, int costOfService, int giamgia,int vat)
	{
		int got = costOfGoods;
		 if(costOfService>0 && costOfService<=100){
			 costOfService=costOfGoods*costOfService/100;// tinh = %
		 } // else tinh = VND
		got = got + costOfService;
		 if(giamgia>0 && giamgia<=100){
			 giamgia=got*giamgia/100;
		 } // else tinh = VND
		got = got - giamgia;
		if(vat>0 && vat<=100)
			vat=got*vat/100;
		else 
			vat=0;
		got = got + vat;
		if(got<=0)
			got=0;
		return got;
	}

	public static String formatNumber_1(float value)
    {
        if (value > 999) {
            // only a whole number's ".0" goes, and never in exponent form: 1000.05 stays 1000.05
            return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
        } else {
            return numberFormat.format(value).replace('.', ',');
        }
    }

    public static String formatNumber_2(int value)
    {
        return integerFormat.format(value).replace(',', '.');
    }

    public static String formatNumber_3(String value)
    {
        if (value.endsWith(".0")) {
            return value.replace(".0", "");
        } else {
            return value;
        }
    }

}
