/*
 * Shows the tables of one or all dining areas from the local database as grids of tiles and reacts
 * to taps on them, either to open a table or to drive a two-step table operation. Area lists come
 * from DataClass in onCreate, and each showDetailArea_selected call queries one area's tables into
 * the parallel aray1_* arrays and appends a grid whose adapter routes taps back through
 * Interface_selectedTableClick to table_Action_click. The four action buttons set
 * table_action_kind and action_step, and the following taps pick a source table and then a target
 * table before a confirmation dialog whose handler sends the request. Requests to the bound
 * ProcessService go as Messages through serviceHandler, which must be non-null before any
 * send. The service is bound in onResume and unbound in onPause, and isServiceBound keeps the two
 * paired.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zalreto.soft.ZalretoOrder.DataClass;
import com.Zalreto.soft.ZalretoOrder.Dialog_spilit.Dialog_spilit;
import com.Zalreto.soft.ZalretoOrder.Enum.enum_kind_area;
import com.Zalreto.soft.ZalretoOrder.Enum.enum_statusTable;
import com.Zalreto.soft.ZalretoOrder.GridExpand;
import com.Zalreto.soft.ZalretoOrder.Process_services.ProcessService;
import com.Zalreto.soft.ZalretoOrder.R;
import com.Zalreto.soft.ZalretoOrder.activity_table.TableActivity;
import com.Zalreto.soft.ZalretoOrder.adapter.adapter_area;
import com.Zalreto.soft.ZalretoOrder.adapter.adapter_table;
import com.Zalreto.soft.ZalretoOrder.protocol;

import java.util.Arrays;
import java.util.List;

/**
 * Most state is public so the listener and handler classes created with this activity can read and
 * change it directly; they share the selected area, the loaded table arrays and the operation
 * step.
 */
public class AreaActivity extends AppCompatActivity{
    /**
     * Static, so it holds the bar of the most recently created instance; onCreate fetches it and
     * hides it right away.
     */
    public static ActionBar actionBar;
    public GridView gridView_a = null;
    public LinearLayout ln_all_khuvuc = null;

    public Button btn_chuyen=null;
    public Button btn_nhap=null;
    public Button btn_ghep=null;
    public Button btn_tach=null;
    public TextView tv_step=null;
    public Button btn_cansel=null;

    /**
     * Any value other than -1 makes table taps feed the operation state machine instead of opening
     * tables. Every path that finishes an operation sets it back to -1 together with action_step.
     */
    public int table_action_kind = -1;         //-1. Ban binh thuong
    //0. Chuyen ban    1. Nhap ban   2. Ghep ban   3. Tach ban

    public int action_step = -1;       //buoc hien tai cua thao tac ban
    /**
     * Step 2 of every operation rejects a tap on the table whose code is stored here, so source
     * and target always differ.
     */
    public int action_code_table_1 = -1;    //Ma ban duoc chon trong BAn chuyen lan 1
    public int action_code_table_2 = -1;    //Ma ban duoc chon trong BAn chuyen lan 2
    public String action_name_table_1 = "";    //Ten ban duoc chon trong BAn chuyen lan 1
    public String action_name_table_2 = "";    //Ten ban duoc chon trong BAn chuyen lan 2

    /**
     * Bound with BIND_AUTO_CREATE in every onResume and unbound in onPause, only when isServiceBound
     * shows a live binding.
     */
    public ServiceConnection activityServices = new AreaActivity_services(this);
    public AreaActivity_interfaceTableClick Interface_selectedTableClick=new AreaActivity_interfaceTableClick(this);

    public AreaActivity_interfaceSplit interfaceSplit =new AreaActivity_interfaceSplit(this);

    /**
     * Handed to the service as the object of a message with what 2 in onPause, just before
     * unbinding.
     */
    public Handler area_handler_process_extend = new area_table_handler_process_extend(this);

    /**
     * Starts as null and is not assigned in this class; sendToService, onDestroy
     * and onPause send through it, and only onPause checks it for null.
     */
    public Handler serviceHandler = null;
    /**
     * True between bindService in onResume and unbindService in onPause. This stops onPause from
     * unbinding a connection that was never bound, which would throw.
     */
    public boolean isServiceBound = false;
    public ProgressDialog progressDialog = null;
    public Vibrator vibrator = null;

    public DataClass dataClass = null;
    public Cursor cursor_Area = null;

    public int int_account_type = 0;
    /**
     * Checked by substring: it grants everything when it contains "ALL", otherwise an area code c
     * is allowed when "-c-" appears. Example: with "-3-5-", area 3 passes because "-3-" is
     * present, but area 35 fails because "-35-" is not.
     */
    public String str_codeArea_duocphep_truycap = "";

    /**
     * array_areaCode, array_areaName and array_areaUnit are parallel and indexed by the cursor row
     * order from getAreaList. Names of areas outside the access list carry a " (X)" suffix.
     */
    public int[] array_areaCode=null;
    public String[] array_areaName=null;
    public String[] array_areaName_chonkv=null;
    public int[] array_areaUnit=null;
    /**
     * -1 means no area is selected, and showDetailArea_selected then draws nothing. ShowTable and
     * ShowTable_all overwrite it together with the name and unit mode.
     */
    public int int_CodeAreaSelected =-1;
    public String str_NameAreaSelected ="";
    public int int_UnitmodeAreaSelected =-1;
    /** True while the "Xem tất cả khu vực" view is the chosen one. */
    public boolean bolean_showAll = false;
    /**
     * Copied from int_UnitmodeAreaSelected on the first tap of an operation so the second tap can
     * be refused when it lands in an area with another unit mode.
     */
    public int int_Unitmode =-1;

    /**
     * Parallel arrays for the tables of the area loaded most recently; every
     * showDetailArea_selected call reallocates them, and a tile click puts back those of its own
     * grid before its index is read.
     */
    public int[] aray1_code=null;
    public String[] aray1_name=null;
    public int[] aray1_status=null;
    public String[] aray1_compo=null;
    public String[] aray1_users=null;

    /**
     * Set for a free or reserved table just before the "GTI " request is sent, so whatever handles
     * the reply can tell which table it was for.
     */
    public int tableCode = -1;
    public String tableName = "";

    public TextView tv_tenkhuvucSelected = null;

    /**
     * Static handles to menu items, filled each time onCreateOptionsMenu inflates the menu.
     */
    public static MenuItem item_setup;
    public static MenuItem item_area;
    List<String> area;
    TextView tv_tenkhuvuc;
    /**
     * Reloads the tables of int_CodeAreaSelected and appends one grid for them to ln_all_khuvuc
     * without clearing it; callers that want a single area remove the existing views first. It
     * does nothing when no area is selected or the query returns null.
     */
    public void showDetailArea_selected(){
        if (int_CodeAreaSelected != -1){
            // The returned cursor replaces cursor_Area and is closed below after its rows are
            // copied.
            cursor_Area=dataClass.get_table_inArea(int_CodeAreaSelected);
            if (cursor_Area!=null){
                int count_table = cursor_Area.getCount();
                // Sized from getCount so each row has exactly one slot; an area with no tables
                // gives empty arrays and an empty grid.
                aray1_code=new int[count_table];
                aray1_name=new String[count_table];
                aray1_status=new int[count_table];
                aray1_compo=new String[count_table];
                aray1_users=new String[count_table];
                int countUse=0;
                int index=0;


                // Column positions are looked up once by name instead of being assumed, so the
                // query's column order does not matter here.
                int column_code = cursor_Area.getColumnIndex("code");
                int column_name = cursor_Area.getColumnIndex("name");
                int column_status = cursor_Area.getColumnIndex("status");
                int column_compo = cursor_Area.getColumnIndex("compo");
                int column_users = cursor_Area.getColumnIndex("users");
                // moveToFirst returns false for an empty result, which skips the copy loop and
                // leaves index at 0.
                if (cursor_Area.moveToFirst()){
                    do{
                        aray1_code[index] = cursor_Area.getInt(column_code);
                        aray1_name[index] = cursor_Area.getString(column_name);
                        aray1_status[index] = cursor_Area.getInt(column_status);
                        aray1_compo[index] = cursor_Area.getString(column_compo);
                        aray1_users[index] = cursor_Area.getString(column_users);
                        if (aray1_status[index]>1){
                            countUse++;
                        }
                        index++;
                    }while(cursor_Area.moveToNext());
                }
                // Closed here because all values now live in the arrays, which the adapter and
                // click handling use from this point on.
                cursor_Area.close();
                // The column count for the adapter is looked up in protocol.array_index with the
                // unit mode as index, so the mode must be a valid index into that array.
                int int_countcolumn = protocol.array_index[int_UnitmodeAreaSelected];
                // Header text is set on each call.
                tv_tenkhuvuc = (TextView) findViewById(R.id.tv_area_info);
                tv_tenkhuvuc.setText("Khu vực: "+str_NameAreaSelected);
                // A fresh GridExpand is created per area, with a fixed 5 columns and 15-pixel
                // spacing; setExpanded(true) is applied before it is added so that several area
                // grids can be stacked in one linear layout.
                GridExpand gv_khuvuc = new GridExpand(this);
                gv_khuvuc.setNumColumns(5);
                gv_khuvuc.setPadding(0,15,0,5);
                gv_khuvuc.setHorizontalSpacing(15);
                gv_khuvuc.setExpanded(true);
                gv_khuvuc.setVerticalSpacing(15);
                // The adapter gets a click interface of its own, holding this grid's area and
                // arrays, so a tap reports the tile position, which table_Action_click then uses
                // as an index into them.
                Interface_selectedTableClick = new AreaActivity_interfaceTableClick(this);
                gv_khuvuc.setAdapter(new adapter_table(this,int_countcolumn,aray1_name,aray1_status,aray1_compo,aray1_users,Interface_selectedTableClick));
                ln_all_khuvuc.addView(gv_khuvuc);
            }
        }
    }

    /**
     * Wraps the string as the obj of a Message with what 4 and no target, then hands it to
     * serviceHandler, which must already be set.
     */
    public void sendToService(String string){
        final Message msg = Message.obtain (null,4,string);
        serviceHandler.sendMessage(msg);
    }

    /**
     * Draws every area in array order into a cleared layout, one grid each, and chooses this view
     * for the redraws of onResume and UTS. Each grid's tap puts back its own area; an area already
     * selected stays so (a UTS redraw comes between a tap's GTI and its GIR), else the last one is.
     */
    public void ShowTable_all(){
        bolean_showAll = true;
        String str_name = str_NameAreaSelected;
        int int_code = int_CodeAreaSelected, int_unitmode = int_UnitmodeAreaSelected;
        ln_all_khuvuc.removeAllViews();
        for (int i = 0; i < array_areaName.length; i++){
            str_NameAreaSelected = array_areaName[i];
            int_CodeAreaSelected = array_areaCode[i];
            int_UnitmodeAreaSelected = array_areaUnit[i];
            showDetailArea_selected();
        }
        if (int_code != -1){
            str_NameAreaSelected = str_name;
            int_CodeAreaSelected = int_code;
            int_UnitmodeAreaSelected = int_unitmode;
        }
    }

    /**
     * Selects one area and redraws only it; clearing first ensures the layout ends up with exactly
     * one grid.
     */
    public void ShowTable(String str_name,int int_code,int int_unitmode){
        bolean_showAll = false;
        str_NameAreaSelected = str_name;
        int_CodeAreaSelected = int_code;
        int_UnitmodeAreaSelected = int_unitmode;
        ln_all_khuvuc.removeAllViews();
        showDetailArea_selected();
    }

    /**
     * Handles a tap on the tile at the given index in the current aray1_* arrays. In normal mode
     * it opens the table or asks the service about it; during an operation it advances the
     * two-step selection for kind 0, 1, 2 or 3.
     */
    public void table_Action_click(int table_indexofArea){
        // Tables with status DuocGhep ignore taps in every mode.
        if (aray1_status[table_indexofArea] == enum_statusTable.DuocGhep.ordinal()) return;

        // The unit-mode check applies to all four kinds. On step 1 the tapped area's mode is
        // recorded; on step 2 a different mode stops the tap with a toast. Example: source picked
        // in a mode-0 area, then a tap in a mode-1 area is refused and action_step stays 2.
        if (table_action_kind != -1){
            if (action_step == 1){
                int_Unitmode = int_UnitmodeAreaSelected;
            }else if (action_step == 2){
                if (int_UnitmodeAreaSelected != int_Unitmode){
                    Toast.makeText(this, "Chỉ thực hiện thao tác này trong cùng loại hình khu vực!", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            switch (table_action_kind){
                case 0:	//0. 		Chuyen ban
                    switch (action_step){
                        case 1:	//1. nhan ban nguon
                            // The source must be neither Trong nor DaDatTruoc; other taps leave
                            // the step at 1 with no feedback.
                            if (aray1_status[table_indexofArea] != enum_statusTable.Trong.ordinal() && aray1_status[table_indexofArea] != enum_statusTable.DaDatTruoc.ordinal()){
                                vibrator.vibrate(100);
                                action_code_table_1 = aray1_code[table_indexofArea];
                                action_name_table_1 = aray1_name[table_indexofArea];
                                // Moving to step 2 is what makes the next tap be taken as the
                                // target.
                                action_step++;
                                tv_step.setText("2. Chọn " + protocol.array_string_lower_kindName[int_UnitmodeAreaSelected] + " (trống) sẽ chuyển đến!");
                            }
                            break;
                        case 2:	//2. chon ban dich

                            // For kind 0 the target must be Trong and differ from the source.
                            if (aray1_status[table_indexofArea] == enum_statusTable.Trong.ordinal() && aray1_code[table_indexofArea] != action_code_table_1){
                                vibrator.vibrate(100);
                                action_code_table_2 = aray1_code[table_indexofArea];
                                action_name_table_2 = aray1_name[table_indexofArea];

                                // The dialog's positive handler reads the action_code_table_1 and
                                // action_code_table_2 fields, so those must stay unchanged until
                                // it runs; the reset below clears only the kind, the step and the
                                // buttons.
                                new AlertDialog.Builder(this)
                                        .setTitle("Chuyển "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected])
                                        .setMessage("Chuyển từ "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected]+" "+ action_name_table_1+" sang "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected]+" "+action_name_table_2+" ?")
                                        .setPositiveButton("Đồng ý", new AreaActivity_click_handler_send_TBM(this))
                                        .setNegativeButton("Bỏ qua", null)
                                        .show();

                                // The reset happens when the dialog is shown, not when it is
                                // confirmed, so choosing the negative button still ends the
                                // operation and restores the buttons.
                                table_action_kind = -1;		//sau khi xu ly lenh xong -> ve trang thai binh thuong
                                action_step = -1;
                                tv_step.setText("");
                                show_hide_btn_chuyen_nhap_ghep_tach(false);
                            }
                            break;
                    }
                    break;
                case 1:	//1. 		Nhap ban
                    switch (action_step){
                        case 1:	//1. nhan ban nguon
                            // Kind 1 uses the same source rule as kind 0.
                            if (aray1_status[table_indexofArea] != enum_statusTable.Trong.ordinal() && aray1_status[table_indexofArea] != enum_statusTable.DaDatTruoc.ordinal()){
                                vibrator.vibrate(100);
                                action_code_table_1 = aray1_code[table_indexofArea];
                                action_name_table_1 = aray1_name[table_indexofArea];
                                action_step++;
                                tv_step.setText("2. Chọn " + protocol.array_string_lower_kindName[int_UnitmodeAreaSelected] + " (có khách) sẽ nhập vào!");
                            }
                            break;
                        case 2:	//2. chon ban dich

                            // Unlike kind 0, the target for kind 1 must also be neither Trong nor
                            // DaDatTruoc, as well as different from the source.
                            if (aray1_status[table_indexofArea] != enum_statusTable.Trong.ordinal() && aray1_status[table_indexofArea] != enum_statusTable.DaDatTruoc.ordinal() && aray1_code[table_indexofArea] != action_code_table_1){
                                vibrator.vibrate(100);
                                action_code_table_2 = aray1_code[table_indexofArea];
                                action_name_table_2 = aray1_name[table_indexofArea];

                                new AlertDialog.Builder(this)
                                        .setTitle("Nhập "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected])
                                        .setMessage("Nhập "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected]+" "+ action_name_table_1+" vào "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected]+" "+action_name_table_2+" ?")
                                        .setPositiveButton("Đồng ý", new AreaActivity_click_handler_send_TBJ(this))
                                        .setNegativeButton("Bỏ qua", null)
                                        .show();

                                table_action_kind = -1;		//sau khi xu ly lenh xong -> ve trang thai binh thuong
                                action_step = -1;
                                tv_step.setText("");
                                show_hide_btn_chuyen_nhap_ghep_tach(false);
                            }
                            break;
                    }
                    break;
                case 2:	//2. 		Ghep ban
                    switch (action_step){
                        case 1:	//1. nhan ban nguon
                            if (aray1_status[table_indexofArea] != enum_statusTable.Trong.ordinal() && aray1_status[table_indexofArea] != enum_statusTable.DaDatTruoc.ordinal()){
                                vibrator.vibrate(100);
                                action_code_table_1 = aray1_code[table_indexofArea];
                                action_name_table_1 = aray1_name[table_indexofArea];
                                action_step++;
                                tv_step.setText("2. Chọn " + protocol.array_string_lower_kindName[int_UnitmodeAreaSelected] + " (có khách) sẽ ghép vào!");
                            }
                            break;
                        case 2:	//2. chon ban dich

                            // Kind 2 applies exactly the same target rule as kind 1; only the
                            // prompt and the handler differ.
                            if (aray1_status[table_indexofArea] != enum_statusTable.Trong.ordinal() && aray1_status[table_indexofArea] != enum_statusTable.DaDatTruoc.ordinal() && aray1_code[table_indexofArea] != action_code_table_1){
                                vibrator.vibrate(100);
                                action_code_table_2 = aray1_code[table_indexofArea];
                                action_name_table_2 = aray1_name[table_indexofArea];

                                new AlertDialog.Builder(this)
                                        .setTitle("Ghép "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected])
                                        .setMessage("Ghép "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected]+" "+ action_name_table_1+" vào "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected]+" "+action_name_table_2+" ?")
                                        .setPositiveButton("Đồng ý", new AreaActivity_click_handler_send_TBG(this))
                                        .setNegativeButton("Bỏ qua", null)
                                        .show();

                                table_action_kind = -1;		//sau khi xu ly lenh xong -> ve trang thai binh thuong
                                action_step = -1;
                                tv_step.setText("");
                                show_hide_btn_chuyen_nhap_ghep_tach(false);
                            }
                            break;
                    }
                    break;
                case 3:	//3. 		Tach ban
                    // Kind 3 branches on aray1_compo: an empty value leads to the two-step flow,
                    // anything else to an immediate one-step confirmation.
                    if (aray1_compo[table_indexofArea].equals("")){		//neu ban dang chon khong co ghep

                        switch (action_step){
                            case 1:	//1. 	nhan ban nguon
                                if (aray1_status[table_indexofArea] != enum_statusTable.Trong.ordinal() && aray1_status[table_indexofArea] != enum_statusTable.DaDatTruoc.ordinal() ){
                                    vibrator.vibrate(100);
                                    action_code_table_1 = aray1_code[table_indexofArea];
                                    action_name_table_1 = aray1_name[table_indexofArea];
                                    action_step++;
                                    tv_step.setText("2. Chọn " + protocol.array_string_lower_kindName[int_UnitmodeAreaSelected] + " đích sẽ nhận tách ra!");
                                    // Unlike the other kinds, the first step here already sends a
                                    // "GCD " request carrying the source code, before any target
                                    // is chosen.
                                    sendToService("GCD "+action_code_table_1);
                                }
                                break;
                            case 2:	//2. 		chon ban dich
                                // The target only has to differ from the source; its status is not
                                // checked.
                                if (aray1_code[table_indexofArea] != action_code_table_1 ){
                                    vibrator.vibrate(100);
                                    action_code_table_2 = aray1_code[table_indexofArea];
                                    action_name_table_2 = aray1_name[table_indexofArea];
                                    (new Dialog_spilit(this,"Tách " +protocol.array_string_lower_kindName[int_UnitmodeAreaSelected],"Tách từ "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected]+" "+action_name_table_1+" ra "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected]+" "+action_name_table_2,action_code_table_1,action_code_table_2,interfaceSplit)).show();
                                    table_action_kind = -1;		//sau khi xu ly lenh xong -> ve trang thai binh thuong
                                    action_step = -1;
                                    tv_step.setText("");
                                    show_hide_btn_chuyen_nhap_ghep_tach(false);
                                }
                                break;
                        }
                    }else{
                        // This runs on any step of kind 3 for a table with a non-empty compo value
                        // and finishes the operation in one tap, with only the source code set.
                        vibrator.vibrate(100);
                        action_code_table_1 = aray1_code[table_indexofArea];
                        action_name_table_1 = aray1_name[table_indexofArea];
                        new AlertDialog.Builder(this)
                                .setTitle("Tách "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected])
                                .setMessage("Các "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected]+" khác đang ghép với "+protocol.array_string_lower_kindName[int_UnitmodeAreaSelected]+" "+action_name_table_1+". Tách chúng ra ?")
                                .setPositiveButton("Đồng ý",new AreaActivity_click_handler_send_TBS(this))
                                .setNegativeButton("Bỏ qua",null)
                                .show();
                        table_action_kind = -1;		//sau khi xu ly lenh xong -> ve trang thai binh thuong
                        action_step = -1;
                        tv_step.setText("");
                        show_hide_btn_chuyen_nhap_ghep_tach(false);
                    }
                    break;
            }
        }else{
            // Normal mode: the access check comes first, then the TakeAway unit mode is refused,
            // and only after that is the table opened.
            if (bolean_quyentruycap_khuvuc()){
                Toast.makeText(this,"Khu vực này không thuộc quyền truy cập!",Toast.LENGTH_LONG).show();
                return;
            }else{
                if (int_UnitmodeAreaSelected == enum_kind_area.TakeAway.ordinal()){
                    Toast.makeText(this,"Khu vực này chỉ truy cập được bằng DRS Order!",Toast.LENGTH_LONG).show();
                    return;
                }

                // A " +" suffix marks a table whose compo value is non-empty; it is carried into
                // the stored name or the intent's table name.
                String ghep = "";
                if (!aray1_compo[table_indexofArea].equals(""))	{
                    ghep = " +";
                }
                // A Trong or DaDatTruoc table is not opened directly: its code and name are stored
                // and a "GTI " request is sent to the service. Any other status opens
                // TableActivity straight away.
                if (aray1_status[table_indexofArea] == enum_statusTable.Trong.ordinal()|| aray1_status[table_indexofArea] == enum_statusTable.DaDatTruoc.ordinal()){

                    tableCode = aray1_code[table_indexofArea];
                    tableName = aray1_name[table_indexofArea] + ghep;
                    sendToService("GTI "+tableCode);
                }else{
                    // TableActivity gets the area name, table name with suffix, area unit mode and
                    // table code as extras.
                    Intent myIntent = new Intent(AreaActivity.this, TableActivity.class);
                    myIntent.putExtra("Area_Name",str_NameAreaSelected);
                    myIntent.putExtra("Table_Name",aray1_name[table_indexofArea] + ghep);
                    myIntent.putExtra("Area_Mode",int_UnitmodeAreaSelected);
                    myIntent.putExtra("Table_Code",aray1_code[table_indexofArea]);
                    // Request code 10; onActivityResult does not check it and closes this activity
                    // whenever the result is RESULT_OK.
                    startActivityForResult(myIntent,10);
                }
            }
        }
    }

    //ban du phong cua table_Action_click: mo ban bang startActivity (khong cho ket qua)
    public static void table_Action_click_duphong(AreaActivity areaActivity, int table_indexofArea){
        // Static copy of table_Action_click that works on the given activity and applies the same
        // rules. The only difference is at the end, where an occupied table is opened with
        // startActivity, so no result comes back and onActivityResult is never triggered from it.
        if (areaActivity.aray1_status[table_indexofArea] == enum_statusTable.DuocGhep.ordinal()) return;

        if (areaActivity.table_action_kind != -1){
            if (areaActivity.action_step == 1){
                areaActivity.int_Unitmode = areaActivity.int_UnitmodeAreaSelected;
            }else if (areaActivity.action_step == 2){
                if (areaActivity.int_UnitmodeAreaSelected != areaActivity.int_Unitmode){
                    Toast.makeText(areaActivity, "Chỉ thực hiện thao tác này trong cùng loại hình khu vực!", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Declared once and assigned in each branch before use, so every dialog string in that
            // branch uses the same lower-case kind name.
            String kindName;
            switch (areaActivity.table_action_kind){
                case 0:	//0. 		Chuyen ban
                    switch (areaActivity.action_step){
                        case 1:	//1. nhan ban nguon
                            if (areaActivity.aray1_status[table_indexofArea] != enum_statusTable.Trong.ordinal() && areaActivity.aray1_status[table_indexofArea] != enum_statusTable.DaDatTruoc.ordinal()){
                                areaActivity.vibrator.vibrate(100);
                                areaActivity.action_code_table_1 = areaActivity.aray1_code[table_indexofArea];
                                areaActivity.action_name_table_1 = areaActivity.aray1_name[table_indexofArea];
                                areaActivity.action_step++;
                                areaActivity.tv_step.setText("2. Chọn " + protocol.array_string_lower_kindName[areaActivity.int_UnitmodeAreaSelected] + " (trống) sẽ chuyển đến!");
                            }
                            break;
                        case 2:	//2. chon ban dich
                            // Same target rule as the instance method: Trong and a different code
                            // from the source.
                            if (areaActivity.aray1_status[table_indexofArea] == enum_statusTable.Trong.ordinal() && areaActivity.aray1_code[table_indexofArea] != areaActivity.action_code_table_1){
                                areaActivity.vibrator.vibrate(100);
                                areaActivity.action_code_table_2 = areaActivity.aray1_code[table_indexofArea];
                                areaActivity.action_name_table_2 = areaActivity.aray1_name[table_indexofArea];
                                kindName = protocol.array_string_lower_kindName[areaActivity.int_UnitmodeAreaSelected];

                                new AlertDialog.Builder(areaActivity)
                                        .setTitle("Chuyển "+kindName)
                                        .setMessage("Chuyển từ "+kindName+" "+ areaActivity.action_name_table_1+" sang "+kindName+" "+areaActivity.action_name_table_2+" ?")
                                        .setPositiveButton("Đồng ý", new AreaActivity_click_handler_send_TBM(areaActivity))
                                        .setNegativeButton("Bỏ qua", null)
                                        .show();

                                areaActivity.table_action_kind = -1;		//sau khi xu ly lenh xong -> ve trang thai binh thuong
                                areaActivity.action_step = -1;
                                areaActivity.tv_step.setText("");
                                areaActivity.show_hide_btn_chuyen_nhap_ghep_tach(false);
                            }
                            break;
                    }
                    break;
                case 1:	//1. 		Nhap ban
                    switch (areaActivity.action_step){
                        case 1:	//1. nhan ban nguon
                            if (areaActivity.aray1_status[table_indexofArea] != enum_statusTable.Trong.ordinal() && areaActivity.aray1_status[table_indexofArea] != enum_statusTable.DaDatTruoc.ordinal()){
                                areaActivity.vibrator.vibrate(100);
                                areaActivity.action_code_table_1 = areaActivity.aray1_code[table_indexofArea];
                                areaActivity.action_name_table_1 = areaActivity.aray1_name[table_indexofArea];
                                areaActivity.action_step++;
                                areaActivity.tv_step.setText("2. Chọn " + protocol.array_string_lower_kindName[areaActivity.int_UnitmodeAreaSelected] + " (có khách) sẽ nhập vào!");
                            }
                            break;
                        case 2:	//2. chon ban dich
                            if (areaActivity.aray1_status[table_indexofArea] != enum_statusTable.Trong.ordinal() && areaActivity.aray1_status[table_indexofArea] != enum_statusTable.DaDatTruoc.ordinal() && areaActivity.aray1_code[table_indexofArea] != areaActivity.action_code_table_1){
                                areaActivity.vibrator.vibrate(100);
                                areaActivity.action_code_table_2 = areaActivity.aray1_code[table_indexofArea];
                                areaActivity.action_name_table_2 = areaActivity.aray1_name[table_indexofArea];
                                kindName = protocol.array_string_lower_kindName[areaActivity.int_UnitmodeAreaSelected];

                                new AlertDialog.Builder(areaActivity)
                                        .setTitle("Nhập "+kindName)
                                        .setMessage("Nhập "+kindName+" "+ areaActivity.action_name_table_1+" vào "+kindName+" "+areaActivity.action_name_table_2+" ?")
                                        .setPositiveButton("Đồng ý", new AreaActivity_click_handler_send_TBJ(areaActivity))
                                        .setNegativeButton("Bỏ qua", null)
                                        .show();

                                areaActivity.table_action_kind = -1;		//sau khi xu ly lenh xong -> ve trang thai binh thuong
                                areaActivity.action_step = -1;
                                areaActivity.tv_step.setText("");
                                areaActivity.show_hide_btn_chuyen_nhap_ghep_tach(false);
                            }
                            break;
                    }
                    break;
                case 2:	//2. 		Ghep ban
                    switch (areaActivity.action_step){
                        case 1:	//1. nhan ban nguon
                            if (areaActivity.aray1_status[table_indexofArea] != enum_statusTable.Trong.ordinal() && areaActivity.aray1_status[table_indexofArea] != enum_statusTable.DaDatTruoc.ordinal()){
                                areaActivity.vibrator.vibrate(100);
                                areaActivity.action_code_table_1 = areaActivity.aray1_code[table_indexofArea];
                                areaActivity.action_name_table_1 = areaActivity.aray1_name[table_indexofArea];
                                areaActivity.action_step++;
                                areaActivity.tv_step.setText("2. Chọn " + protocol.array_string_lower_kindName[areaActivity.int_UnitmodeAreaSelected] + " (có khách) sẽ ghép vào!");
                            }
                            break;
                        case 2:	//2. chon ban dich
                            if (areaActivity.aray1_status[table_indexofArea] != enum_statusTable.Trong.ordinal() && areaActivity.aray1_status[table_indexofArea] != enum_statusTable.DaDatTruoc.ordinal() && areaActivity.aray1_code[table_indexofArea] != areaActivity.action_code_table_1){
                                areaActivity.vibrator.vibrate(100);
                                areaActivity.action_code_table_2 = areaActivity.aray1_code[table_indexofArea];
                                areaActivity.action_name_table_2 = areaActivity.aray1_name[table_indexofArea];
                                kindName = protocol.array_string_lower_kindName[areaActivity.int_UnitmodeAreaSelected];

                                new AlertDialog.Builder(areaActivity)
                                        .setTitle("Ghép "+kindName)
                                        .setMessage("Ghép "+kindName+" "+ areaActivity.action_name_table_1+" vào "+kindName+" "+areaActivity.action_name_table_2+" ?")
                                        .setPositiveButton("Đồng ý", new AreaActivity_click_handler_send_TBG(areaActivity))
                                        .setNegativeButton("Bỏ qua", null)
                                        .show();

                                areaActivity.table_action_kind = -1;		//sau khi xu ly lenh xong -> ve trang thai binh thuong
                                areaActivity.action_step = -1;
                                areaActivity.tv_step.setText("");
                                areaActivity.show_hide_btn_chuyen_nhap_ghep_tach(false);
                            }
                            break;
                    }
                    break;
                case 3:	//3. 		Tach ban
                    // Same compo-based split as the instance method, including the "GCD " request
                    // on step 1.
                    if (areaActivity.aray1_compo[table_indexofArea].equals("")){		//neu ban dang chon khong co ghep

                        switch (areaActivity.action_step){
                            case 1:	//1. 	nhan ban nguon
                                if (areaActivity.aray1_status[table_indexofArea] != enum_statusTable.Trong.ordinal() && areaActivity.aray1_status[table_indexofArea] != enum_statusTable.DaDatTruoc.ordinal() ){
                                    areaActivity.vibrator.vibrate(100);
                                    areaActivity.action_code_table_1 = areaActivity.aray1_code[table_indexofArea];
                                    areaActivity.action_name_table_1 = areaActivity.aray1_name[table_indexofArea];
                                    areaActivity.action_step++;
                                    areaActivity.tv_step.setText("2. Chọn " + protocol.array_string_lower_kindName[areaActivity.int_UnitmodeAreaSelected] + " đích sẽ nhận tách ra!");
                                    areaActivity.sendToService("GCD "+areaActivity.action_code_table_1);
                                }
                                break;
                            case 2:	//2. 		chon ban dich
                                if (areaActivity.aray1_code[table_indexofArea] != areaActivity.action_code_table_1 ){
                                    areaActivity.vibrator.vibrate(100);
                                    areaActivity.action_code_table_2 = areaActivity.aray1_code[table_indexofArea];
                                    areaActivity.action_name_table_2 = areaActivity.aray1_name[table_indexofArea];
                                    kindName = protocol.array_string_lower_kindName[areaActivity.int_UnitmodeAreaSelected];
                                    (new Dialog_spilit(areaActivity,"Tách " +kindName,"Tách từ "+kindName+" "+areaActivity.action_name_table_1+" ra "+kindName+" "+areaActivity.action_name_table_2,areaActivity.action_code_table_1,areaActivity.action_code_table_2,areaActivity.interfaceSplit)).show();
                                    areaActivity.table_action_kind = -1;		//sau khi xu ly lenh xong -> ve trang thai binh thuong
                                    areaActivity.action_step = -1;
                                    areaActivity.tv_step.setText("");
                                    areaActivity.show_hide_btn_chuyen_nhap_ghep_tach(false);
                                }
                                break;
                        }
                    }else{
                        areaActivity.vibrator.vibrate(100);
                        areaActivity.action_code_table_1 = areaActivity.aray1_code[table_indexofArea];
                        areaActivity.action_name_table_1 = areaActivity.aray1_name[table_indexofArea];
                        kindName = protocol.array_string_lower_kindName[areaActivity.int_UnitmodeAreaSelected];
                        new AlertDialog.Builder(areaActivity)
                                .setTitle("Tách "+kindName)
                                .setMessage("Các "+kindName+" khác đang ghép với "+kindName+" "+areaActivity.action_name_table_1+". Tách chúng ra ?")
                                .setPositiveButton("Đồng ý",new AreaActivity_click_handler_send_TBS(areaActivity))
                                .setNegativeButton("Bỏ qua",null)
                                .show();
                        areaActivity.table_action_kind = -1;		//sau khi xu ly lenh xong -> ve trang thai binh thuong
                        areaActivity.action_step = -1;
                        areaActivity.tv_step.setText("");
                        areaActivity.show_hide_btn_chuyen_nhap_ghep_tach(false);
                    }
                    break;
            }
        }else{
            // Normal-mode path, the same as the instance method up to the choice of how
            // TableActivity is started.
            if (areaActivity.bolean_quyentruycap_khuvuc()){
                Toast.makeText(areaActivity,"Khu vực này không thuộc quyền truy cập!",Toast.LENGTH_LONG).show();
                return;
            }else{
                if (areaActivity.int_UnitmodeAreaSelected == enum_kind_area.TakeAway.ordinal()){
                    Toast.makeText(areaActivity,"Khu vực này chỉ truy cập được bằng DRS Order!",Toast.LENGTH_LONG).show();
                    return;
                }

                String ghep = "";
                if (!areaActivity.aray1_compo[table_indexofArea].equals(""))	{
                    ghep = " +";
                }
                if (areaActivity.aray1_status[table_indexofArea] == enum_statusTable.Trong.ordinal()|| areaActivity.aray1_status[table_indexofArea] == enum_statusTable.DaDatTruoc.ordinal()){

                    areaActivity.tableCode = areaActivity.aray1_code[table_indexofArea];
                    areaActivity.tableName = areaActivity.aray1_name[table_indexofArea] + ghep;
                    areaActivity.sendToService("GTI "+areaActivity.tableCode);
                }else{
                    Intent myIntent = new Intent(areaActivity, TableActivity.class);
                    myIntent.putExtra("Area_Name",areaActivity.str_NameAreaSelected);
                    myIntent.putExtra("Table_Name",areaActivity.aray1_name[table_indexofArea] + ghep);
                    myIntent.putExtra("Area_Mode",areaActivity.int_UnitmodeAreaSelected);
                    myIntent.putExtra("Table_Code",areaActivity.aray1_code[table_indexofArea]);
                    // Plain startActivity, so this activity stays open no matter how TableActivity
                    // ends.
                    areaActivity.startActivity(myIntent);
                }
            }
        }
    }

    //str: nhan vien|so hoa don|so tien|ket ca lan truoc[|so hoa don no|thuc thu]
    public static void show_ketCa(AreaActivity areaActivity, String str){
        // Splits on a literal pipe, escaped because split takes a regex, keeping empty trailing
        // fields. Fields 0 to 3 are always read. When there are 6 fields, fields 4 and 5 add an
        // extra line. Example: "A|12|350000|prev" gives no extra line, while
        // "A|12|350000|prev|2|300000" adds a line built from 2 and 300000.
        String[] split = str.split("\\|", -1);
        // Only confirming reaches the SSE handler; the message text states that confirming ends
        // the shift and logs out.
        new AlertDialog.Builder(areaActivity)
                .setTitle("Kết ca - Giao tiền")
                .setMessage("Nhân viên:\t\t\t" + split[0]
                        + "\nSố hóa đơn:\t\t" + split[1]
                        + "\nSố tiền:\t\t\t\t\t" + split[2]
                        + (split.length > 5 ? "\nThực thu sau khi trừ " + split[4] + " hóa đơn nợ: " + split[5] : "")
                        + "\n\nKết ca lần trước:\n" + split[3]
                        + "\n\nKết ca và đăng xuất?")
                .setPositiveButton("Xác nhận", new AreaActivity_click_handler_send_SSE(areaActivity))
                .setNegativeButton("Bỏ qua", null)
                .show();
    }

    /**
     * Toggles between the four action buttons and the step text plus cancel button, so only one of
     * the two sets is visible at a time. Passing false, as every completed operation does, brings
     * the action buttons back and hides the step text and cancel button.
     */
    public void show_hide_btn_chuyen_nhap_ghep_tach(boolean true_hide_nothing_khac){
        //true_hide_nothing_khac = true : an nut thao tac
        int code1 = true_hide_nothing_khac?View.GONE:View.VISIBLE;
        // Always the opposite of code1.
        int code0 = true_hide_nothing_khac?View.VISIBLE:View.GONE;
        btn_chuyen.setVisibility(code1);
        btn_nhap.setVisibility(code1);
        btn_ghep.setVisibility(code1);
        btn_tach.setVisibility(code1);
        tv_step.setVisibility(code0);
        btn_cansel.setVisibility(code0);
    }

    /**
     * Returns true when access is denied, using the rule described at
     * str_codeArea_duocphep_truycap for int_CodeAreaSelected. Example: with "-2-" and area 7
     * selected, neither substring matches, so it returns true and the tap is refused.
     */
    public boolean bolean_quyentruycap_khuvuc(){
        if (!str_codeArea_duocphep_truycap.contains("ALL") && !str_codeArea_duocphep_truycap.contains("-"+int_CodeAreaSelected+"-")){

            return true;
        }
        return false;
    }

    /**
     * Just closes this activity.
     */
    void show_welcomeIntent(){
        this.finish();
    }

    /**
     * Inflates the bar menu and keeps both items in the static fields; the setup item is always
     * hidden here.
     */
    @Override
    public  boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menubar,menu);
        item_setup=menu.findItem(R.id.menuSetup);
        item_area = menu.findItem(R.id.menuArea);
        item_setup.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }
/**
 * Only the area item acts, by opening the area chooser; the home id is accepted but does nothing.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
        case android.R.id.home:
            break;
        case R.id.menuArea:
            showDialogSelect_area();
            break;
    }
    return super.onOptionsItemSelected(item);
}

    /**
     * Offers logging out (LGO) and ending the shift (SSM); the negative button simply closes the
     * dialog.
     */
    public void ShowExitDialog(){

            new AlertDialog.Builder(this)
                    .setTitle("Thoát chương trình")
                    .setPositiveButton("Đăng xuất", new AreaActivity_click_handler_send_LGO(this))
                    .setNeutralButton("Kết ca", new AreaActivity_click_handler_send_SSM(this))
                    .setNegativeButton("Bỏ qua", null)
                    .show();
    }

    /**
     * A selected code of 0 is treated as everything already being shown, and the chooser is not
     * opened.
     */
    public void showDialogSelect_area(){
        if (int_CodeAreaSelected==0){
            Toast.makeText(this,"Đã hiển thị tất cả!",Toast.LENGTH_LONG).show();
        }else{
            // Copies all area names and adds one trailing entry for showing all areas.
            array_areaName_chonkv=new String[array_areaName.length+1];
            for (int i=0;i<array_areaName.length;i++){
                array_areaName_chonkv[i]=array_areaName[i];
            }
            // Arrays.asList gives a fixed-size list view backed by array_areaName_chonkv, so it
            // holds the names with any " (X)" suffix and the show-all entry set below.
            area=Arrays.asList(array_areaName_chonkv);
            adapter_area areaAdapter=new adapter_area(this,area);
            array_areaName_chonkv[array_areaName.length]="Xem tất cả khu vực";

            // The chooser's items come from areaAdapter, and AreaActivity_click_areaChosen handles the
            // chosen position.
            new AlertDialog.Builder(this)
                    .setTitle("Chọn khu vực")
                .setAdapter(areaAdapter, new AreaActivity_click_areaChosen(this))
                    .show();
        }
    }
    /**
     * Builds the header from intent extras, wires the buttons, loads the area list and then shows
     * either the only accessible area or the area chooser. Binding to the service is left to
     * onResume, which runs after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_activity);

        actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // The bar is configured and then hidden, so the area menu item is not reachable through it
        // until it is shown again.
        actionBar.hide();
        Bundle extras= getIntent().getExtras();
        String barName_account ="";
        String acc_owner = "";
        String acc_type = "0";
        str_codeArea_duocphep_truycap = "";
        // Each value falls back to a default only when the whole extras bundle is missing.
        barName_account = (extras != null ? extras.getString("BarName") : "");
        acc_owner = (extras != null ? extras.getString("AccName") : "");
        acc_type = (extras != null ? extras.getString("AccType") : "0");
        // AccType must be a decimal integer string, and the result indexes
        // protocol.array_string_chucvu below, so it must be in range.
        int_account_type = Integer.parseInt(acc_type);
        str_codeArea_duocphep_truycap = (extras != null ? extras.getString("AccAreas") : "");

        ImageView imageView_face_area = (ImageView) findViewById(R.id.iv_logo);
        imageView_face_area.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView_face_area.setImageResource(R.drawable.logoo);
        
        
        // The logo is the click target for AreaActivity_click_exit.
        imageView_face_area.setOnClickListener(new AreaActivity_click_exit(this));


        TextView txtView_area_barname = ((TextView) findViewById(R.id.tv_barname));
        txtView_area_barname.setText(barName_account);
        TextView txtView_area_namelogin = ((TextView) findViewById(R.id.tv_accname));
        txtView_area_namelogin.setText("Tên: " + acc_owner);
        TextView txtView_area_rulelogin = ((TextView) findViewById(R.id.tv_acctype));
        txtView_area_rulelogin.setText("Cấp: " + protocol.array_string_chucvu[int_account_type]);
        tv_tenkhuvucSelected = (TextView) findViewById(R.id.tv_areaname);
        gridView_a = (GridView) findViewById(R.id.gridview);
        ln_all_khuvuc = (LinearLayout)findViewById(R.id.ln_all_kv);
        tv_step = (TextView)findViewById(R.id.tv_step);

        Button btn_select_khuvuc = (Button) findViewById(R.id.bt_select_area);
        btn_select_khuvuc.setOnClickListener(new AreaActivity_click_selectArea(this));

        btn_chuyen = (Button) findViewById(R.id.bt_move);
        btn_chuyen.setOnClickListener(new AreaActivity_click_ban_chuyen(this));
        btn_nhap = (Button) findViewById(R.id.bt_join);
        btn_nhap.setOnClickListener(new AreaActivity_click_ban_nhap(this));
        btn_ghep = (Button) findViewById(R.id.bt_group);
        btn_ghep.setOnClickListener(new AreaActivity_click_ban_gep(this));
        btn_tach = (Button) findViewById(R.id.bt_split);
        btn_tach.setOnClickListener(new AreaActivity_click_ban_tach(this));
        btn_cansel = (Button)findViewById(R.id.bt_cancel);
        btn_cansel.setOnClickListener(new AreaActivity_click_cancelAction(this));

        // The same vibrator gives the 100 ms pulse on every accepted table tap, and it also pulses
        // once when the screen is created.
        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(100);

        // The database connection is opened before any query; onDestroy closes it.
        dataClass = new DataClass(this); dataClass.GetConnectDatabase();
        cursor_Area = dataClass.getAreaList();
        if (cursor_Area!=null){
            int count_area = cursor_Area.getCount();
            array_areaCode=new int[count_area];
            array_areaName=new String[count_area];
            array_areaUnit=new int[count_area];
            int column_code = cursor_Area.getColumnIndex("code");
            int column_name = cursor_Area.getColumnIndex("name");
            int column_unitmode = cursor_Area.getColumnIndex("unitmode");
            String str_noneactive= "";
            if (cursor_Area.moveToFirst()){
                int i=0;
                do{
                    array_areaCode[i]=cursor_Area.getInt(column_code);

                    // Uses the same "ALL" or "-code-" rule as bolean_quyentruycap_khuvuc; an area
                    // that fails it is still listed, but its name gets " (X)".
                    if (str_codeArea_duocphep_truycap.contains("ALL") || str_codeArea_duocphep_truycap.contains("-"+array_areaCode[i]+"-")){
                        str_noneactive= "";
                    }else{
                        str_noneactive= " (X)";
                    }
                    array_areaName[i]=cursor_Area.getString(column_name) + str_noneactive;
                    array_areaUnit[i]=cursor_Area.getInt(column_unitmode);
                    i++;
                }while(cursor_Area.moveToNext());
            }
            // Closed right after copying; the same field is later reused for table cursors.
            cursor_Area.close();
            int i=0;
            for (i =0; i<count_area; i++){
                if (array_areaCode[i]==int_CodeAreaSelected){
                    break;
                }
            }
            // Selection is cleared so that startup always chooses between the single-area view and
            // the chooser from scratch.
            int_CodeAreaSelected = -1;
            str_NameAreaSelected = "";
            int_UnitmodeAreaSelected = -1;
            int count_areaview = 0;
            int i_single_areaCode = -1;
            if (int_CodeAreaSelected == -1){
                // Counts the accessible areas and remembers the index of the last one found, which
                // matters only when the count is exactly 1.
                for (i=0;i<count_area;i++){
                    if (str_codeArea_duocphep_truycap.contains("ALL") || str_codeArea_duocphep_truycap.contains("-"+array_areaCode[i]+"-")){
                        count_areaview++; i_single_areaCode = i;
                    }
                }
                // Exactly one accessible area is shown directly. Zero or several open the chooser,
                // with the main grid's adapter cleared first.
                if (count_areaview == 1){
                    ShowTable(array_areaName[i_single_areaCode],array_areaCode[i_single_areaCode],array_areaUnit[i_single_areaCode]);
                }else{
                    gridView_a.setAdapter(null);
                    showDialogSelect_area();
                }
            }
        }
    }

    /**
     * Closes the database, then sends "CNC" as a what 4 message followed by an empty what 5
     * message before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        dataClass.CloseDataConnection();
        sendToService("CNC");
        serviceHandler.sendMessage(Message.obtain(null, 5, null));
        super.onDestroy();
    }

    /**
     * Back does not leave directly; it opens the logout dialog and consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ShowExitDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Before unbinding, the service handler gets a what 2 message carrying
     * area_handler_process_extend, and only if that handler is set. The flag is cleared afterwards
     * so a repeated pause does not unbind twice.
     */
    @Override
    protected void onPause() {
        if (isServiceBound) {
            if ( serviceHandler != null ){
                serviceHandler.sendMessage(Message.obtain( null, 2, area_handler_process_extend) );
            }
            unbindService(activityServices);
            isServiceBound = false;
        }

        super.onPause();
    }

    /**
     * Binds again on every resume and redraws the selected area, or all areas while they are
     * shown, from the database, so table statuses are fresh after coming back from TableActivity.
     * With no area selected, the layout is just cleared.
     */
    @Override
    protected void onResume() {
        Intent intent = new Intent(this,ProcessService.class);
        bindService(intent, activityServices, Context.BIND_AUTO_CREATE);
        isServiceBound = true;

        ln_all_khuvuc.removeAllViews();
        if (bolean_showAll) ShowTable_all();
        else showDetailArea_selected();

        super.onResume();
    }

    /**
     * A successful (RESULT_OK) TableActivity also closes this activity; any other result keeps it
     * open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode==RESULT_OK) {
            finish();
        }
    }
}
