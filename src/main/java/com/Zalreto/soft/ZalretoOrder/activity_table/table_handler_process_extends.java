/*
 * Turns coded messages into dialogs, toasts and state changes on the table screen. Each message
 * carries a status code in what and a String reply in obj. The handler reads and writes fields of
 * the TableActivity it wraps, such as progressDialog, elapsedSeconds, startTime and hasVip. A code
 * 2 message opens a progress dialog that a later code 3 closes. Card replies (code 5) build a
 * dialog whose buttons are handled by separate click listeners.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.Zalreto.soft.ZalretoOrder.R;

final class table_handler_process_extends extends Handler {
  /**
   * Every UI call and state change goes through this activity, so the handler must be created with
   * the screen it serves.
   */
  final TableActivity tableActivity;

  table_handler_process_extends(TableActivity ta) {
    tableActivity = ta;
  }

  @Override
  public final void handleMessage(final Message msg) {
    // Every message is expected to carry a String, and the cast throws ClassCastException for any
    // other object.
    final String res = (String) msg.obj;
    // This toast appears for every message code, including unknown ones.
    Toast.makeText(tableActivity, "t" + msg.what, Toast.LENGTH_SHORT).show();
    switch (msg.what) {
      case 2:
        // The dialog is stored on the activity so a later code 3 can dismiss it; the last two
        // flags make it indeterminate and cancelable.
        tableActivity.progressDialog = ProgressDialog.show(tableActivity, null, res,
            true, true);
        break;
      case 3:
        // A code 3 can arrive when no code 2 opened a dialog, so the field may still be null.
        if (tableActivity.progressDialog != null)
          tableActivity.progressDialog.dismiss();
        // Only an exact reply counts: with Table_Code 12 the reply must be "UCE 12".
        if (res.equals("UCE " + tableActivity.Table_Code)) {
          // Table is OK, load the order list to display
          TableActivity.reloadOrderList(tableActivity);
          tableActivity.tableClick_showDetail();
          tableActivity.needsRefresh = true;
        }
        break;
      case 4:
        if (res.startsWith("USS")) {
          // The first four characters, "USS" plus one separator, are skipped, so "USS 120" gives
          // 120. A non-numeric tail throws NumberFormatException.
          tableActivity.elapsedSeconds = Integer
              .parseInt(res.substring(4));
          tableActivity.startTime = System.currentTimeMillis();
        }
        // These checks are separate ifs rather than else-ifs, so every prefix is tested against
        // the same reply.
        if (res.startsWith("UCN")) {
          tableActivity.changeCursor();
          tableActivity.tableClick_showDetail();
        }
        if (res.startsWith("UCI")) {
          tableActivity.changeCursor();
          tableActivity.tableClick_showDetail();
        }
        if (res.equals("UTS")) {
          // The order list is reloaded only when the VIP flag changed and an order cursor exists.
          boolean hasVipOld = tableActivity.hasVip;
          tableActivity.refreshTableState();
          if (tableActivity.hasVip != hasVipOld) {
            if (tableActivity.cursor_oder != null) {
              // Reload the order information to update the discount information
              TableActivity.reloadOrderList(tableActivity);
            }
          }
          tableActivity.tableClick_showDetail();
        }
        break;
      case 5:
        AlertDialog.Builder alertDialog;
        // "0|0" gets one message; any other reply starting with "0" gets the other.
        if (res.startsWith("0")) {// invalid or unknown card
          alertDialog = new AlertDialog.Builder(tableActivity).setIcon(
              R.drawable.icon).setTitle("Thông tin thẻ");
          String mess;
          if (res.equals("0|0"))
            mess = "Thẻ không hợp lệ!";
          else
            mess = "Thẻ không tồn tại trong hệ thống!";
          alertDialog.setMessage(mess).setNegativeButton("Đóng lại", null)
              .show();
        } else if (res.startsWith("1")) {// card information, fields separated by '|'
          // The leading "1" and its separator are dropped. Fields up to index 12 are read, so a
          // shorter reply throws ArrayIndexOutOfBoundsException.
          final String data[] = res.substring(2).split("\\|");
          String mess = "Chủ thẻ: " + data[2] + "\nCấp thành viên: "
              + data[1] + "\n" + "  + Mức ưu đãi: " + data[7] + "%\n"
              + "  + Số dư: " + data[5] + "\n"
              + "  + Điểm tích lũy:\n" + "     " + data[6];
          if (!data[8].equals(""))
            mess += "\nNgày hết hạn: " + data[8];
          if (!data[9].equals(""))
            mess += "\nGhi chú: " + data[9];
          // Additional values :
          final String codeFriendCard = data[10];
          // Integer.valueOf throws NumberFormatException if these fields are not numeric.
          final int cardTable = Integer.valueOf(data[11]);
          final int points_required = Integer.valueOf(data[12]);

          if (points_required > 0)
            mess += "\nCần " + points_required + " điểm để lên cấp";

          alertDialog = new AlertDialog.Builder(tableActivity)
              .setTitle("Thông tin thẻ").setNegativeButton("Đóng\nlại",
                  null);

          // cardTable of 0 means no table holds the card yet. Offers are shown only then or when
          // this table holds it; otherwise the dialog only reports the card is in use.
          if (cardTable == tableActivity.Table_Code || cardTable == 0) {
            mess += "\n\n";
            String state;
            if (tableActivity.hasDiscount || tableActivity.hasDeposit) {
              if (tableActivity.hasDiscount)
                state = "(giảm giá)";
              else
                state = "(tích điểm)";
              state += ". Có thể chọn lại hình thức ưu đãi!";
            } else {
              state = "(nhưng chưa chọn hình thức ưu đãi)";
            }
            if (cardTable == tableActivity.Table_Code)
              mess += "Thẻ đã được chấp nhận " + state;
            else
              mess += "Hãy chọn hình thức ưu đãi!";
            alertDialog.setMessage(mess);

            String discountCode;
            // The cap applies only for codes like "%5": a percent sign followed by at most two
            // characters.
            if (tableActivity.discountCode.startsWith("%")
                && tableActivity.discountCode.length() <= 3) {
              // For example, with data[7]="10": "%5" gives 5; "%15" exceeds 10 and falls back to
              // 10. A bare "%" makes parsing the empty rest throw, which also keeps 10. A
              // non-numeric data[7] leaves both values at 0.
              int discountValue = 0;
              int discountExtra = 0;
              try {
                discountValue = Integer.parseInt(data[7]);
                discountExtra = discountValue;
                discountExtra = Integer.parseInt(
                    tableActivity.discountCode.substring(1));
                if (discountExtra < 0 || discountExtra > discountValue)
                  discountExtra = discountValue;
              } catch (NumberFormatException e) {
                // keep the value parsed so far
              }
              discountValue = discountExtra;

              discountCode = "" + discountValue + "% + TĐ";
            } else {
              discountCode = data[7] + "%";
            }

            // Both listeners receive this handler, the parsed fields and the friend-card code.
            alertDialog.setPositiveButton("Giảm giá\n" + "(" + discountCode
                + ")", new TableActivity_handler_card_click_discount(this, data, codeFriendCard))
                .setNeutralButton("Tích điểm\n(khi TT)",
                    new TableActivity_handler_card_click_points(this, data, codeFriendCard));
          } else {
            alertDialog.setMessage(mess + "\n\nThẻ này đang dùng cho bàn/phòng/điểm khác!");
          }

          alertDialog.show();
        }
        break;
      case 8:
        Toast.makeText(tableActivity,
            "Không nhận được thông tin từ máy chủ. Hãy kiểm tra lại hệ thống!",
            Toast.LENGTH_LONG).show();
        tableActivity.backToWelcomeScreen();
        break;
      case 9:
        Toast.makeText(tableActivity,
            "Dữ liệu hệ thống có sự thay đổi. Hãy đăng nhập lại!",
            Toast.LENGTH_LONG).show();
        tableActivity.backToWelcomeScreen();
        break;
      default:
        // Unknown codes fall through to Handler's own handling.
        super.handleMessage(msg);
        break;
    }
  }
}
