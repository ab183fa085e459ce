/*
 * Calculates the size and precharge pressure of a bladder accumulator from max, working and
 * atmospheric pressure, required volume and charge and discharge constants, each entered on a card
 * with a slider, increment and decrement buttons and, for the first four, a units spinner. Values
 * live in one BladderAccumulator and three ReliefValve objects in bar and litres, and each slider
 * maps 0..50000 onto its value range. Slider listeners write the model, refresh the card label and
 * call calculationLoop, which recomputes both results and shows the shared warning. Button clicks
 * only change the model and move the slider, so the slider listener does the rest. Call order:
 * onCreate seeds values, onCreateView wires views and runs initialize, and onResume runs
 * initialize again to restore units and constants from SharedPreferences.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.R;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.behavious.BladderAccumulatorBehaviour;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.BladderAccumulator;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.ReliefValve;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.ui.SlideCompoundCard;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.PressureUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.VolumeUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.util.TextViewLocal;

public class FragmentAccumulator extends Fragment {

    /**
     * Both are set in onCreateView, and the one editor is reused for every write, so saveInDB must
     * not run before the view exists.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Every view field below is null until onCreateView assigns it. The listeners, initialize and
     * calculationLoop dereference them, so they may run only after that wiring.
     */
    private TextView sizeTextView;
    private TextView prechargeTextView;
    private TextView messageTextView;
    private TextView maxPressureInputTextView;
    private TextView workingPressureInputTextView;
    private TextView atmosphericInputTextView;
    private TextView requiredVolumeInputTextView;
    private TextView dischargeConstantInputTextView;
    private TextView chargeConstantInputTextView;
    private Spinner sizeSpinner;
    private Spinner prechargeSpinner;
    private Spinner maxPressureSpinner;
    private Spinner workingPressureSpinner;
    private Spinner atmosphericPressureSpinner;
    private Spinner requiredVolumeSpinner;
    private Button maxPressureIncrementButton;
    private Button maxPressureDecrementButton;
    private Button workingPressureIncrementButton;
    private Button workingPressureDecrementButton;
    private Button atmosphericPressureIncrementButton;
    private Button atmosphericPressureDecrementButton;
    private Button requiredVolumeIncrementButton;
    private Button requiredVolumeDecrementButton;
    private Button chargeConstantDecrementButton;
    private Button chargeConstantIncrementButton;
    private Button dischargeConstantDecrementButton;
    private Button dischargeConstantIncrementButton;
    private SeekBar maxPressureSeekBar;
    private SeekBar workingPressureSeekBar;
    private SeekBar atmosphericPressureSeekBar;
    private SeekBar requiredVolumeSeekBar;
    private SeekBar chargeConstantSeekBar;
    private SeekBar dischargeConstantSeekBar;
    private SlideCompoundCard maxPressureSlideCompoundCard;
    private SlideCompoundCard workingPressureSlideCompoundCard;
    private SlideCompoundCard atmospherePressureSlideCompoundCard;
    private SlideCompoundCard requiredVolumeSlideCompoundCard;
    private SlideCompoundCard chargeConstantSlideCompoundCard;
    private SlideCompoundCard dischargeConstantSlideCompoundCard;

    /**
     * Each slider's progress p and its value v in [min, max] relate as p = (v - min) * 50000 /
     * (max - min) and v = (max - min) * p / 50000 + min. Example for max pressure: 150 bar gives
     * progress 15000 and back again, and one progress step is 500 / 50000 = 0.01 bar.
     */
    private final int seekBarResolution=50000;
    /**
     * Ranges are in the model's units: bar for the three pressures, which the labels convert with
     * barToX, and litres for required volume, which they convert with lToX.
     */
    private float maxPressureMaxSeekBar=500;
    private float maxPressureMinSeekBar=0;
    private float workingPressureMaxSeekBar=500;
    private float workingPressureMinSeekBar=0;
    /**
     * Atmospheric pressure starts at 0.1, so 1 bar maps to 0.9 * 50000 / 4.9, about 9183.7, which
     * is truncated to 9183. That maps back to about 0.99993, so a slider round trip can shift the
     * value slightly.
     */
    private float atmosphericPressureMaxSeekBar=5;
    private float atmosphericPressureMinSeekBar=0.1f;
    private float requiredVolumeMaxSeekBar=500;
    private float requiredVolumeMinSeekBar=0;
    /**
     * Both constants share the 1.0 to 1.4 range. The default charge constant of 1 sits at progress
     * 0 and the default discharge constant of 1.4 at the top end, about 50000.
     */
    private float dischargeConstantMaxSeekBar=1.4f;
    private float dischargeConstantMinSeekBar=1.0f;
    private float chargeConstantMaxSeekBar=1.4f;
    private float chargeConstantMinSeekBar=1.0f;

    /**
     * Created once per fragment instance, so the values survive view recreation and resume. The
     * views only ever show converted copies of what these objects hold.
     */
    private final BladderAccumulator bladderAccumulator = new BladderAccumulator();
    /**
     * Only the pressure of each ReliefValve is used here: one holds the max pressure, one the
     * working pressure and one the atmospheric pressure, all in bar.
     */
    private final ReliefValve reliefValveMaxForAccumulator = new ReliefValve();
    private final ReliefValve reliefValveWorkingForAccumulator = new ReliefValve();
    private final ReliefValve reliefValveAtmosphericForAccumulator = new ReliefValve();

    /**
     * Shared warning text. The max and working slider listeners set it when they clamp and clear
     * it otherwise. Atmospheric, volume and constant changes leave it as it was. calculationLoop
     * shows it on every pass.
     */
    private String bladderAccumulatorMessage="";

    private strictfp void updateMessage() {
        // The colour is red on every call, and an empty message simply shows nothing.
        messageTextView.setText(bladderAccumulatorMessage);
        messageTextView.setTextColor(Color.RED);
    }

    private strictfp void updateSeekBarProgress(SeekBar seekBar, float progress){
        // The float-to-int cast truncates, so 9183.67 becomes 9183. SeekBar keeps progress within
        // 0..max, so a value past its range lands on the end. A change of progress runs the
        // slider's OnSeekBarChangeListener, which rereads the value from the progress and
        // refreshes the display, and callers depend on that effect.
        seekBar.setProgress((int)progress);
    }

    /**
     * All sliders are given seekBarResolution as their max. Real ranges are mapped onto it, not set
     * here.
     */
    private strictfp void setMaxSeekBar(SeekBar seekBar, float max) {
        // The default SeekBar max is 100, so this must happen before initialize sets progress.
        // Otherwise a value such as 15000 for 150 bar would be held at 100.
        seekBar.setMax((int)max);
    }


    /**
     * Runs on every onResume as well as from onCreateView. Max, working and atmospheric pressure
     * and required volume keep their current values. Only the two constants and the spinner units
     * come back from preferences.
     */
    private strictfp void initialize(SharedPreferences preference) {
        // Constants are stored as strings written by saveInDB with "" + float, parsed as double
        // and narrowed to float, with defaults 1 and 1.4 when a key is absent. A stored string
        // that is not a number would throw NumberFormatException. The key "disChargeConstant" must
        // match the spelling used in saveInDB.
        bladderAccumulator.setChargeConstant((float) Double.parseDouble(preference.getString("chargeConstant", "1")));
        bladderAccumulator.setDischargeConstant((float) Double.parseDouble(preference.getString("disChargeConstant", "1.4")));

        // Each cast assumes the spinner already holds an ArrayAdapter, because only that type
        // offers getPosition; any other adapter type throws ClassCastException here.
        ArrayAdapter accumulatorSizeSpinnerAdapter = (ArrayAdapter)sizeSpinner.getAdapter();
        accumulatorSizeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter prechargePressureSpinnerAdapter = (ArrayAdapter)prechargeSpinner.getAdapter();
        prechargePressureSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter maxPressureSpinnerAdapter = (ArrayAdapter)maxPressureSpinner.getAdapter();
        maxPressureSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter workingPressureSpinnerAdapter = (ArrayAdapter)workingPressureSpinner.getAdapter();
        workingPressureSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter atmosphericPressureSpinnerAdapter = (ArrayAdapter)atmosphericPressureSpinner.getAdapter();
        atmosphericPressureSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter volumeSpinnerAdapter = (ArrayAdapter)requiredVolumeSpinner.getAdapter();
        volumeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // ArrayAdapter.getPosition returns -1 when the saved unit is not in the list. Saved units
        // come from getSelectedItem().toString(), so they normally match an entry. A new selection
        // can run the spinner's listener, which saves the unit again and recalculates.
        sizeSpinner.setSelection(accumulatorSizeSpinnerAdapter.getPosition(preference.getString("accumulatorSizeUnit", "l")));
        prechargeSpinner.setSelection(prechargePressureSpinnerAdapter.getPosition(preference.getString("preChargePressure", "bar")));
        maxPressureSpinner.setSelection(maxPressureSpinnerAdapter.getPosition(preference.getString("maxPressureUnit", "bar")));
        workingPressureSpinner.setSelection(workingPressureSpinnerAdapter.getPosition(preference.getString("workingPressureUnit", "bar")));
        atmosphericPressureSpinner.setSelection(atmosphericPressureSpinnerAdapter.getPosition(preference.getString("atmosphericPressureUnit", "bar")));
        requiredVolumeSpinner.setSelection(volumeSpinnerAdapter.getPosition(preference.getString("requiredVolumeUnit", "l")));

        // Pushes the current model values onto the sliders. The listeners are already attached, so
        // each slider whose progress changes reads its value back and refreshes its label and the
        // results. With onCreate's defaults, max 150 gives 15000, working 100 gives 10000 and
        // volume 9 gives 900.
        updateSeekBarProgress(maxPressureSeekBar, (reliefValveMaxForAccumulator.getPressure() - maxPressureMinSeekBar)* seekBarResolution/ (maxPressureMaxSeekBar- maxPressureMinSeekBar));
        updateSeekBarProgress(workingPressureSeekBar, (reliefValveWorkingForAccumulator.getPressure() - workingPressureMinSeekBar)* seekBarResolution/ (workingPressureMaxSeekBar- workingPressureMinSeekBar));
        updateSeekBarProgress(atmosphericPressureSeekBar, (reliefValveAtmosphericForAccumulator.getPressure() - atmosphericPressureMinSeekBar)* seekBarResolution/ (atmosphericPressureMaxSeekBar- atmosphericPressureMinSeekBar));
        updateSeekBarProgress(requiredVolumeSeekBar, (bladderAccumulator.getVolumeRequired() - requiredVolumeMinSeekBar)* seekBarResolution/ (requiredVolumeMaxSeekBar- requiredVolumeMinSeekBar));
        updateSeekBarProgress(dischargeConstantSeekBar, (bladderAccumulator.getDischargeConstant() - dischargeConstantMinSeekBar)* seekBarResolution/ (dischargeConstantMaxSeekBar- dischargeConstantMinSeekBar));
        updateSeekBarProgress(chargeConstantSeekBar, (bladderAccumulator.getChargeConstant() - chargeConstantMinSeekBar)* seekBarResolution / (chargeConstantMaxSeekBar- chargeConstantMinSeekBar));

        // Runs explicitly so the results are refreshed even when no slider's progress changed and
        // so no listener ran, as on a resume with unchanged values.
        calculationLoop();
        // The labels for both constants and the atmospheric pressure are written directly. For
        // example, a charge constant of 1 maps to progress 0, the slider's starting position, so
        // its listener would not fire on the first pass.
        TextViewLocal.updateTextViewGray(getResources().getString(R.string.chargeconstant), chargeConstantSlideCompoundCard.getCardNameTextView(), chargeConstantInputTextView, bladderAccumulator.getChargeConstant(),getContext());
        TextViewLocal.updateTextViewGray(getResources().getString(R.string.dischargeconstant), dischargeConstantSlideCompoundCard.getCardNameTextView(), dischargeConstantInputTextView, bladderAccumulator.getDischargeConstant(),getContext());
        TextViewLocal.updateTextViewGray(getResources().getString(R.string.atmosphericpressure), atmospherePressureSlideCompoundCard.getCardNameTextView(), atmosphericInputTextView, PressureUnits.barToX(atmosphericPressureSpinner.getSelectedItem().toString(), reliefValveAtmosphericForAccumulator.getPressure()),getContext());
    }

    /**
     * Size takes max, working and atmospheric pressure in bar, the required volume in litres and
     * both constants, then converts the litre result to the size spinner's unit. Both spinners
     * must have a selection, since getSelectedItem() is dereferenced.
     */
    private strictfp void calculationLoop() {
        TextViewLocal.updateTextView(sizeTextView, VolumeUnits.lToX(sizeSpinner.getSelectedItem().toString(), BladderAccumulatorBehaviour.accumulatorVolumeDischarge(reliefValveMaxForAccumulator.getPressure(), reliefValveWorkingForAccumulator.getPressure(), reliefValveAtmosphericForAccumulator.getPressure(), bladderAccumulator.getVolumeRequired(), bladderAccumulator.getChargeConstant(), bladderAccumulator.getDischargeConstant())));
        // Unlike the size, the working pressure is converted into the precharge spinner's unit
        // before the precharge formula runs, so the formula receives a value already in the unit
        // being displayed.
        TextViewLocal.updateTextView(prechargeTextView, BladderAccumulatorBehaviour.accumulatorPrechargePressure(PressureUnits.barToX(prechargeSpinner.getSelectedItem().toString(), reliefValveWorkingForAccumulator.getPressure())));
        // Runs last, so the warning shown is whatever the most recent slider listener left in the
        // shared field.
        updateMessage();
    }

    @Override
    public strictfp void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pressures and the required volume start at these values once per fragment, so a
        // resume keeps the user's values.
        reliefValveMaxForAccumulator.setPressure(150);
        // These defaults put the sliders at progress 15000 for max, 10000 for working, about 9183
        // for atmospheric and 900 for the 9-litre volume.
        reliefValveWorkingForAccumulator.setPressure(100);
        reliefValveAtmosphericForAccumulator.setPressure(1);
        bladderAccumulator.setVolumeRequired(9);
    }

    @Override
    public strictfp View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_accumulator_tab, container, false);
        // getContext() is non-null here because onCreateView runs while the fragment is attached.
        // The file "AccumulatorPref" holds the six units and the two constants.
        preferences = this.getContext().getSharedPreferences("AccumulatorPref", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Each card supplies its own label TextView, units spinner, slider and buttons. The
        // spinner's unit list is filled before its selection listener is attached.
        maxPressureSlideCompoundCard = view.findViewById(R.id.max_prassure_accumulator_slidecompoundcard);
        maxPressureInputTextView = maxPressureSlideCompoundCard.getMessageTextView();
        maxPressureSpinner = maxPressureSlideCompoundCard.getUnitsSpinner();
        maxPressureSlideCompoundCard.setSpinnerEntries(R.array.pressureUnits);
        maxPressureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A unit change only reformats the stored bar value for display: the model is not
                // touched. Example: 150 bar is shown as barToX(unit, 150), then the results are
                // recomputed and the unit is saved.
                TextViewLocal.updateTextView(getResources().getString(R.string.maxpressure), maxPressureSlideCompoundCard.getCardNameTextView(), maxPressureInputTextView, PressureUnits.barToX(maxPressureSpinner.getSelectedItem().toString(), reliefValveMaxForAccumulator.getPressure()));
                calculationLoop();
                saveInDB("maxPressureUnit", maxPressureSpinner.getSelectedItem().toString()); }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { } });
        maxPressureSeekBar = maxPressureSlideCompoundCard.getSlideSeekBar();

        setMaxSeekBar(maxPressureSeekBar, seekBarResolution);
        maxPressureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Example: progress 12000 gives 500 * 12000 / 50000 + 0 = 120 bar.
                reliefValveMaxForAccumulator.setPressure((maxPressureMaxSeekBar- maxPressureMinSeekBar)* i/seekBarResolution+ maxPressureMinSeekBar);
                // Max pressure must stay above working pressure, and equality also counts as a
                // violation because of <=. Example: with working at 100, dragging max to 8000 (80
                // bar) sets max back to 100 and moves the slider to 10000. That move reruns this
                // listener at 100, which still equals working, so the warning stays.
                if(reliefValveMaxForAccumulator.getPressure()<=reliefValveWorkingForAccumulator.getPressure()){
                    reliefValveMaxForAccumulator.setPressure(reliefValveWorkingForAccumulator.getPressure());
                    updateSeekBarProgress(maxPressureSeekBar, (reliefValveMaxForAccumulator.getPressure() - maxPressureMinSeekBar)* seekBarResolution/ (maxPressureMaxSeekBar- maxPressureMinSeekBar));
                    bladderAccumulatorMessage=getResources().getString(R.string.maximumpressurelessthanworkingpressure);
                } else bladderAccumulatorMessage="";
                // Runs after the clamp, so the label shows the corrected value in the selected
                // unit.
                TextViewLocal.updateTextView(getResources().getString(R.string.maxpressure), maxPressureSlideCompoundCard.getCardNameTextView(), maxPressureInputTextView, PressureUnits.barToX(maxPressureSpinner.getSelectedItem().toString(), reliefValveMaxForAccumulator.getPressure()));
                calculationLoop(); }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { } });
        // All twelve buttons share one click listener, which tells them apart by identity. That
        // field's initializer runs at construction, so it is already non-null here even though it
        // is declared further down.
        maxPressureIncrementButton = maxPressureSlideCompoundCard.getIncrementButton();
        maxPressureIncrementButton.setOnClickListener(onClickListener);
        maxPressureDecrementButton = maxPressureSlideCompoundCard.getDecrementButton();
        maxPressureDecrementButton.setOnClickListener(onClickListener);

        workingPressureSlideCompoundCard = view.findViewById(R.id.working_pressure_accumulator_slidecompoundcard);
        workingPressureInputTextView = workingPressureSlideCompoundCard.getMessageTextView();
        workingPressureSpinner = workingPressureSlideCompoundCard.getUnitsSpinner();
        workingPressureSlideCompoundCard.setSpinnerEntries(R.array.pressureUnits);
        workingPressureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextViewLocal.updateTextView(getResources().getString(R.string.workingpressure), workingPressureSlideCompoundCard.getCardNameTextView(), workingPressureInputTextView, PressureUnits.barToX(workingPressureSpinner.getSelectedItem().toString(), reliefValveWorkingForAccumulator.getPressure()));
                calculationLoop(); saveInDB("workingPressureUnit", workingPressureSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { } });
        workingPressureSeekBar = workingPressureSlideCompoundCard.getSlideSeekBar();

        setMaxSeekBar(workingPressureSeekBar, seekBarResolution);
        workingPressureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Example: progress 10000 gives 500 * 10000 / 50000 = 100 bar.
                reliefValveWorkingForAccumulator.setPressure((workingPressureMaxSeekBar- workingPressureMinSeekBar)* i/seekBarResolution+ workingPressureMinSeekBar);


                // Mirror of the max rule: working pressure is pulled down to max, and equality
                // also warns. Example: with max at 150, dragging working to 17000 (170 bar) sets
                // it to 150 and moves the slider to 15000.
                if(reliefValveMaxForAccumulator.getPressure()<=reliefValveWorkingForAccumulator.getPressure()){
                    reliefValveWorkingForAccumulator.setPressure(reliefValveMaxForAccumulator.getPressure());
                    updateSeekBarProgress(workingPressureSeekBar, (reliefValveWorkingForAccumulator.getPressure() - workingPressureMinSeekBar)* seekBarResolution/ (workingPressureMaxSeekBar- workingPressureMinSeekBar));
                    bladderAccumulatorMessage=getResources().getString(R.string.maximumpressuregreaterthanworkingpressure);
                } else bladderAccumulatorMessage= "";
                TextViewLocal.updateTextView(getResources().getString(R.string.workingpressure), workingPressureSlideCompoundCard.getCardNameTextView(), workingPressureInputTextView, PressureUnits.barToX(workingPressureSpinner.getSelectedItem().toString(), reliefValveWorkingForAccumulator.getPressure()));
                calculationLoop();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { } });
        workingPressureIncrementButton = workingPressureSlideCompoundCard.getIncrementButton();
        workingPressureIncrementButton.setOnClickListener(onClickListener);
        workingPressureDecrementButton = workingPressureSlideCompoundCard.getDecrementButton();
        workingPressureDecrementButton.setOnClickListener(onClickListener);

        atmospherePressureSlideCompoundCard = view.findViewById(R.id.atmospheric_pressure_accumulator_slidecompoundcard);
        atmosphericInputTextView = atmospherePressureSlideCompoundCard.getMessageTextView();
        atmosphericPressureSpinner = atmospherePressureSlideCompoundCard.getUnitsSpinner();
        // The atmospheric card uses the gray spinner item layout, and its label is written with
        // updateTextViewGray rather than updateTextView.
        atmospherePressureSlideCompoundCard.setSpinnerEntries(R.array.pressureUnits, R.layout.spinner_item_gray);
        atmosphericPressureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextViewLocal.updateTextViewGray(getResources().getString(R.string.atmosphericpressure), atmospherePressureSlideCompoundCard.getCardNameTextView(), atmosphericInputTextView, PressureUnits.barToX(atmosphericPressureSpinner.getSelectedItem().toString(), reliefValveAtmosphericForAccumulator.getPressure()), getContext());
                calculationLoop(); saveInDB("atmosphericPressureUnit", atmosphericPressureSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { } });
        atmosphericPressureSeekBar = atmospherePressureSlideCompoundCard.getSlideSeekBar();

        setMaxSeekBar(atmosphericPressureSeekBar, seekBarResolution);
        atmosphericPressureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Atmospheric pressure is not compared with the other pressures and never sets or
                // clears the warning. Its range is 0.1 to 5 bar.
                reliefValveAtmosphericForAccumulator.setPressure((atmosphericPressureMaxSeekBar- atmosphericPressureMinSeekBar)* i/seekBarResolution+ atmosphericPressureMinSeekBar);
                TextViewLocal.updateTextViewGray(getResources().getString(R.string.atmosphericpressure), atmospherePressureSlideCompoundCard.getCardNameTextView(), atmosphericInputTextView, PressureUnits.barToX(atmosphericPressureSpinner.getSelectedItem().toString(), reliefValveAtmosphericForAccumulator.getPressure()), getContext());
                calculationLoop();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { } });
        atmosphericPressureIncrementButton = atmospherePressureSlideCompoundCard.getIncrementButton();
        atmosphericPressureIncrementButton.setOnClickListener(onClickListener);
        atmosphericPressureDecrementButton= atmospherePressureSlideCompoundCard.getDecrementButton();
        atmosphericPressureDecrementButton.setOnClickListener(onClickListener);

        requiredVolumeSlideCompoundCard = view.findViewById(R.id.required_volume_accumulatpr_slidecompoundcard);
        requiredVolumeInputTextView = requiredVolumeSlideCompoundCard.getMessageTextView();
        requiredVolumeSpinner = requiredVolumeSlideCompoundCard.getUnitsSpinner();
        // Volume is held in litres, and the spinner only chooses the display unit passed to lToX.
        requiredVolumeSlideCompoundCard.setSpinnerEntries(R.array.volumeUnits);
        requiredVolumeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextViewLocal.updateTextView(getResources().getString(R.string.requiredvolume), requiredVolumeSlideCompoundCard.getCardNameTextView(), requiredVolumeInputTextView, VolumeUnits.lToX(requiredVolumeSpinner.getSelectedItem().toString(), bladderAccumulator.getVolumeRequired()));
                calculationLoop(); saveInDB("requiredVolumeUnit", requiredVolumeSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { } });
        requiredVolumeSeekBar = requiredVolumeSlideCompoundCard.getSlideSeekBar();

        setMaxSeekBar(requiredVolumeSeekBar, seekBarResolution);
        requiredVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Example: progress 900 gives 500 * 900 / 50000 = 9 litres.
                bladderAccumulator.setVolumeRequired((requiredVolumeMaxSeekBar- requiredVolumeMinSeekBar) * i/seekBarResolution + requiredVolumeMinSeekBar);
                TextViewLocal.updateTextView(getResources().getString(R.string.requiredvolume), requiredVolumeSlideCompoundCard.getCardNameTextView(), requiredVolumeInputTextView, VolumeUnits.lToX(requiredVolumeSpinner.getSelectedItem().toString(), bladderAccumulator.getVolumeRequired()));
                calculationLoop(); }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { } });
        requiredVolumeIncrementButton = requiredVolumeSlideCompoundCard.getIncrementButton();
        requiredVolumeIncrementButton.setOnClickListener(onClickListener);
        requiredVolumeDecrementButton = requiredVolumeSlideCompoundCard.getDecrementButton();
        requiredVolumeDecrementButton.setOnClickListener(onClickListener);

        chargeConstantSlideCompoundCard = view.findViewById(R.id.charge_constant_accumulator_slidecompoundcard);
        // The constant cards have no unit list: their spinner only gets a white background, and
        // their values are unitless.
        chargeConstantSlideCompoundCard.getUnitsSpinner().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        chargeConstantInputTextView=chargeConstantSlideCompoundCard.getMessageTextView();
        chargeConstantSeekBar = chargeConstantSlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(chargeConstantSeekBar, seekBarResolution);
        chargeConstantSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Example: progress 25000 gives 0.4 * 25000 / 50000 + 1.0 = 1.2.
                bladderAccumulator.setChargeConstant((chargeConstantMaxSeekBar- chargeConstantMinSeekBar) * i/seekBarResolution + chargeConstantMinSeekBar);
                TextViewLocal.updateTextViewGray(getResources().getString(R.string.chargeconstant), chargeConstantSlideCompoundCard.getCardNameTextView(), chargeConstantInputTextView, bladderAccumulator.getChargeConstant(),getContext());
                calculationLoop(); }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A dragged constant is saved only when the drag ends, not on every progress step,
                // while button presses save it from the click listener.
                saveInDB("chargeConstant", "" + bladderAccumulator.getChargeConstant()); }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { } });
        chargeConstantIncrementButton=chargeConstantSlideCompoundCard.getIncrementButton();
        chargeConstantIncrementButton.setOnClickListener(onClickListener);
        chargeConstantDecrementButton = chargeConstantSlideCompoundCard.getDecrementButton();
        chargeConstantDecrementButton.setOnClickListener(onClickListener);

        dischargeConstantSlideCompoundCard= view.findViewById(R.id.discharge_constant_accumulator_slidecompoundcard);
        dischargeConstantSlideCompoundCard.getUnitsSpinner().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        dischargeConstantInputTextView=dischargeConstantSlideCompoundCard.getMessageTextView();
        dischargeConstantSeekBar=dischargeConstantSlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(dischargeConstantSeekBar, seekBarResolution);
        dischargeConstantSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Same mapping as the charge constant: progress 0 gives 1.0 and progress 50000
                // gives 1.4.
                bladderAccumulator.setDischargeConstant((dischargeConstantMaxSeekBar- dischargeConstantMinSeekBar)* i/seekBarResolution + dischargeConstantMinSeekBar);
                TextViewLocal.updateTextViewGray(getResources().getString(R.string.dischargeconstant), dischargeConstantSlideCompoundCard.getCardNameTextView(), dischargeConstantInputTextView, bladderAccumulator.getDischargeConstant(),getContext());
                calculationLoop(); }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The key must stay "disChargeConstant" exactly, matching what initialize reads
                // back.
                saveInDB("disChargeConstant", "" + bladderAccumulator.getDischargeConstant()); }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { } });
        dischargeConstantIncrementButton = dischargeConstantSlideCompoundCard.getIncrementButton();
        dischargeConstantIncrementButton.setOnClickListener(onClickListener);
        dischargeConstantDecrementButton = dischargeConstantSlideCompoundCard.getDecrementButton();
        dischargeConstantDecrementButton.setOnClickListener(onClickListener);

        // The result views and the two result spinners are found before initialize, which makes
        // the first calculationLoop call that needs them.
        sizeTextView=view.findViewById(R.id.accumulator_size_textView);
        prechargeTextView=view.findViewById(R.id.accumulator_precharge_pressure); messageTextView=view.findViewById(R.id.accumulator_textView_messages);
        sizeSpinner=view.findViewById(R.id.accumulator_spinner_size_units);
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the size unit leaves the model untouched: calculationLoop only
                // reformats the size in the new unit before the choice is saved.
                calculationLoop();
                saveInDB("accumulatorSizeUnit", sizeSpinner.getSelectedItem().toString()); }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { } });
        prechargeSpinner=view.findViewById(R.id.accumulator_spinner_precharge_pressureUnits);
        prechargeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the precharge unit changes the value passed into the precharge formula,
                // because calculationLoop converts the working pressure before calling it.
                calculationLoop();
                saveInDB("preChargePressure", prechargeSpinner.getSelectedItem().toString()); }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { } });

        // Must stay last, after every view and listener is in place, so the progress changes it
        // makes can run their listeners against fully wired cards.
        initialize(preferences);
        return view;
    }

    /**
     * Each branch changes the model value and then moves the slider; the listener that movement
     * triggers applies the max/working rule, updates the label and recalculates. The branches are
     * separate ifs, but a click comes from one view, so at most one matches.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Pressure buttons step by one unit of the selected display unit: the bar value is
            // converted to that unit, 1 is added and the result is converted back to bar. Example
            // in bar: 150 becomes 151, giving progress 15100. The end check stops only values
            // already at or past the limit, so 499.5 steps to 500.5, and the slider's own limit
            // then holds progress at 50000, which maps back to 500.
            if (view == maxPressureIncrementButton) {
                if(reliefValveMaxForAccumulator.getPressure()>=maxPressureMaxSeekBar) reliefValveMaxForAccumulator.setPressure(maxPressureMaxSeekBar);
                else reliefValveMaxForAccumulator.setPressure(PressureUnits.xToBar(maxPressureSpinner.getSelectedItem().toString(), PressureUnits.barToX(maxPressureSpinner.getSelectedItem().toString(), reliefValveMaxForAccumulator.getPressure())+1));
                updateSeekBarProgress(maxPressureSeekBar, (reliefValveMaxForAccumulator.getPressure() - maxPressureMinSeekBar)* seekBarResolution/(maxPressureMaxSeekBar-maxPressureMinSeekBar)); }
            // The decrement mirrors the increment: a step from inside the range can go below 0,
            // and the slider then rests at progress 0, which maps back to 0 bar.
            if (view == maxPressureDecrementButton) {
                if(reliefValveMaxForAccumulator.getPressure()<=maxPressureMinSeekBar) reliefValveMaxForAccumulator.setPressure(maxPressureMinSeekBar);
                else reliefValveMaxForAccumulator.setPressure(PressureUnits.xToBar(maxPressureSpinner.getSelectedItem().toString(), PressureUnits.barToX(maxPressureSpinner.getSelectedItem().toString(), reliefValveMaxForAccumulator.getPressure())-1));
                updateSeekBarProgress(maxPressureSeekBar, (reliefValveMaxForAccumulator.getPressure() - maxPressureMinSeekBar)* seekBarResolution/(maxPressureMaxSeekBar-maxPressureMinSeekBar)); }
            // Working pressure uses the same unit-based step. If the step reaches or passes max
            // pressure, the slider listener pulls it back to max and sets the warning.
            if (view == workingPressureIncrementButton) {
                if(reliefValveWorkingForAccumulator.getPressure()>=workingPressureMaxSeekBar) reliefValveWorkingForAccumulator.setPressure(workingPressureMaxSeekBar);
                else reliefValveWorkingForAccumulator.setPressure(PressureUnits.xToBar(workingPressureSpinner.getSelectedItem().toString(), PressureUnits.barToX(workingPressureSpinner.getSelectedItem().toString(), reliefValveWorkingForAccumulator.getPressure())+1));
                updateSeekBarProgress(workingPressureSeekBar, (reliefValveWorkingForAccumulator.getPressure() - workingPressureMinSeekBar)* seekBarResolution/(workingPressureMaxSeekBar-workingPressureMinSeekBar)); }
            if (view == workingPressureDecrementButton) {
                if(reliefValveWorkingForAccumulator.getPressure()<=workingPressureMinSeekBar) reliefValveWorkingForAccumulator.setPressure(workingPressureMinSeekBar);
                else reliefValveWorkingForAccumulator.setPressure(PressureUnits.xToBar(workingPressureSpinner.getSelectedItem().toString(), PressureUnits.barToX(workingPressureSpinner.getSelectedItem().toString(), reliefValveWorkingForAccumulator.getPressure())-1));
                updateSeekBarProgress(workingPressureSeekBar, (reliefValveWorkingForAccumulator.getPressure() - workingPressureMinSeekBar)* seekBarResolution/(workingPressureMaxSeekBar-workingPressureMinSeekBar)); }
            // Atmospheric pressure steps 0.1 bar whatever unit is selected. Example: 1 becomes
            // 1.1, giving progress 1.0 * 50000 / 4.9, about 10204.
            if (view == atmosphericPressureIncrementButton) {
                if(reliefValveAtmosphericForAccumulator.getPressure()>=atmosphericPressureMaxSeekBar) reliefValveAtmosphericForAccumulator.setPressure(atmosphericPressureMaxSeekBar);
                else reliefValveAtmosphericForAccumulator.setPressure(reliefValveAtmosphericForAccumulator.getPressure()+0.1f);
                updateSeekBarProgress(atmosphericPressureSeekBar, (reliefValveAtmosphericForAccumulator.getPressure() - atmosphericPressureMinSeekBar)* seekBarResolution/ (atmosphericPressureMaxSeekBar- atmosphericPressureMinSeekBar)); }
            if (view == atmosphericPressureDecrementButton) {
                if(reliefValveAtmosphericForAccumulator.getPressure()<=atmosphericPressureMinSeekBar) reliefValveAtmosphericForAccumulator.setPressure(atmosphericPressureMinSeekBar);
                else reliefValveAtmosphericForAccumulator.setPressure(reliefValveAtmosphericForAccumulator.getPressure()-0.1f);
                updateSeekBarProgress(atmosphericPressureSeekBar, (reliefValveAtmosphericForAccumulator.getPressure() - atmosphericPressureMinSeekBar)* seekBarResolution/ (atmosphericPressureMaxSeekBar- atmosphericPressureMinSeekBar)); }
            // Required volume steps 1 litre whatever volume unit is selected.
            if (view == requiredVolumeIncrementButton) {
                if(bladderAccumulator.getVolumeRequired()>=requiredVolumeMaxSeekBar) bladderAccumulator.setVolumeRequired(requiredVolumeMaxSeekBar);
                else bladderAccumulator.setVolumeRequired(bladderAccumulator.getVolumeRequired()+1);
                updateSeekBarProgress(requiredVolumeSeekBar, (bladderAccumulator.getVolumeRequired() - requiredVolumeMinSeekBar)* seekBarResolution/(requiredVolumeMaxSeekBar-requiredVolumeMinSeekBar));
                saveInDB("atmosphericPressureUnit", atmosphericPressureSpinner.getSelectedItem().toString()); }
            if (view == requiredVolumeDecrementButton) {
                if(bladderAccumulator.getVolumeRequired()<=requiredVolumeMinSeekBar) bladderAccumulator.setVolumeRequired(requiredVolumeMinSeekBar);
                else bladderAccumulator.setVolumeRequired(bladderAccumulator.getVolumeRequired()-1);
                updateSeekBarProgress(requiredVolumeSeekBar, (bladderAccumulator.getVolumeRequired() - requiredVolumeMinSeekBar)* seekBarResolution/(requiredVolumeMaxSeekBar-requiredVolumeMinSeekBar));
                saveInDB("atmosphericPressureUnit", atmosphericPressureSpinner.getSelectedItem().toString()); }

            // Constants step by 0.1 within 1.0 to 1.4 and are saved at once. Example: 1.0 becomes
            // 1.1, giving progress 0.1 * 50000 / 0.4 = 12500.
            if (view == chargeConstantIncrementButton) {
                if(bladderAccumulator.getChargeConstant()>=chargeConstantMaxSeekBar) bladderAccumulator.setChargeConstant(chargeConstantMaxSeekBar);
                else bladderAccumulator.setChargeConstant(bladderAccumulator.getChargeConstant()+0.1f);
                updateSeekBarProgress(chargeConstantSeekBar, (bladderAccumulator.getChargeConstant() - chargeConstantMinSeekBar)* seekBarResolution/(chargeConstantMaxSeekBar-chargeConstantMinSeekBar));
                saveInDB("chargeConstant", "" + bladderAccumulator.getChargeConstant()); }
            if (view == chargeConstantDecrementButton) {
                if(bladderAccumulator.getChargeConstant()<=chargeConstantMinSeekBar) bladderAccumulator.setChargeConstant(chargeConstantMinSeekBar);
                else bladderAccumulator.setChargeConstant(bladderAccumulator.getChargeConstant()-0.1f);
                updateSeekBarProgress(chargeConstantSeekBar, (bladderAccumulator.getChargeConstant() - chargeConstantMinSeekBar)* seekBarResolution/(chargeConstantMaxSeekBar-chargeConstantMinSeekBar));
                saveInDB("chargeConstant", "" + bladderAccumulator.getChargeConstant()); }
            // Same pattern for the discharge constant, saved under "disChargeConstant" so
            // initialize can read it back on the next resume.
            if (view == dischargeConstantIncrementButton) {
                if(bladderAccumulator.getDischargeConstant()>=dischargeConstantMaxSeekBar) bladderAccumulator.setDischargeConstant(dischargeConstantMaxSeekBar);
                else bladderAccumulator.setDischargeConstant(bladderAccumulator.getDischargeConstant()+0.1f);
                updateSeekBarProgress(dischargeConstantSeekBar, (bladderAccumulator.getDischargeConstant() - dischargeConstantMinSeekBar)* seekBarResolution/(dischargeConstantMaxSeekBar-dischargeConstantMinSeekBar));
                saveInDB("disChargeConstant", "" + bladderAccumulator.getDischargeConstant()); }
            if (view == dischargeConstantDecrementButton) {
                if(bladderAccumulator.getDischargeConstant()<=dischargeConstantMinSeekBar) bladderAccumulator.setDischargeConstant(dischargeConstantMinSeekBar);
                else bladderAccumulator.setDischargeConstant(bladderAccumulator.getDischargeConstant()-0.1f);
                updateSeekBarProgress(dischargeConstantSeekBar, (bladderAccumulator.getDischargeConstant() - dischargeConstantMinSeekBar)* seekBarResolution/(dischargeConstantMaxSeekBar-dischargeConstantMinSeekBar));
                saveInDB("disChargeConstant", "" + bladderAccumulator.getDischargeConstant()); }
        }
    };

    @Override
    public strictfp void onResume() {
        super.onResume();
        // onResume always follows onCreateView, so the views initialize touches exist. The
        // constants reloaded here are the last saved ones, while the pressures and the volume keep
        // their in-memory values.
        initialize(preferences); }

    /**
     * SharedPreferences.Editor.commit writes synchronously before returning. Every unit and
     * constant save from the listeners passes through this one shared editor.
     */
    public strictfp void saveInDB(String key,String value){
        editor.putString(key,value);
        editor.commit(); }
}
