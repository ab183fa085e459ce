/*
 * A compound view made of a seek bar with decrement and increment buttons, a units spinner and two
 * text views, all inflated from slide_compound_card into the card itself. Each constructor
 * inflates the layout, and onFinishInflate looks up the six children into fields. Every getter and
 * setSpinnerEntries reads those fields, so they return or touch null until onFinishInflate has
 * run. The card attaches no listeners; callers get the buttons, seek bar and spinner and wire
 * behaviour onto them.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.R;

public class SlideCompoundCard extends LinearLayout {

    private TextView cardNameTextView;
    private TextView messageTextView;
    private Spinner unitsSpinner;
    private Button decrementButton;
    private Button incrementButton;
    private SeekBar slideSeekBar;

    public SlideCompoundCard(Context context) {
        super(context);
        initializeViews(context);
    }

    public SlideCompoundCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public SlideCompoundCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The card itself is the parent, so the layout's views become its children and can be
        // found by id.
        inflater.inflate(R.layout.slide_compound_card, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cardNameTextView = findViewById(R.id.card_name_textview);
        messageTextView = findViewById(R.id.message_textview);
        unitsSpinner = findViewById(R.id.units_spinner);
        decrementButton = findViewById(R.id.decrement_button);
        incrementButton = findViewById(R.id.increment_button);
        slideSeekBar = findViewById(R.id.slide_seekBar);
    }

    /**
     * Shorthand for the two-argument form, using the platform's simple_spinner_item as the
     * closed-spinner layout.
     */
    public void setSpinnerEntries(int arrayResId) {
        setSpinnerEntries(arrayResId, android.R.layout.simple_spinner_item);
    }

    /**
     * spinnerViewItem sets how the selected item looks, while the drop-down rows always use
     * simple_spinner_dropdown_item. Each call replaces the spinner's adapter.
     */
    public void setSpinnerEntries(int arrayResId, int spinnerViewItem) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), arrayResId, spinnerViewItem);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitsSpinner.setAdapter(adapter);
    }

    public TextView getMessageTextView() {
        return messageTextView;
    }

    public Spinner getUnitsSpinner() {
        return unitsSpinner;
    }

    public Button getDecrementButton() {
        return decrementButton;
    }

    public Button getIncrementButton() {
        return incrementButton;
    }

    public SeekBar getSlideSeekBar() {
        return slideSeekBar;
    }

    public TextView getCardNameTextView() {
        return cardNameTextView;
    }
}
