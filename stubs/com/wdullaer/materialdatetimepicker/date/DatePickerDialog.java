// Stand-in for MaterialDateTimePicker's date dialog (com.wdullaer.materialdatetimepicker, not
// served by any registry): a DialogFragment that shows the platform date picker with the given
// date and colours and hands the picked date to the listener.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

public class DatePickerDialog extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private boolean vibrate = true;
    private Integer accentColor;
    private Integer okColor;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    /** The platform picker gives no haptic feedback, so this only records the choice. */
    public void vibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void setOkColor(int color) {
        okColor = color;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.DatePickerDialog(requireContext(), getTheme(),
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int y, int m, int d) {
                        if (listener != null) {
                            listener.onDateSet(DatePickerDialog.this, y, m, d);
                        }
                    }
                }, year, month, day);
    }

    @Override
    public void onStart() {
        super.onStart();
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) getDialog();
        if (dialog == null) {
            return;
        }
        Integer positive = okColor != null ? okColor : accentColor;
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (ok != null && positive != null) {
            ok.setTextColor(positive);
        }
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null && accentColor != null) {
            cancel.setTextColor(accentColor);
        }
    }
}
