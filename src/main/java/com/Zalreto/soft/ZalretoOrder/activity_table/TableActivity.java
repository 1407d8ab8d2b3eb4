/*
 * Runs one table's order screen: a live order summary, a menu grid for adding items, and the
 * payout and payment actions. onCreate reads preferences and intent extras, opens DataClass,
 * builds the category buttons and menu grid, then loads the table row. A runnable posted after one
 * second and the bound ProcessService keep the screen current. refreshTableState loads status,
 * customer and charge fields from the table row, and tableClick_showDetail sums the order cursor.
 * refresh_BillMoney combines both with the elapsed time into the bill total. NFC and QR scans are
 * forwarded to the service through serviceHandler.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zalreto.soft.ZalretoOrder.BillActivity;
import com.Zalreto.soft.ZalretoOrder.DataClass;
import com.Zalreto.soft.ZalretoOrder.Dialog_thongtinkhach.Dialog_thongtinkhach;
import com.Zalreto.soft.ZalretoOrder.Dialog_pay.Dialog_pay;
import com.Zalreto.soft.ZalretoOrder.Enum.enum_kind_pay;
import com.Zalreto.soft.ZalretoOrder.Enum.enum_statusTable;
import com.Zalreto.soft.ZalretoOrder.Process_services.ProcessService;
import com.Zalreto.soft.ZalretoOrder.R;
import com.Zalreto.soft.ZalretoOrder.adapter.adapter_menu;
import com.Zalreto.soft.ZalretoOrder.protocol;

import java.math.BigDecimal;
import java.util.Locale;

public class TableActivity extends AppCompatActivity {
    /**
     * Static so the static reloadOrderList can reach it, which means it refers to the list of the
     * most recently created activity.
     */
    static ListView lv_contentOder;
    public LinearLayout ll_content_order = null;
    public LinearLayout ll_menu = null;
    public LinearLayout ll_category = null;
    public LinearLayout ll_paper = null;
    public TextView tv_tablename = null;
    public TextView tv_service = null;
    public TextView tv_customer = null;
    public TextView tv_part = null;
    public TextView tv_extra = null;
    public TextView tv_money = null;
    public TextView tv_order = null;
    public EditText tv_search = null;
    /**
     * True while the menu grid replaces the order list; only setMenuVisible changes it.
     */
    public boolean dong_mo_menu = false;
    public boolean hasVip = false;
    public boolean isReceptionGuest = false;
    public boolean hasDiscount = false;
    public boolean hasDeposit = false;
    /**
     * Set by refreshTableState; while true the order controls are disabled, the adapter is
     * read-only and the menu is closed.
     */
    public boolean isOrderLocked = false;
    public String discountCode = "";
    public String str_tenkhach = "";
    public String pendingCustomer = null;
    /**
     * Taken from the second ';'-separated field of the users column, and reset to 0 when that
     * column has fewer than three fields.
     */
    public int serviceQuantity = 0;
    /**
     * Price tier of the table: showMenu reads column "price" + (user_table + 1), so 0 selects
     * price1 and 1 selects price2.
     */
    public int user_table = 0;
    /**
     * Ordinal of enum_statusTable for this table; -1 until refreshTableState reads the row.
     */
    public int status = -1;
    /**
     * Charges parsed from the table row. servicemoney and offprice up to 100 are displayed as
     * percentages and larger values as amounts, and timemoney is treated as a per-hour rate by
     * refresh_BillMoney.
     */
    public int servicemoney = 0;
    public int offprice = 0;
    public final TableActivity_interfaceOrderItem orderItemHandler = new TableActivity_interfaceOrderItem(this);
    public int vatprice = 0;
    public int timemoney = 0;
    public int Table_Code = -1;
    /**
     * Result of the last refresh_BillMoney, and the amount handed to Dialog_pay.
     */
    public int billMoney = 0;
    public String lastFastOrderCode = "";
    public int lastFastOrderCount = -1;
    /**
     * When true, onResume reloads the order cursor, the table state and the summary.
     */
    public boolean needsRefresh = false;
    /**
     * A QR result is held here from onActivityResult until onResume, which Android calls after the
     * result and which binds the service before sending it.
     */
    public String scannedQrCode = null;

    public static ActionBar actionBar;

    public String array_string_kindName = "";
    public Handler uiHandler = new Handler();
    /**
     * Reference point of the elapsed-time clock in refresh_BillMoney. elapsedSeconds is added to
     * the elapsed second count before the division by 60.
     */
    public long startTime = System.currentTimeMillis();
    public int elapsedSeconds = 0;
    /**
     * Minute count last drawn; the initial -1 makes the first call redraw.
     */
    public int lastMinutes = -1;
    /**
     * Discounted item total from tableClick_showDetail, truncated to int.
     */
    public int orderTotal = 0;
    public int timeCharge = 0;
    public String quantityText = "";
    /**
     * Format string for tv_money with a single %s for the bill. It is built in
     * tableClick_showDetail, so it stays empty until that method has run.
     */
    public String totalFormat = "";

    /**
     * Static entry point that opens the payment dialog with its flag set to false.
     */
    public static void showPaymentDialogDefault(TableActivity tableActivity) {
        tableActivity.showPaymentDialog(false);
    }

    /**
     * Rereads the table row and updates the state fields, the payout button and which controls are
     * enabled. If the row is missing nothing changes. If the table is back to Trong, the activity
     * finishes.
     */
    public void refreshTableState() {
        int user_table = dataClass.getUser_table(Table_Code);
        // A changed price tier requeries the menu cursor and rebuilds the grid, so the prices
        // shown follow the new price column.
        if (user_table != this.user_table) {
            this.user_table = user_table;
            cursor_menuitem.requery();
            showMenu();
        }
        Cursor cursor = dataClass.selectValuesTable(Table_Code);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex("status"));
                String users = cursor.getString(cursor.getColumnIndex("users"));
                // The order is locked only when the table is DaPhucVu and users carries ";@IT". A
                // prevBillMode of 1 (read in onCreate) always clears the lock.
                isOrderLocked = status == enum_statusTable.DaPhucVu.ordinal() && users.contains(";@IT") && prevBillMode != 1;
                str_tenkhach = cursor.getString(cursor.getColumnIndex("customer"));
                tv_customer.setText("Khách: " + str_tenkhach);
                if (str_tenkhach.equals("")) {
                    tv_customer.setVisibility(View.INVISIBLE);
                } else {
                    tv_customer.setVisibility(View.VISIBLE);
                }
                // Table flags are encoded as markers in the "users" column
                hasVip = users.contains(";@TV");
                isReceptionGuest = users.contains(";@TK");
                hasDiscount = users.contains(";@GG");
                hasDeposit = users.contains(";@TD");
                discountCode = "";
                serviceQuantity = 0;
                // The split uses limit -1 so empty fields keep their positions. For example
                // "a;3;%10;@GG" gives serviceQuantity 3 and discountCode "%10".
                if (users.contains(";")) {
                    String[] split = users.split(";", -1);
                    if (split.length >= 3) {
                        discountCode = split[2];
                        serviceQuantity = Integer.parseInt(split[1]);
                    }
                }
                // These columns must hold integer text; Integer.parseInt throws
                // NumberFormatException on empty or non-numeric values.
                servicemoney = Integer.parseInt(cursor.getString(cursor.getColumnIndex("servicemoney")));
                offprice = Integer.parseInt(cursor.getString(cursor.getColumnIndex("offprice")));
                vatprice = Integer.parseInt(cursor.getString(cursor.getColumnIndex("vatprice")));
                timemoney = Integer.parseInt(cursor.getString(cursor.getColumnIndex("timemoney")));
                // The label depends on status: for ChuaGoiMon it depends on whether the area
                // charges by time, and for DaGuiYeuCau on statusMode. Any status not listed hides
                // the button.
                if (status == enum_statusTable.ChuaGoiMon.ordinal()) {
                    String lowerKindName = protocol.array_string_lower_kindName[Area_Mode];
                    if (protocol.array_bolean_getMoneyTime[Area_Mode]) {
                        bt_payout.setText(" Trả " + lowerKindName + " ");
                    } else {
                        bt_payout.setText(" Hủy " + lowerKindName + " ");
                    }
                } else if (status == enum_statusTable.DaGuiYeuCau.ordinal()) {
                    if (statusMode != 0) {
                        bt_payout.setText(" Nhận món > bếp ");
                    } else {
                        bt_payout.setText(" Thanh toán ");
                    }
                } else if (status == enum_statusTable.DaNhanYeuCau.ordinal()) {
                    bt_payout.setText(" Phục vụ > khách ");
                } else if (status == enum_statusTable.DaPhucVu.ordinal()) {
                    bt_payout.setText(" Thanh toán ");
                } else {
                    bt_payout.setVisibility(View.INVISIBLE);
                }
                // The status is stored on the button so its click listener can read the state the
                // label was chosen for.
                bt_payout.setTag(Integer.valueOf(status));
                bt_more.setEnabled(!isOrderLocked);
                bt_menu.setEnabled(!isOrderLocked);
                tv_part.setEnabled(!isOrderLocked);
                tv_extra.setEnabled(!isOrderLocked);
                tv_money.setEnabled(!isOrderLocked);
                if (adapter_menu != null) {
                    adapter_menu.setReadOnly(isOrderLocked);
                }
                // Locking the order while the menu is open switches back to the order list, so no
                // items can be picked.
                if (isOrderLocked && dong_mo_menu) {
                    setMenuVisible(false);
                }
                // finish() is only a request; the rest of this method still runs and closes the
                // cursor.
                if (status == enum_statusTable.Trong.ordinal()) {
                    finish();
                }
            }
            cursor.close();
        }
    }

    public void sendToService(String str) {
        serviceHandler.sendMessage(Message.obtain(null, 4, str));
    }

    /**
     * Redraws the time, item total and bill only when the whole-minute count has changed or force
     * is true. tableClick_showDetail passes true after new totals; the periodic runnable can call
     * it often without extra work.
     */
    public void refresh_BillMoney(boolean force) {
        String timeText = "";
        // Elapsed minutes since startTime, truncated; for example 150000 ms with elapsedSeconds 0
        // gives 150 s and then 2 minutes.
        int elapsed = (int) (((System.currentTimeMillis() - startTime) / 1000L + elapsedSeconds) / 60L);
        if (elapsed != lastMinutes || force) {
            lastMinutes = elapsed;
            int hours;
            int minutes;
            int days;
            // For 150 minutes: 2 hours and 30 minutes. Exactly 60 minutes stays in the else branch
            // and shows 60 minutes, and 24 hours stays as hours because days start above 24.
            if (elapsed > 60) {
                hours = elapsed / 60;
                minutes = elapsed % 60;
                if (hours > 24) {
                    days = hours / 24;
                    hours %= 24;
                } else {
                    days = 0;
                }
            } else {
                minutes = elapsed;
                hours = 0;
                days = 0;
            }
            // The " |" separator is added only once at least one minute has passed, so a new table
            // shows just the quantity.
            if (elapsed > 0) {
                timeText = " |";
            }
            if (days > 0) {
                timeText = timeText + " " + days + " ngày";
            }
            if (hours > 0) {
                timeText = timeText + " " + hours + " giờ";
            }
            if (minutes > 0) {
                timeText = timeText + " " + minutes + " phút";
            }
            tv_service.setText("Lượng món: " + quantityText + timeText);
            timeCharge = 0;
            // Time charge is the hourly rate pro rata by minute. For example timemoney 30000 over
            // 90 minutes gives 30000 / 60 × 90 = 45000.
            if (protocol.array_bolean_getMoneyTime[Area_Mode] && elapsed > 0) {
                timeCharge = (int) (timemoney / 60.0f * elapsed);
            }
            tv_part.setText("Tiền món: " + protocol.formatNumber_2(orderTotal) + " đ" + (protocol.array_bolean_getMoneyTime[Area_Mode] ? "     Tiền giờ: " + protocol.formatNumber_2(timeCharge) + " đ" : ""));
            // Item total plus time charge is passed with the service, discount and VAT values to
            // protocol.tinhtien_1, and its result is the displayed bill.
            billMoney = protocol.tinhtien_1(orderTotal + timeCharge, servicemoney, offprice, vatprice);
            tv_money.setText(String.format(totalFormat, protocol.formatNumber_2(billMoney)));
        }
    }

    /**
     * Reissues the order query and swaps the new cursor into the existing adapter without
     * rebuilding the list.
     */
    public void changeCursor() {
        cursor_oder = dataClass.queryOrderItems(Table_Code, false);
        adapter_menu.changeCursor(cursor_oder);
    }

    /**
     * Shows either the menu or the order list, updates the button text and records the choice in
     * dong_mo_menu.
     */
    public void setMenuVisible(boolean visible) {
        if (visible) {
            ll_content_order.setVisibility(View.GONE);
            ll_menu.setVisibility(View.VISIBLE);
            bt_menu.setText("Đóng menu");
            ll_category.requestFocus();
        } else {
            ll_content_order.setVisibility(View.VISIBLE);
            ll_menu.setVisibility(View.GONE);
            bt_menu.setText("Mở menu");
        }
        dong_mo_menu = visible;
    }

    /**
     * Walks every order row to build the colored HTML summary, the total quantity and the
     * discounted item total. It then rebuilds the extra-charge line and the total format, and
     * forces refresh_BillMoney. Nothing happens when cursor_oder is null.
     */
    public void tableClick_showDetail() {
        float total;
        BigDecimal countSum;
        String detailText;
        if (cursor_oder != null) {
            total = 0.0f;
            countSum = BigDecimal.ZERO;
            detailText = "";
            int columnname = cursor_oder.getColumnIndex("name");
            int columnprice = cursor_oder.getColumnIndex("price");
            int columnoff = cursor_oder.getColumnIndex("off");
            int columncount = cursor_oder.getColumnIndex("count");
            int columnservices = cursor_oder.getColumnIndex("service");
            int columnnew = cursor_oder.getColumnIndex("new");
            int columnaccept = cursor_oder.getColumnIndex("accept");
            // The cursor is shared with the adapter, so it is rewound before the loop to be sure
            // every row is read.
            cursor_oder.moveToPosition(-1);
            while (cursor_oder.moveToNext()) {
                String name = cursor_oder.getString(columnname);
                int price = cursor_oder.getInt(columnprice);
                int off = cursor_oder.getInt(columnoff);
                float count = cursor_oder.getFloat(columncount);
                float service = cursor_oder.getFloat(columnservices);
                float newCount = cursor_oder.getFloat(columnnew);
                float accept = cursor_oder.getFloat(columnaccept);
                float newTotal;
                // Only rows with a positive count add money. For example price 20000, count 2 and
                // off 10 add 20000 × 2 × 90 / 100 = 36000.
                if (count > 0.0f) {
                    newTotal = total + price * count * (100 - off) / 100.0f;
                } else {
                    newTotal = total;
                }
                // Counts are summed as BigDecimal from their decimal text, so fractional
                // quantities such as 0.5 do not build up float error.
                BigDecimal add = countSum.add(new BigDecimal(String.valueOf(count)));
                if (!detailText.equals("")) {
                    detailText = detailText + " | ";
                }
                // Each item reads as its yellow name followed, in parentheses, by the green
                // service count, the blue accept count and the red new count, each shown only when
                // it applies.
                String str_item_chua_IN_BEP = "" + "<font color='yellow'>" + name + "</font> (";
                if (service > 0.0f) {
                    str_item_chua_IN_BEP = str_item_chua_IN_BEP + "<font color='green'>" + protocol.formatNumber_1(service) + "</font>";
                }
                // A "+" appears before a positive accept count only when a green service count
                // precedes it.
                if (accept != 0.0f) {
                    String sign;
                    if (accept >= 0.0f) {
                        sign = "+";
                    } else {
                        sign = "";
                    }
                    if (service <= 0.0f) {
                        sign = "";
                    }
                    str_item_chua_IN_BEP = str_item_chua_IN_BEP + "<font color='blue'>" + sign + protocol.formatNumber_1(accept) + "</font>";
                }
                // The red part also appears for a zero-count row, so an item with nothing ordered
                // still shows a value. Its "+" is dropped when nothing comes before it.
                if (newCount != 0.0f || count == 0.0f) {
                    String sign;
                    if (newCount >= 0.0f) {
                        sign = "+";
                    } else {
                        sign = "";
                    }
                    if (service <= 0.0f && accept == 0.0f) {
                        sign = "";
                    }
                    str_item_chua_IN_BEP = str_item_chua_IN_BEP + "<font color='red'>" + sign + protocol.formatNumber_1(newCount) + "</font>";
                }
                str_item_chua_IN_BEP = str_item_chua_IN_BEP + ")";
                detailText = detailText + str_item_chua_IN_BEP;
                countSum = add;
                total = newTotal;
            }
            // A summary with a total count of zero or less shows the "not ordered" text instead of
            // the HTML.
            if (countSum.compareTo(BigDecimal.ZERO) > 0) {
                tv_order.setText(Html.fromHtml(detailText));
            } else {
                tv_order.setText("Chưa order");
            }
            quantityText = protocol.formatNumber_1(countSum.floatValue());
            orderTotal = (int) total;
            String suffix;
            // Values of 1 to 100 get "%" and larger values get " đ". For example servicemoney 10
            // shows "10%", while 5000 shows the amount followed by đ.
            if (servicemoney <= 0) {
                suffix = "";
            } else if (servicemoney <= 100) {
                suffix = "%";
            } else {
                suffix = " đ";
            }
            String offSuffix;
            if (offprice <= 0) {
                offSuffix = "";
            } else if (offprice <= 100) {
                offSuffix = "%";
            } else {
                offSuffix = " đ";
            }
            tv_extra.setText("Phụ thu: " + protocol.formatNumber_2(servicemoney) + suffix + "     Giảm giá: " + protocol.formatNumber_2(offprice) + offSuffix);
            if (isReceptionGuest) {
                totalFormat = "TIẾP KHÁCH  (%s đ)";
            } else {
                totalFormat = "THÀNH TIỀN: %s đ";
            }
            if (vatprice > 0) {
                totalFormat = totalFormat + "  (V" + vatprice + ")";
            }
            if (hasVip) {
                totalFormat = totalFormat + "  (VIP)";
            }
            if (hasDiscount) {
                // A discount code that starts with "%" and is at most three characters long adds
                // "+TĐ" to the GG marker.
                suffix = discountCode.startsWith("%") && discountCode.length() <= 3 ? "+TĐ" : "";
                totalFormat = totalFormat + "  (GG" + suffix + ")";
            }
            if (hasDeposit) {
                totalFormat = totalFormat + "  (TĐ)";
            }
            // Forced, because the totals and format changed even if the minute count did not.
            refresh_BillMoney(true);
        }
    }

    /**
     * Payment kind priority: reception guest first, then VIP, otherwise cash. The dialog reports
     * back through paymentHandler.
     */
    public void showPaymentDialog(boolean cardPayment) {
        int ordinal = (isReceptionGuest ? enum_kind_pay.TiepKhach : hasVip ? enum_kind_pay.GiamTheVIP : enum_kind_pay.TienMat).ordinal();
        new Dialog_pay(this, billMoney, cardPayment, ordinal, pendingCustomer, paymentHandler).show();
    }

    /**
     * Rebuilds the menu grid from cursor_menuitem. A full-width header is added whenever the tag
     * differs from the previous row, and items are packed into rows of menuColumnCount (1 or 2).
     * Grouping therefore follows the cursor's row order.
     */
    public void showMenu() {
        ll_paper.removeAllViews();
        if (cursor_menuitem != null) {
            LayoutInflater from = LayoutInflater.from(this);
            String previousTag = "";
            // For example user_table 1 reads column price2. If that column is absent,
            // getColumnIndex returns -1.
            String priceColumn = "price" + (user_table + 1);
            int index_code = cursor_menuitem.getColumnIndex("code");
            int index_name = cursor_menuitem.getColumnIndex("name");
            int index_unit = cursor_menuitem.getColumnIndex("unit");
            int priceIndex = cursor_menuitem.getColumnIndex(priceColumn);
            int index_tag = cursor_menuitem.getColumnIndex("tag");
            cursor_menuitem.moveToPosition(-1);
            int itemsInRow = 0;
            LinearLayout row = null;
            while (cursor_menuitem.moveToNext()) {
                String tag = cursor_menuitem.getString(index_tag);
                if (!tag.equals(previousTag)) {
                    // A half-filled two-column row is padded with an empty cell and closed before
                    // the next header, so headers never share a row.
                    if (itemsInRow == 1) {
                        row.addView(tao_textview());
                        ll_paper.addView(row);
                        itemsInRow = 0;
                    }
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(2, 5, 2, 2);
                    textView.setLayoutParams(layoutParams);
                    textView.setBackgroundColor(-7602160);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(18.0f);
                    textView.setText(" " + tag);
                    ll_paper.addView(textView);
                }
                // A fresh horizontal row is started whenever the previous one was closed.
                int newItems = itemsInRow;
                if (newItems == 0) {
                    row = new LinearLayout(this);
                    row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    row.setOrientation(LinearLayout.HORIZONTAL);
                }
                if(newItems < menuColumnCount){
                    View inflate = from.inflate(R.layout.menu_item, null);
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                    itemParams.setMargins(2, 2, 2, 2);
                    inflate.setLayoutParams(itemParams);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_fd_name);
                    if (bolean_UpperCase) {
                        textView2.setText(cursor_menuitem.getString(index_name).toUpperCase(Locale.getDefault()));
                    } else {
                        textView2.setText(cursor_menuitem.getString(index_name));
                    }
                    ((TextView) inflate.findViewById(R.id.tv_fd_status)).setText(protocol.formatNumber_2(cursor_menuitem.getInt(priceIndex)) + " đ/" + cursor_menuitem.getString(index_unit));
                    // The item code, name and unit are stored as view tags so the shared click
                    // listener can tell which item was picked.
                    inflate.setTag(cursor_menuitem.getString(index_code));
                    inflate.setTag(R.string.KEYNAME, cursor_menuitem.getString(index_name));
                    inflate.setTag(R.string.KEYUNIT, cursor_menuitem.getString(index_unit));
                    inflate.setOnClickListener(menuItemClick);
                    row.addView(inflate);
                    newItems++;
                }
                // A row is added to the page only when it is full; partial rows stay pending until
                // the next header or the end of the loop.
                if(newItems == menuColumnCount){
                    ll_paper.addView(row);
                    itemsInRow = 0;
                }else{
                    itemsInRow = newItems;
                }
                previousTag = tag;
            }
            // A final half row with one item is padded and added after the loop.
            if (itemsInRow == 1) {
                row.addView(tao_textview());
                ll_paper.addView(row);
            }
        }
    }
    /**
     * Empty cell with weight 1, so a single item in a two-column row keeps half the width.
     */
    private TextView tao_textview() {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.setMargins(2, 2, 2, 2);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Creates a fresh order cursor and a new adapter, passing the current lock state, and shows
     * the order list unless the menu is open. A table with status ChuaGoiMon opens the menu
     * straight away.
     */
    static void reloadOrderList(TableActivity tableActivity) {
        tableActivity.cursor_oder = tableActivity.dataClass.queryOrderItems(tableActivity.Table_Code, false);
        if (tableActivity.cursor_oder != null) {
            tableActivity.adapter_menu = new adapter_menu(tableActivity, tableActivity.cursor_oder, tableActivity.array_string_kindName, tableActivity.isOrderLocked, tableActivity.orderItemHandler);
            lv_contentOder.setAdapter(tableActivity.adapter_menu);
            if (!tableActivity.dong_mo_menu) {
                tableActivity.ll_content_order.setVisibility(View.VISIBLE);
            }
            if (tableActivity.status == enum_statusTable.ChuaGoiMon.ordinal()) {
                tableActivity.setMenuVisible(true);
            }
        }
    }

    /**
     * Returns RESULT_OK to the caller before finishing.
     */
    void backToWelcomeScreen() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful (RESULT_OK) result for request 0 with data is read.
        if (requestCode == 0 && intent != null && resultCode == RESULT_OK) {
            scannedQrCode = intent.getStringExtra("SCAN_RESULT");
            // Codes longer than 22 characters are rejected with a toast and discarded, so onResume
            // sends nothing.
            if (scannedQrCode.length() > 22) {
                Toast.makeText(this, "Mã QRCode+ quét được không phù hợp!", Toast.LENGTH_LONG).show();
                scannedQrCode = null;
            }
        }
    }

    /**
     * Order matters here. Preferences and extras come first because Area_Mode indexes the protocol
     * arrays. The views are bound next, then DataClass is connected before showMenu and
     * refreshTableState query it. The clock runnable is started last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table_activity);
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.hide();
        lv_contentOder = (ListView) findViewById(R.id.list);
        int i = 0;
        SharedPreferences sharedPreferences = getSharedPreferences("configs", MODE_PRIVATE);
        statusMode = sharedPreferences.getInt("statusmode", 1);
        prevBillMode = sharedPreferences.getInt("prevbillmodi", 0);
        Bundle extras = getIntent().getExtras();
        String areaName = extras != null ? extras.getString("Area_Name") : null;
        String tableName = extras != null ? extras.getString("Table_Name") : null;
        // Area_Mode is used directly as an index into the protocol arrays on the next line and in
        // later methods.
        Area_Mode = extras != null ? extras.getInt("Area_Mode") : -1;
        Table_Code = extras != null ? extras.getInt("Table_Code") : -1;
        array_string_kindName = protocol.array_string_UPPer_kindName[Area_Mode] + " " + tableName;
        ll_content_order = (LinearLayout) findViewById(R.id.ll_content);
        ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
        ll_paper = (LinearLayout) findViewById(R.id.ll_paper);
        ll_category = (LinearLayout) findViewById(R.id.ll_category);
        tv_tablename = (TextView) findViewById(R.id.tv_tablename);
        tv_service = (TextView) findViewById(R.id.tv_service);
        tv_customer = (TextView) findViewById(R.id.tv_customer);
        tv_part = (TextView) findViewById(R.id.tv_part);
        tv_extra = (TextView) findViewById(R.id.tv_extra);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_search = (EditText) findViewById(R.id.et_search);
        bt_table = (Button) findViewById(R.id.bt_table);
        bt_more = (Button) findViewById(R.id.bt_more);
        bt_payout = (Button) findViewById(R.id.bt_payout);
        bt_menu = (Button) findViewById(R.id.bt_menu);
        // Starts with the order list shown; reloadOrderList may later switch to the menu.
        setMenuVisible(false);
        ll_content_order.setVisibility(View.VISIBLE);
        tv_tablename.setText(array_string_kindName + " (" + areaName + ")");
        actionBar.setTitle(array_string_kindName);
        View.OnClickListener moneyClick = new TableActivity_click_extraCosts(this);
        tv_part.setOnClickListener(moneyClick);
        tv_extra.setOnClickListener(moneyClick);
        tv_money.setOnClickListener(moneyClick);
        bt_table.setText(array_string_kindName);
        bt_table.setOnClickListener(new TableActivity_click_close(this));
        SharedPreferences defaultSharedPreferences = getSharedPreferences("AppData", MODE_PRIVATE);
        boolean bolean_fullview = defaultSharedPreferences.getBoolean("FullView", false);
        // Stored as the number of menu columns: 1 when OneColumn is set, otherwise 2.
        menuColumnCount = defaultSharedPreferences.getBoolean("OneColumn", false) ? 1 : 2;
        bolean_UpperCase = defaultSharedPreferences.getBoolean("UpperCase", false);
        boleanOneTouch_fastOder = defaultSharedPreferences.getBoolean("OneTouch", false);
        bolean_ConfirmDone = defaultSharedPreferences.getBoolean("ConfirmDone", false);
        bolean_requestKhach = defaultSharedPreferences.getBoolean("RequireCust", false);
        // bt_more is made visible only in full view; otherwise it keeps its layout visibility.
        if (bolean_fullview) {
            bt_more.setVisibility(View.VISIBLE);
        }
        bt_more.setOnClickListener(new TableActivity_click_more(this));
        bt_menu.setOnClickListener(new TableActivity_click_menuToggle(this));
        bt_payout.setOnClickListener(new TableActivity_click_payout(this));
        tv_search.addTextChangedListener(new TableActivity_watch(this));
        View.OnClickListener categoryClick = new TableActivity_click_category(this);
        // Category names are '|'-separated and split with limit -1. The default of eight
        // separators gives nine empty names, and empty names get no button.
        String[] split = getSharedPreferences("configs", MODE_PRIVATE).getString("menucategorys", "||||||||").split("\\|", -1);
        while (i < split.length) {
            Button button = new Button(this);
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setBackgroundResource(R.drawable.hieu_ung_selector);
            button.setText(split[i]);
            // Button ids run from 1 in list order, letting the shared category listener tell
            // categories apart by id.
            button.setId(i + 1);
            button.setOnClickListener(categoryClick);
            if (!split[i].equals("")) {
                ll_category.addView(button);
            }
            i++;
        }
        dataClass = new DataClass(this);
        dataClass.GetConnectDatabase();
        user_table = dataClass.getUser_table(Table_Code);
        cursor_menuitem = dataClass.get_menuitem_theo_nhom(1);
        showMenu();
        refreshTableState();
        // The first clock tick runs after one second.
        uiHandler.postDelayed(new TableActivity_run_clock(this), 1000);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.table_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (cursor_oder != null) {
            cursor_oder.close();
        }
        if (cursor_menuitem != null) {
            cursor_menuitem.close();
        }
        dataClass.CloseDataConnection();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        int i = 0;
        // A discovered tag's ID bytes are turned into uppercase hex and sent to the service like a
        // scanned code.
        if (intent.getAction() != null && intent.getAction().equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
            byte[] byteArrayExtra = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
            String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
            String hex = "";
            while (i < byteArrayExtra.length) {
                int value = byteArrayExtra[i] & 255;
                // Two hex digits per byte with no separator; for example bytes 0x0A, 0xFF give
                // "0AFF".
                hex = hex + hexDigits[(value >> 4) & 15] + hexDigits[value & 15];
                i++;
            }
            // Sent as message 4 with the text "DCS <code>|NHAT". onResume uses the same format for
            // QR codes.
            sendToService("DCS " + hex + "|NHAT");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home button closes the screen. Every item is reported as handled.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menuBill:
                startActivity(new Intent(this, BillActivity.class).putExtra("Area_Mode", Area_Mode)
                        .putExtra("Table_Code", Table_Code).putExtra("Time_Money", timeCharge));
                break;
            case R.id.menuPay:
                new AlertDialog.Builder(this).setTitle("Thanh toán")
                        .setItems(new CharSequence[] { "Tiền mặt", "Thẻ thành viên", "Ghi nợ" }, new TableActivity_click_payChoice(this)).show();
                break;
            case R.id.menuCustomer:
                new Dialog_thongtinkhach(this, customerInfoHandler).show();
                break;
            case R.id.menuStatus:
                new AlertDialog.Builder(this).setTitle("Trạng thái bàn")
                        .setItems(protocol.tableStatusNames, new TableActivity_click_handler_send_TBC(this)).show();
                break;
            case R.id.menuQr:
                try {
                    startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Chưa cài đặt dịch vụ Barcode Scanner !", Toast.LENGTH_LONG).show();
                }
                break;
        }
        return true;
    }

    View.OnClickListener menuItemClick = new TableActivity_click_menuItem(this);
    public Handler serviceHandler = null;
    /**
     * True from onResume's bindService until onPause unbinds. It lets onPause avoid unbinding
     * twice.
     */
    public boolean isServiceBound = false;
    public ProgressDialog progressDialog = null;
    public NfcAdapter nfcAdapter = null;

    public int Area_Mode = -1;
    public int statusMode = 1;
    public int prevBillMode = 0;
    /**
     * Number of menu items per row (1 or 2), set from the OneColumn preference in onCreate.
     */
    public int menuColumnCount = 2;
    public boolean bolean_UpperCase = false;
    public boolean boleanOneTouch_fastOder = false;
    public boolean bolean_ConfirmDone = false;
    public boolean bolean_requestKhach = false;
    public DataClass dataClass = null;
    public Cursor cursor_oder = null;
    public Cursor cursor_menuitem = null;
    public adapter_menu adapter_menu = null;
    public Button bt_table = null;
    public Button bt_more = null;
    public Button bt_payout = null;
    public Button bt_menu = null;
    /**
     * Before unbinding, serviceHandler receives message 2 with the activity's handler, pairing with
     * message 1 from onResume. NFC foreground dispatch is also stopped while the screen is paused.
     */
    @Override
    protected void onPause() {
        if (isServiceBound) {
            if (serviceHandler != null) {
                serviceHandler.sendMessage(Message.obtain(null, 2, table_handler_process_extend));
            }
            unbindService(serviceConnection);
            isServiceBound = false;
        }
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    public ServiceConnection serviceConnection = new TableActivity_services(this);
    final TableActivity_interfacePayment paymentHandler = new TableActivity_interfacePayment(this);
    final TableActivity_interfaceExtraCosts extraCostsHandler = new TableActivity_interfaceExtraCosts(this);
    final TableActivity_interfaceCustomerInfo customerInfoHandler = new TableActivity_interfaceCustomerInfo(this);
    /**
     * This handler is the object passed to the service with messages 1 and 2 in onResume and
     * onPause.
     */
    final Handler table_handler_process_extend = new table_handler_process_extends(this);

    /**
     * Binds ProcessService with BIND_AUTO_CREATE. Binding completes asynchronously, so on
     * the first resume serviceHandler may still be null and message 1 is skipped.
     */
    @Override
    protected void onResume() {
        bindService(new Intent(this, ProcessService.class), serviceConnection, BIND_AUTO_CREATE);
        if (serviceHandler != null) {
            serviceHandler.sendMessage(Message.obtain(null, 1, table_handler_process_extend));
        }
        isServiceBound = true;
        // The order cursor is swapped first, then refreshTableState loads the charge fields, which
        // tableClick_showDetail needs for its totals.
        if (needsRefresh) {
            changeCursor();
            refreshTableState();
            tableClick_showDetail();
        }
        // A QR code kept by onActivityResult is sent once and then cleared, so a later resume does
        // not send it again.
        if (scannedQrCode != null) {
            sendToService("DCS " + scannedQrCode + "|NHAT");
            scannedQrCode = null;
        }
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), 0);
            IntentFilter tagFilter = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
            tagFilter.addCategory(Intent.CATEGORY_DEFAULT);
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, new IntentFilter[] { tagFilter }, null);
        }
        super.onResume();
    }
}
