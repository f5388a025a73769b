/*
 * Routes clicks from the date range dialog's buttons back to that dialog: the clicked view's id
 * picks a confirm, close or preset-range method, and any id without a case is ignored.
 */
package com.telribex.ba.callback;

import android.view.View;

import com.telribex.ba.R;

class ClickHandler implements View.OnClickListener {
    /**
     * Set once at construction; every click is forwarded to package-private methods of this
     * dialog.
     */
    final DateRangeDialog dialog;

    ClickHandler(DateRangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Each case calls exactly one dialog method, and the preset cases report a range to the
        // listener and dismiss the dialog straight away.
        switch (v.getId()){
            case R.id.confirmButton:
                dialog.confirm();
                break;
            case R.id.cancelButton:
                dialog.close();
                break;
            case R.id.btn_today:
                dialog.selectToday();
                break;
            case R.id.btn_this_week:
                dialog.selectThisWeek();
                break;
            case R.id.btn_this_month:
                dialog.selectThisMonth();
                break;
            case R.id.btn_this_year:
                dialog.selectThisYear();
                break;
            case R.id.btn_this_quarter:
                dialog.selectThisQuarter();
                break;
            case R.id.btn_yesterday:
                dialog.selectYesterday();
                break;
            case R.id.btn_last_week:
                dialog.selectLastWeek();
                break;
            case R.id.btn_last_month:
                dialog.selectLastMonth();
                break;
            case R.id.btn_last_quarter:
                dialog.selectLastQuarter();
                break;
            case R.id.btn_last_year:
                dialog.selectLastYear();
                break;
            default:
                break;
        }
    }
}
