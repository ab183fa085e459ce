/*
 * A compound view that inflates its own layout into itself and hands out the child views, so
 * calling code can wire up a two-sided unit converter. Each constructor inflates converter_card as
 * children of this LinearLayout. onFinishInflate then looks up the five children and stores them
 * in fields. setSpinnerEntries and the getters read those fields, so they rely on onFinishInflate
 * having run first; until then every field is null.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.R;

public class CoverterCard extends LinearLayout {

    private TextView nameTextView;
    private EditText editText;
    /**
     * Holds the view with id right_converter_edittext, typed only as a TextView.
     */
    private TextView textView;
    private Spinner leftSpinner;
    private Spinner rightSpinner;

    public CoverterCard(Context context) {
        super(context);
        initializeViews(context);
    }

    public CoverterCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public CoverterCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views to this card, which is what lets
        // findViewById in onFinishInflate find them.
        inflater.inflate(R.layout.converter_card, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameTextView = findViewById(R.id.converter_message_textview);
        editText = findViewById(R.id.left_converter_edittext);
        textView = findViewById(R.id.right_converter_edittext);
        leftSpinner = findViewById(R.id.left_converter_spinner);
        rightSpinner = findViewById(R.id.right_converter_spinner);
    }

    /**
     * Builds one adapter from the string-array resource and gives the same instance to both
     * spinners. The two lists therefore always show the same entries, while each spinner keeps its
     * own selection. Calling again replaces the adapter on both.
     */
    public void setSpinnerEntries(int entriesResId) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), entriesResId, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        leftSpinner.setAdapter(adapter);
        rightSpinner.setAdapter(adapter);
    }
    // Getters for the views
    public TextView getNameTextView() {
        return nameTextView;
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getTextView() {
        return textView;
    }

    public Spinner getLeftSpinner() {
        return leftSpinner;
    }

    public Spinner getRightSpinner() {
        return rightSpinner;
    }
}
