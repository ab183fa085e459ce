/*
 * Writes a float into Android TextViews rounded to one decimal place, optionally with a label and
 * in the gray color resource.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.R;

public class TextViewLocal {

    public static void updateTextView(String label_, TextView label, TextView value, float valueNumber){
        label.setText(label_);
        // String.format uses the default locale, so the decimal separator may be a comma, and a
        // space follows the number: 12.34f shows as "12.3 ".
        value.setText(String.format("%.1f",valueNumber)+" ");
    }

    public static void updateTextViewGray(String label_, TextView label, TextView value, float valueNumber, Context context){
        label.setText(label_);
        value.setText(String.format("%.1f",valueNumber)+" ");
        value.setTextColor(ContextCompat.getColor(context, R.color.gray));
        label.setTextColor(ContextCompat.getColor(context, R.color.gray));
    }

    public static void updateTextView(TextView editText, float value){
        editText.setText(String.format("%.1f",value));
    }
}
