/*
 * Runs a hydraulic cylinder calculator screen. Eight input cards (slider, plus and minus buttons,
 * and for seven of them a unit spinner) write into model objects held by the fragment. Each change
 * runs calculationLoop, which gets results from CylinderBehaviour, converts them into the unit on
 * each output spinner and writes them to TextViews. Buttons change a model value and then move the
 * slider, whose listener turns progress back into the value and redraws. Units and three inputs
 * are kept in CylinderPref and restored by initialize in onCreateView and onResume.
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
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.R;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.behavious.CylinderBehaviour;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.constants.Constants;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.constants.CylinderGuideLoad;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.Conduit;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.Cylinder;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.FlowMeter;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.Fluid;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.ReliefValve;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.ui.SlideCompoundCard;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.FlowUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.ForceUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.LengthUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.PressureUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.SpeedUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.TimeUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.VolumeUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.util.TextViewLocal;

/**
 * The model objects and range fields belong to the fragment instance, not the view. A view rebuilt
 * by onCreateView therefore picks up the same cylinder, valves, flow meter and fluid, and
 * initialize only needs to draw them again.
 */
public class FragmentCylinder extends Fragment {
    /**
     * Lower ends of the slider ranges, in the model units the conversions start from: bar for
     * pressures, mm for diameters and stroke, mm/s for fluid velocity, l/min for flow, and a plain
     * number for the safety factor. Progress 0 on a slider maps to exactly this value.
     */
    private float borePressureMinSeekBar = 0;
    private float rodPressureMinSeekBar = 0;
    private float boreDiameterMinSeekBar = 0;
    private float rodDiameterMinSeekBar = 0;
    private float strokeMinSeekBar = 0;
    /**
     * Fluid velocity is the only input whose slider does not start at zero, so progress 0 already
     * means 3500 mm/s and the slider can never set a value below that.
     */
    private float fluidVelocityMinSeekBar = 3500;
    private float flowMinSeekBar = 0;
    /**
     * With a minimum of 1, the safety factor slider cannot produce a factor below 1 even at
     * progress 0.
     */
    private float safetyFactorMinSeekBar = 1;

    /**
     * Upper ends of the slider ranges. Divided by the 50000 steps they give the size of one slider
     * step: for pressure (500-0)/50000 = 0.01 bar, for both diameters 550/50000 = 0.011 mm, for
     * flow 300/50000 = 0.006 l/min.
     */
    private float borePressureMaxSeekBar = 500;
    private float rodPressureMaxSeekBar = 500;
    private float boreDiameterMaxSeekBar = 550;
    private float rodDiameterMaxSeekBar = 550;
    /**
     * One stroke step is 2500/50000 = 0.05 mm, so progress 1000 gives a 50 mm stroke.
     */
    private float strokeMaxSeekBar = 2500;
    /**
     * The fluid velocity span is 7500-3500 = 4000 mm/s, so one step is 0.08 mm/s and progress
     * 25000 gives 4000*0.5+3500 = 5500 mm/s.
     */
    private float fluidVelocityMaxSeekBar = 7500;
    private float flowMaxSeekBar = 300;
    /**
     * The safety factor span is 5-1 = 4, so one step is 0.00008 and progress 31250 gives 4*0.625+1
     * = 3.5.
     */
    private float safetyFactorMaxSeekBar = 5;

    /**
     * Only calculationLoop writes and reads this field. It holds the net force already converted
     * to the net force spinner's unit, and its sign picks which of the push and pull views gets
     * the value.
     */
    private float netForce;

    /**
     * Each warning field is either empty or a message ending in ", ". updateMessage joins all
     * three, so clearing one field drops only that warning from the shared message line.
     */
    private String cylinderBuckleMessage = "";
    private String fluidVelocityMessage = "";
    private String diameterMessage = "";

    private TextView pushingForceTextView;
    private TextView pullingForceTextView;
    private TextView nettPushForceTextView;
    private TextView nettPullForceTextView;
    private TextView bucklingTextView;
    private TextView boreTimeTextView;
    private TextView rodTimeTextView;
    private TextView boreVelocityTextView;
    private TextView rodVelocityTextView;
    private TextView rodPipeDiameterTextView;
    private TextView borePipeDiameterTextView;
    private TextView boreOutflowTextView;
    private TextView rodOutflowTextView;
    private TextView boreRatioTextView;
    private TextView rodRatioTextView;
    private TextView boreVolumeTextView;
    private TextView rodVolumeTextView;
    /**
     * Shows the three warning fields joined in buckle, fluid velocity, diameter order. It is the
     * only place the warnings appear as text.
     */
    private TextView messageTextView;
    /**
     * Shows the label of the chosen mounting. It is set by the mounting button handlers and again
     * by initialize from the cylinder's current guide load.
     */
    private TextView mountingTypeTextView;

    /**
     * One image button per mounting. Each click handler sets its own CylinderGuideLoad on the
     * cylinder, and imageLoop gives only the matching button its pressed image.
     */
    private ImageButton guidedLoadFrontButton;
    private ImageButton guidedLoadRearButton;
    private ImageButton pivotedGuidedLoadFrontButton;
    private ImageButton pivotedGuidedLoadRearButton;
    private ImageButton unguidedLoadFrontButton;
    private ImageButton unguidedLoadRearButton;
    private ImageButton centerTrunnionButton;
    private ImageButton guidedPivotedLoadPivotedRear;

    /**
     * Each card supplies its own seek bar, plus and minus buttons, unit spinner, name TextView and
     * value TextView. onCreateView takes these parts out of the card once and keeps them in the
     * fields below.
     */
    private SlideCompoundCard borePressureSlideCompoundCard;
    private SlideCompoundCard flowSlideCompoundCard;
    private SlideCompoundCard rodPressureSlideCompoundCard;
    private SlideCompoundCard rodDiameterSlideCompoundCard;
    private SlideCompoundCard boreDiameterSlideCompoundCard;
    private SlideCompoundCard fluidVelocitySlideCompoundCard;
    private SlideCompoundCard strokeSlideCompoundCard;
    private SlideCompoundCard bucklingSafetyFactorSlideCompoundCard;

    /**
     * Value TextViews inside the cards. They show the input in the unit chosen on that card's
     * spinner, while the model keeps it in its base unit.
     */
    private TextView borePressureInputTextView;
    private TextView rodPressureInputTextView;
    private TextView boreDiameterInputTextView;
    private TextView strokeInputTextView;
    private TextView flowInputTextView;
    private TextView safetyFactorInputTextView;
    private TextView rodDiameterInputTextView;
    private TextView fluidVelocityInputTextView;

    /**
     * The slider listeners are the single place where the progress is turned into a model value.
     * The button handlers therefore only move these bars and rely on the listener to finish the
     * update.
     */
    private SeekBar borePressureSeekBar;
    private SeekBar strokeSeekBar;
    private SeekBar rodDiameterSeekBar;
    private SeekBar rodPressureSeekBar;
    private SeekBar flowSeekBar;
    private SeekBar fluidVelocitySeekBar;
    private SeekBar boreDiameterSeekBar;
    private SeekBar safetyFactorSeekBar;

    /**
     * All sixteen buttons share onClickListener, which tells them apart by comparing the clicked
     * view with these fields. They must be assigned before a click can arrive.
     */
    private Button borePressureButtonIncrement;
    private Button borePressureButtonDecrement;
    private Button rodPressureButtonIncrement;
    private Button rodPressureButtonDecrement;
    private Button boreDiameterIncrementButton;
    private Button boreDiameterDecrementButton;
    private Button strokeIncrementButton;
    private Button strokeDecrementButton;
    private Button flowIncrementButton;
    private Button flowDecrementButton;
    private Button rodDiameterIncrementButton;
    private Button rodDiameterDecrementButton;
    private Button fluidVelocityIncrementButton;
    private Button fluidVelocityDecrementButton;
    private Button safetyFactorIncrementButton;
    private Button safetyFactorDecrementButton;

    // Number of steps on every seek bar
    private final int seekBarResolution = 50000;

    /**
     * Backed by the private preference file named CylinderPref. onCreateView sets it before any
     * listener can run, since those listeners call saveInDB.
     */
    SharedPreferences preferences;
    /**
     * A single editor is reused for every saveInDB call for the life of the view.
     */
    SharedPreferences.Editor editor;

    /**
     * Model objects that hold every input in base units. They are created with the fragment and
     * never replaced, so their values outlive a rebuilt view.
     */
    private final Cylinder cylinder = new Cylinder();
    private final ReliefValve boreReliefForCylinder = new ReliefValve();
    private final ReliefValve rodReliefForCylinder = new ReliefValve();
    private final FlowMeter flowMeterForCylinder = new FlowMeter();
    private final Conduit pipeForCylinder = new Conduit();
    private final Fluid fluidForCylinder = new Fluid();

    /**
     * The first eight spinners pick the units of the results and are found directly in the layout.
     * The last seven come from the input cards. getSelectedItem is called on all of them in
     * calculationLoop, so each needs an adapter with a selection before that runs.
     */
    private Spinner forceUnitSpinner;
    private Spinner netForceUnitSpinner;
    private Spinner bucklingForceUnitSpinner;
    private Spinner speedUnitSpinner;
    private Spinner outflowUnitSpinner;
    private Spinner timeUnitSpinner;
    private Spinner pipeDiameterUnitSpinner;
    private Spinner volumeUnitSpinner;
    private Spinner borePressureUnitSpinner;
    private Spinner rodPressureUnitSpinner;
    private Spinner boreDiameterUnitSpinner;
    private Spinner rodDiameterUnitSpinner;
    private Spinner strokeUnitSpinner;
    private Spinner flowUnitSpinner;
    private Spinner fluidVelocityUnitSpinner;

    /**
     * Joins the warnings. For example a buckle warning plus a low velocity warning reads as both
     * messages followed by ", ". When all three fields are empty the line becomes empty, and the
     * colour is set to red either way.
     */
    private strictfp void updateMessage(){
        messageTextView.setText(cylinderBuckleMessage + fluidVelocityMessage + diameterMessage);
        messageTextView.setTextColor(Color.RED);
    }

    /**
     * Runs once per fragment instance, before any view exists. That is why the defaults below are
     * never applied again when the view is rebuilt.
     */
    @Override
    public strictfp void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bore pressure, diameters, stroke and flow start at fixed defaults once per fragment, so a
        // resume keeps the user's values.
        boreReliefForCylinder.setPressure(100);
        // Starting with a 10 mm rod in a 50 mm bore keeps the rod smaller than the bore. The
        // diameter clamps in the slider listeners therefore do not trip when initialize first
        // moves the bars.
        cylinder.setBoreDiameter(50);
        cylinder.setRodDiameter(10);
        cylinder.setStroke(50);
        flowMeterForCylinder.setFlow(10);
    }

    /**
     * Builds the view, wires every card, result view, unit spinner and mounting button, and only
     * then calls initialize. initialize reads and moves all of these views, so every field must
     * already be set when it runs.
     */
    @Override
    public strictfp View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cylinder_tab, container, false);
        // The editor must exist before any listener is attached. Spinner selections and slider
        // moves made during initialize already reach saveInDB.
        preferences =getContext().getSharedPreferences("CylinderPref", Context.MODE_PRIVATE);
        editor = preferences.edit();

        borePressureSlideCompoundCard = v.findViewById(R.id.bore_pressure_cylinder_slidecompoundcard);
        borePressureInputTextView = borePressureSlideCompoundCard.getMessageTextView();
        borePressureUnitSpinner = borePressureSlideCompoundCard.getUnitsSpinner();
        // The entries are set before the listener is attached, so the spinner already has pressure
        // unit strings to return from getSelectedItem.
        borePressureSlideCompoundCard.setSpinnerEntries(R.array.pressureUnits);
        borePressureUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the unit only changes how the stored bar value is shown. barToX
                // converts the model pressure for the card while the model itself stays in bar.
                TextViewLocal.updateTextView(
                        getResources().getString(R.string.borepressure),
                        borePressureSlideCompoundCard.getCardNameTextView(),
                        borePressureInputTextView,
                        PressureUnits.barToX(
                                borePressureUnitSpinner.getSelectedItem().toString(),
                                boreReliefForCylinder.getPressure()));
                // The redraw comes before the save, so the results use the new unit even if
                // writing the preference is slow.
                calculationLoop();
                saveInDB("pressureUnit",
                        borePressureUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        borePressureSeekBar = borePressureSlideCompoundCard.getSlideSeekBar();
        // Gives the bar the 50000 steps that every mapping formula in this class divides by.
        setMaxSeekBar(borePressureSeekBar, seekBarResolution);
        borePressureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps slider progress 0..seekBarResolution linearly onto min..max in bar. For
                // example, progress 25000 gives (500-0)*25000/50000 = 250 bar. The float cast
                // keeps the division from truncating.
                boreReliefForCylinder.setPressure((borePressureMaxSeekBar -
                        borePressureMinSeekBar)*progress/(float)seekBarResolution+borePressureMinSeekBar);
                TextViewLocal.updateTextView(
                        getResources().getString(R.string.borepressure),
                        borePressureSlideCompoundCard.getCardNameTextView(),
                        borePressureInputTextView,
                        PressureUnits.barToX(
                                borePressureUnitSpinner.getSelectedItem().toString(),
                                boreReliefForCylinder.getPressure()));
                // cylinderBuckle runs before calculationLoop because the buckle message it sets is
                // displayed by updateMessage at the end of calculationLoop. In the other order the
                // screen would show the message from the previous value.
                cylinderBuckle();
                calculationLoop();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The increment and decrement buttons share onClickListener and do not redraw anything
        // themselves. Moving this bar's progress brings them back into the listener above.
        borePressureButtonIncrement = borePressureSlideCompoundCard.getIncrementButton();
        borePressureButtonIncrement.setOnClickListener(onClickListener);
        borePressureButtonDecrement = borePressureSlideCompoundCard.getDecrementButton();
        borePressureButtonDecrement.setOnClickListener(onClickListener);

        rodPressureSlideCompoundCard = v.findViewById(R.id.rod_pressure_cylinder_slidecompoundcard);
        rodPressureInputTextView = rodPressureSlideCompoundCard.getMessageTextView();
        rodPressureUnitSpinner = rodPressureSlideCompoundCard.getUnitsSpinner();
        rodPressureSlideCompoundCard.setSpinnerEntries(R.array.pressureUnits);
        rodPressureUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextViewLocal.updateTextView(
                        getResources().getString(R.string.rodpressure),
                        rodPressureSlideCompoundCard.getCardNameTextView(),
                        rodPressureInputTextView,
                        PressureUnits.barToX(
                                rodPressureUnitSpinner.getSelectedItem().toString(),
                                rodReliefForCylinder.getPressure()));
                calculationLoop();
                // The rod pressure unit is saved under its own key, separate from the bore
                // pressure unit.
                saveInDB("backPressureUnit", rodPressureUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        rodPressureSeekBar = rodPressureSlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(rodPressureSeekBar, seekBarResolution);
        rodPressureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same linear mapping as bore pressure, 0.01 bar per step. cylinderBuckle is not
                // called here because the buckle test in cylinderBuckle reads only the bore
                // pressure.
                rodReliefForCylinder.setPressure((rodPressureMaxSeekBar - rodPressureMinSeekBar)
                        *progress/(float)seekBarResolution+rodPressureMinSeekBar);
                TextViewLocal.updateTextView(
                        getResources().getString(R.string.rodpressure),
                        rodPressureSlideCompoundCard.getCardNameTextView(),
                        rodPressureInputTextView,
                        PressureUnits.barToX(
                                rodPressureUnitSpinner.getSelectedItem().toString(),
                                rodReliefForCylinder.getPressure()));
                calculationLoop();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only rod pressure, fluid velocity and safety factor save their values, and a drag
                // saves once it ends. The other inputs start at fixed defaults in onCreate.
                saveInDB("backPressure", ""+rodReliefForCylinder.getPressure());
            }
        });
        rodPressureButtonIncrement = rodPressureSlideCompoundCard.getIncrementButton();
        rodPressureButtonIncrement.setOnClickListener(onClickListener);
        rodPressureButtonDecrement = rodPressureSlideCompoundCard.getDecrementButton();
        rodPressureButtonDecrement.setOnClickListener(onClickListener);

        boreDiameterSlideCompoundCard = v.findViewById(R.id.bore_diameter_cylinder_slidecompoundcard);
        boreDiameterInputTextView = boreDiameterSlideCompoundCard.getMessageTextView();
        boreDiameterUnitSpinner = boreDiameterSlideCompoundCard.getUnitsSpinner();
        // Bore diameter, rod diameter and stroke share the length unit list, and the model holds
        // all three in mm.
        boreDiameterSlideCompoundCard.setSpinnerEntries(R.array.lengthUnits);
        boreDiameterUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextViewLocal.updateTextView(
                        getResources().getString(R.string.borediameter),
                        boreDiameterSlideCompoundCard.getCardNameTextView(),
                        boreDiameterInputTextView,
                        LengthUnits.mmToX(
                                boreDiameterUnitSpinner.getSelectedItem().toString(),
                                cylinder.getBoreDiameter()));
                calculationLoop();
                saveInDB("boreDiameterUnit", boreDiameterUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        boreDiameterSeekBar = boreDiameterSlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(boreDiameterSeekBar, seekBarResolution);
        boreDiameterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Diameter mapping, 0.011 mm per step. For example progress 4546 gives
                // 550*4546/50000 = 50.006 mm.
                cylinder.setBoreDiameter((boreDiameterMaxSeekBar
                        - boreDiameterMinSeekBar)*progress/(float)seekBarResolution+boreDiameterMinSeekBar);

                // Equal diameters count as invalid too. For example with a 10 mm rod, progress 500
                // gives 5.5 mm, which is clamped to 10 mm and shows the diameter message. The bar
                // is then moved to the truncated progress (10*50000/550 = 909.09, so 909).
                // setProgress can call this listener again with 909, and that call recomputes the
                // bore from the progress and runs the check once more.
                if (cylinder.getBoreDiameter() <= cylinder.getRodDiameter()){
                    cylinder.setBoreDiameter(cylinder.getRodDiameter());
                    diameterMessage = getResources().
                                getString(R.string.roddiametergreatercylinderdiameter);

                    updateSeekBarProgress(boreDiameterSeekBar,(
                            cylinder.getBoreDiameter() -boreDiameterMinSeekBar)*seekBarResolution/(
                                    boreDiameterMaxSeekBar - boreDiameterMinSeekBar));
                } else {
                    // diameterMessage is shared with the rod diameter listener. A valid move of
                    // either slider clears a message set by the other one.
                    diameterMessage = "";
                }

                TextViewLocal.updateTextView(
                        getResources().getString(R.string.borediameter),
                        boreDiameterSlideCompoundCard.getCardNameTextView(),
                        boreDiameterInputTextView,
                        LengthUnits.mmToX(
                                boreDiameterUnitSpinner.getSelectedItem().toString(),
                                cylinder.getBoreDiameter()));

                // Bore diameter feeds both sides of the buckle test, through the extension force,
                // so the test is repeated before the redraw.
                cylinderBuckle();
                calculationLoop();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        boreDiameterIncrementButton = boreDiameterSlideCompoundCard.getIncrementButton();
        boreDiameterIncrementButton.setOnClickListener(onClickListener);
        boreDiameterDecrementButton = boreDiameterSlideCompoundCard.getDecrementButton();
        boreDiameterDecrementButton.setOnClickListener(onClickListener);

        strokeSlideCompoundCard = v.findViewById(R.id.stroke_cylinder_slidecompoundcard);
        strokeInputTextView = strokeSlideCompoundCard.getMessageTextView();
        strokeUnitSpinner = strokeSlideCompoundCard.getUnitsSpinner();
        strokeSlideCompoundCard.setSpinnerEntries(R.array.lengthUnits);
        strokeUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextViewLocal.updateTextView(
                        getResources().getString(R.string.stroke),
                        strokeSlideCompoundCard.getCardNameTextView(),
                        strokeInputTextView,
                        LengthUnits.mmToX(
                                strokeUnitSpinner.getSelectedItem().toString(),
                                cylinder.getStroke()));
                calculationLoop();
                saveInDB("strokeUnit",strokeUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        strokeSeekBar = strokeSlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(strokeSeekBar, seekBarResolution);
        strokeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stroke mapping, 0.05 mm per step. Stroke is passed to getBucklingForce, so the
                // buckle test follows.
                cylinder.setStroke((strokeMaxSeekBar - strokeMinSeekBar)
                        *progress/(float)seekBarResolution+strokeMinSeekBar);
                TextViewLocal.updateTextView(
                        getResources().getString(R.string.stroke),
                        strokeSlideCompoundCard.getCardNameTextView(),
                        strokeInputTextView,
                        LengthUnits.mmToX(
                                strokeUnitSpinner.getSelectedItem().toString(),
                                cylinder.getStroke()));
                cylinderBuckle();
                calculationLoop();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        strokeIncrementButton = strokeSlideCompoundCard.getIncrementButton();
        strokeIncrementButton.setOnClickListener(onClickListener);
        strokeDecrementButton = strokeSlideCompoundCard.getDecrementButton();
        strokeDecrementButton.setOnClickListener(onClickListener);

        flowSlideCompoundCard = v.findViewById(R.id.flow_cylinder_slidecompoundcard);
        flowInputTextView = flowSlideCompoundCard.getMessageTextView();
        flowUnitSpinner = flowSlideCompoundCard.getUnitsSpinner();
        flowSlideCompoundCard.setSpinnerEntries(R.array.flowUnits);
        flowUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Flow is held in l/min, and lpmToX converts it for display.
                TextViewLocal.updateTextView(
                        getResources().getString(R.string.flow),
                        flowSlideCompoundCard.getCardNameTextView(),
                        flowInputTextView,
                        FlowUnits.lpmToX(
                                flowUnitSpinner.getSelectedItem().toString(),
                                flowMeterForCylinder.getFlow()));
                calculationLoop();
                saveInDB("flowUnit", flowUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        flowSeekBar = flowSlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(flowSeekBar, seekBarResolution);
        flowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flow mapping, 0.006 l/min per step. Flow does not appear in either side of the
                // buckle test, so only calculationLoop is run.
                flowMeterForCylinder.setFlow((flowMaxSeekBar - flowMinSeekBar)
                        *progress/(float)seekBarResolution+flowMinSeekBar);
                TextViewLocal.updateTextView(
                        getResources().getString(R.string.flow),
                        flowSlideCompoundCard.getCardNameTextView(),
                        flowInputTextView,
                        FlowUnits.lpmToX(
                                flowUnitSpinner.getSelectedItem().toString(),
                                flowMeterForCylinder.getFlow()));
                calculationLoop();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        flowIncrementButton = flowSlideCompoundCard.getIncrementButton();
        flowIncrementButton.setOnClickListener(onClickListener);
        flowDecrementButton = flowSlideCompoundCard.getDecrementButton();
        flowDecrementButton.setOnClickListener(onClickListener);

        rodDiameterSlideCompoundCard = v.findViewById(R.id.rod_diameter_cylinder_slidecompoundcard);
        rodDiameterInputTextView = rodDiameterSlideCompoundCard.getMessageTextView();
        rodDiameterUnitSpinner = rodDiameterSlideCompoundCard.getUnitsSpinner();
        rodDiameterSlideCompoundCard.setSpinnerEntries(R.array.lengthUnits);
        rodDiameterUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextViewLocal.updateTextView(
                        getResources().getString(R.string.roddiameter),
                        rodDiameterSlideCompoundCard.getCardNameTextView(),
                        rodDiameterInputTextView,
                        LengthUnits.mmToX(
                                rodDiameterUnitSpinner.getSelectedItem().toString(),
                                cylinder.getRodDiameter()));
                calculationLoop();
                saveInDB("rodDiameterUnit",rodDiameterUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        rodDiameterSeekBar = rodDiameterSlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(rodDiameterSeekBar, seekBarResolution);
        rodDiameterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rod diameter mapping, 0.011 mm per step, the same range as the bore.
                cylinder.setRodDiameter((rodDiameterMaxSeekBar
                        - rodDiameterMinSeekBar)*progress/(float)seekBarResolution+rodDiameterMinSeekBar);

                // Mirror of the bore check: a rod equal to or larger than the bore is cut back to
                // the bore diameter and the shared diameter message is set. For example with a 50
                // mm bore, progress 5000 gives 55 mm and is cut to 50 mm. The bar is then moved to
                // 50*50000/550 truncated to 4545, and setProgress may run this listener again with
                // that progress.
                if (cylinder.getRodDiameter() >= cylinder.getBoreDiameter()){
                    cylinder.setRodDiameter(cylinder.getBoreDiameter());
                    diameterMessage = getResources().
                                getString(R.string.roddiametergreatercylinderdiameter);

                    updateSeekBarProgress(rodDiameterSeekBar,(
                            cylinder.getRodDiameter() -rodDiameterMinSeekBar)*seekBarResolution/(
                            rodDiameterMaxSeekBar - rodDiameterMinSeekBar));
                } else {
                    diameterMessage = "";
                }

                TextViewLocal.updateTextView(
                        getResources().getString(R.string.roddiameter),
                        rodDiameterSlideCompoundCard.getCardNameTextView(),
                        rodDiameterInputTextView,
                        LengthUnits.mmToX(
                                rodDiameterUnitSpinner.getSelectedItem().toString(),
                                cylinder.getRodDiameter()));

                cylinderBuckle();
                calculationLoop();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        rodDiameterIncrementButton = rodDiameterSlideCompoundCard.getIncrementButton();
        rodDiameterIncrementButton.setOnClickListener(onClickListener);
        rodDiameterDecrementButton = rodDiameterSlideCompoundCard.getDecrementButton();
        rodDiameterDecrementButton.setOnClickListener(onClickListener);

        fluidVelocitySlideCompoundCard = v.findViewById(R.id.fluid_velocity_cylinder_slidecompoundcard);
        fluidVelocityInputTextView = fluidVelocitySlideCompoundCard.getMessageTextView();
        fluidVelocityUnitSpinner = fluidVelocitySlideCompoundCard.getUnitsSpinner();
        // Only the fluid velocity spinner uses the gray item layout, matching the gray text that
        // updateTextViewGray draws for this card.
        fluidVelocitySlideCompoundCard.setSpinnerEntries(R.array.speedUnits, R.layout.spinner_item_gray);
        fluidVelocityUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // updateTextViewGray receives the context, which the plain updateTextView calls in
                // this class do not.
                TextViewLocal.updateTextViewGray(
                        getResources().getString(R.string.fluidvelocity),
                        fluidVelocitySlideCompoundCard.getCardNameTextView(),
                        fluidVelocityInputTextView,
                        SpeedUnits.mmpsToX(
                                fluidVelocityUnitSpinner.getSelectedItem().toString(),
                                fluidForCylinder.getFluidVelocity()), getContext());
                calculationLoop();
                saveInDB("fluidSpeedUnit",fluidVelocityUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        fluidVelocitySeekBar = fluidVelocitySlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(fluidVelocitySeekBar, seekBarResolution);
        fluidVelocitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Offset mapping: progress 0 gives 3500 mm/s and 50000 gives 7500 mm/s. The colour
                // of this card's value is set afterwards by fluidVelocityCheck inside
                // calculationLoop.
                fluidForCylinder.setFluidVelocity((fluidVelocityMaxSeekBar
                        - fluidVelocityMinSeekBar)*progress/(float)seekBarResolution+fluidVelocityMinSeekBar);
                TextViewLocal.updateTextView(
                        getResources().getString(R.string.fluidvelocity),
                        fluidVelocitySlideCompoundCard.getCardNameTextView(),
                        fluidVelocityInputTextView,
                        SpeedUnits.mmpsToX(
                                fluidVelocityUnitSpinner.getSelectedItem().toString(),
                                fluidForCylinder.getFluidVelocity()));
                calculationLoop();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                saveInDB("fluidVelocity",""+fluidForCylinder.getFluidVelocity());
            }
        });
        fluidVelocityIncrementButton = fluidVelocitySlideCompoundCard.getIncrementButton();
        fluidVelocityIncrementButton.setOnClickListener(onClickListener);
        fluidVelocityDecrementButton = fluidVelocitySlideCompoundCard.getDecrementButton();
        fluidVelocityDecrementButton.setOnClickListener(onClickListener);

        bucklingSafetyFactorSlideCompoundCard = v.findViewById(R.id.buckling_safety_factor_cylinder_slidecompoundcard);
        // The safety factor card has no entries set on its spinner and no unit conversion. Its
        // spinner is given a white background, and the factor is shown as a plain number.
        bucklingSafetyFactorSlideCompoundCard.getUnitsSpinner().setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.white));
        safetyFactorInputTextView = bucklingSafetyFactorSlideCompoundCard.getMessageTextView();

        safetyFactorSeekBar = bucklingSafetyFactorSlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(safetyFactorSeekBar, seekBarResolution);
        safetyFactorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example progress 31250 gives 4*31250/50000+1 = 3.5. The factor feeds
                // getBucklingForce, so the buckle test runs before the redraw.
                cylinder.setSafetyFactor((safetyFactorMaxSeekBar - safetyFactorMinSeekBar)
                        *progress/(float)seekBarResolution+safetyFactorMinSeekBar);
                TextViewLocal.updateTextViewGray(
                        getResources().getString(R.string.bucklingsafetyfactor),
                        bucklingSafetyFactorSlideCompoundCard.getCardNameTextView(),
                        safetyFactorInputTextView,
                        cylinder.getSafetyFactor(), getContext());
                cylinderBuckle();
                calculationLoop();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                saveInDB("safetyFactor", ""+cylinder.getSafetyFactor());
            }
        });
        safetyFactorIncrementButton = bucklingSafetyFactorSlideCompoundCard.getIncrementButton();
        safetyFactorIncrementButton.setOnClickListener(onClickListener);
        safetyFactorDecrementButton = bucklingSafetyFactorSlideCompoundCard.getDecrementButton();
        safetyFactorDecrementButton.setOnClickListener(onClickListener);

        // Result views are found only here. calculationLoop, cylinderBuckle and fluidVelocityCheck
        // all write to them, so none of these can run before this point.
        pushingForceTextView = v.findViewById(R.id.cylinder_textView_Pushing_Force);
        pullingForceTextView = v.findViewById(R.id.cylinder_textView_Pulling_Force);
        nettPushForceTextView = v.findViewById(R.id.cylinder_textView_Pushing_Nett_Force);
        nettPullForceTextView = v.findViewById(R.id.cylinder_textView_Pulling_Nett_Force);
        bucklingTextView = v.findViewById(R.id.cylinder_textView_Buckling_Force);
        boreTimeTextView = v.findViewById(R.id.cylinder_textView_Bore_Time);
        rodTimeTextView = v.findViewById(R.id.cylinder_textView_Rod_Time);
        boreVelocityTextView = v.findViewById(R.id.cylinder_textView_Bore_Velocity);
        rodVelocityTextView = v.findViewById(R.id.cylinder_textView_Rod_Velocity);
        borePipeDiameterTextView = v.findViewById(R.id.cylinder_textView_Bore_Pipe);
        rodPipeDiameterTextView = v.findViewById(R.id.cylinder_textView_Rod_Pipe);
        boreOutflowTextView = v.findViewById(R.id.cylinder_textView_Bore_outflow);
        rodOutflowTextView = v.findViewById(R.id.cylinder_textView_Rod_outflow);
        boreRatioTextView = v.findViewById(R.id.cylinder_textView_Bore_ratio);
        rodRatioTextView = v.findViewById(R.id.cylinder_textView_Rod_ratio);
        boreVolumeTextView = v.findViewById(R.id.cylinder_textView_Bore_Volume);
        rodVolumeTextView = v.findViewById(R.id.cylinder_textView_Rod_Volume);
        messageTextView = v.findViewById(R.id.cylinder_messages);
        mountingTypeTextView = v.findViewById(R.id.cylinder_textView_mounting);

        // The result unit spinners change no model value. Each one only redraws every result in
        // its new unit and saves the choice under its own key.
        forceUnitSpinner = v.findViewById(R.id.cylinder_spinner_forceUnit);
        forceUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculationLoop();
                saveInDB("forceUnit", forceUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        netForceUnitSpinner = v.findViewById(R.id.cylinder_spinner_nettForceUnit);
        netForceUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculationLoop();
                saveInDB("netForceUnit", netForceUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        bucklingForceUnitSpinner = v.findViewById(R.id.cylinder_spinner_bucklingForceUnit);
        bucklingForceUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculationLoop();
                saveInDB("bucklingForceUnit",bucklingForceUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        speedUnitSpinner = v.findViewById(R.id.cylinder_spinner_speedUnit);
        speedUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculationLoop();
                saveInDB("speedUnit", speedUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        outflowUnitSpinner = v.findViewById(R.id.cylinder_spinner_flowUnits);
        outflowUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculationLoop();
                saveInDB("outFlowUnit", outflowUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        timeUnitSpinner = v.findViewById(R.id.cylinder_spinner_timeUnits);
        timeUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculationLoop();
                saveInDB("timeUnit", timeUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        pipeDiameterUnitSpinner = v.findViewById(R.id.cylinder_spinner_lengthUnits);
        pipeDiameterUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculationLoop();
                saveInDB("pipeDiameterUnit", pipeDiameterUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        volumeUnitSpinner = v.findViewById(R.id.cylinder_spinner_volumeUnits);
        volumeUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculationLoop();
                saveInDB("volumeUnit", volumeUnitSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Each mounting handler sets the guide load, shows its label, reruns the buckle test (the
        // guide load is passed to getBucklingForce) and redraws. calculationLoop calls imageLoop,
        // which moves the pressed image to this button. The chosen mounting is held only in the
        // cylinder object and is never saved to preferences.
        guidedLoadFrontButton = v.findViewById(R.id.cylinder_guided_load_front);
        guidedLoadFrontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cylinder.setCylinderGuideLoad(CylinderGuideLoad.GUIDEDLOADFRONT);
                mountingTypeTextView.setText(getResources().getString(R.string.frontflangemountguidedfreeload));
                cylinderBuckle();
                calculationLoop();
            }
        });

        guidedLoadRearButton = v.findViewById(R.id.cylinder_guided_load_rear);
        guidedLoadRearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cylinder.setCylinderGuideLoad(CylinderGuideLoad.GUIDEDLOADREAR);
                mountingTypeTextView.setText(getResources().getString(R.string.rearflangemountguidedfreeload));
                cylinderBuckle();
                calculationLoop();
            }
        });

        pivotedGuidedLoadFrontButton = v.findViewById(R.id.cylinder_pivoted_guided_load_front);
        pivotedGuidedLoadFrontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cylinder.setCylinderGuideLoad(CylinderGuideLoad.PIVOTEDGUIDEDLOADFRONT);
                mountingTypeTextView.setText(getResources().getString(R.string.frontflangemountguidedpivotedload));
                cylinderBuckle();
                calculationLoop();
            }
        });
        pivotedGuidedLoadRearButton = v.findViewById(R.id.cylinder_pivoted_guided_load_rear);
        pivotedGuidedLoadRearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cylinder.setCylinderGuideLoad(CylinderGuideLoad.PIVOTEDGUIDEDLOADREAR);
                mountingTypeTextView.setText(getResources().getString(R.string.rearflangemountguidedpivotedload));
                cylinderBuckle();
                calculationLoop();
            }
        });
        unguidedLoadFrontButton = v.findViewById(R.id.cylinder_unguided_load_front);
        unguidedLoadFrontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cylinder.setCylinderGuideLoad(CylinderGuideLoad.UNGUIDEDLOADFRONT);
                mountingTypeTextView.setText(getResources().getString(R.string.frontflangemountunguidedfreeload));
                cylinderBuckle();
                calculationLoop();
            }
        });
        unguidedLoadRearButton = v.findViewById(R.id.cylinder_unguided_load_rear);
        unguidedLoadRearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cylinder.setCylinderGuideLoad(CylinderGuideLoad.UNGUIDEDLOADREAR);
                mountingTypeTextView.setText(getResources().getString(R.string.rearflangemountunguidedfreeload));
                cylinderBuckle();
                calculationLoop();
            }
        });
        // The center trunnion mounting has its own label and image pair.
        centerTrunnionButton = v.findViewById(R.id.cylinder_trunnion);
        centerTrunnionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cylinder.setCylinderGuideLoad(CylinderGuideLoad.CENTERTRUNNION);
                mountingTypeTextView.setText(getResources().getString(R.string.centertrunnionmountguidedpivotedload));
                cylinderBuckle();
                calculationLoop();
            }
        });
        // This button sets GUIDEDPIVOTEDLOADPIVOTEDREAR and shows the rear trunnion label.
        guidedPivotedLoadPivotedRear = v.findViewById(R.id.cylinder_guided_pivoted_load_pivoted_rear);
        guidedPivotedLoadPivotedRear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cylinder.setCylinderGuideLoad(CylinderGuideLoad.GUIDEDPIVOTEDLOADPIVOTEDREAR);
                mountingTypeTextView.setText(getResources().getString(R.string.reartrunnionmountguidedpivotedload));
                cylinderBuckle();
                calculationLoop();
            }
        });

        // Runs last because it reads preferences into the model and then moves and redraws every
        // view set up above.
        initialize(preferences);
        return v;
    }

    /**
     * The int cast drops the fraction. For example 4545.45 becomes 4545, which the listener turns
     * back into 49.995 mm rather than 50 mm.
     */
    private strictfp void updateSeekBarProgress(SeekBar seekBar, float progress){
        seekBar.setProgress((int)progress);
    }

    /**
     * Thresholds are in mm/s and the bore pressure is in bar. At 4000 mm/s or below the velocity
     * is flagged low. Above that it is flagged high from 5000 mm/s when the bore pressure is 200
     * bar or less, or from 7000 mm/s above 200 bar. For example 5500 mm/s at 150 bar is high,
     * while the same speed at 250 bar is accepted.
     */
    private strictfp void fluidVelocityCheck(){
        if(fluidForCylinder.getFluidVelocity() <=4000){
            fluidVelocityInputTextView.setTextColor(Color.RED);
            fluidVelocityMessage = getResources().
                    getString(R.string.fluidvelocitylow)+", ";
        } else {
            // Exactly 200 bar falls in the lower-pressure group, so it is already flagged at 5000
            // mm/s.
            if(((boreReliefForCylinder.getPressure() <=200 &&
                    fluidForCylinder.getFluidVelocity() >=5000) ||
                    (boreReliefForCylinder.getPressure() >200 &&
                            fluidForCylinder.getFluidVelocity() >=7000))){
                fluidVelocityInputTextView.setTextColor(Color.RED);
                fluidVelocityMessage = getResources().
                        getString(R.string.fluidvelocityhigh)+", ";
            } else {
                // Only the accepted case turns the value back to gray and clears the message. Both
                // warning cases leave it red.
                fluidVelocityInputTextView.setTextColor(ContextCompat.getColor(
                        getContext(), R.color.gray));
                fluidVelocityMessage = "";
            }
        }
    }

    /**
     * The float maximum is cast to int, so 50000 stays exactly 50000.
     */
    private strictfp void setMaxSeekBar(SeekBar seekBar, float max){
        seekBar.setMax((int)max);
    }

    /**
     * Flags buckling when the allowed buckling force is below the full-bore extension force. The
     * gravity constant is the same one passed to getExtensionForce in calculationLoop, so
     * both sides of the comparison stay in the same force unit. It only sets colours and
     * cylinderBuckleMessage. The message reaches the screen on the next updateMessage call,
     * through calculationLoop.
     */
    private strictfp void cylinderBuckle(){
        if (CylinderBehaviour.getBucklingForce(cylinder.getRodDiameter(),
                cylinder.getStroke(),
                cylinder.getSafetyFactor(),
                cylinder.getCylinderGuideLoad()) <
                CylinderBehaviour.getExtensionForce(
                        boreReliefForCylinder.getPressure(),
                        cylinder.getBoreDiameter(),
                        Constants.GRAVITATIONALCONSTANT)) {
            // Both the buckling force and the push force turn red, because they are the two sides
            // of the comparison above.
            bucklingTextView.setTextColor(Color.RED);
            pushingForceTextView.setTextColor(Color.RED);
            cylinderBuckleMessage = getResources().
                    getString(R.string.cylinderbuckle) + ", ";
        } else {
            bucklingTextView.setTextColor(ContextCompat.getColor(
                    getContext(), R.color.textColor));
            pushingForceTextView.setTextColor(ContextCompat.getColor(
                    getContext(), R.color.textColor));
            cylinderBuckleMessage = "";
        }
    }

    /**
     * Loads the model values, the saved units and the slider positions, then draws everything. It
     * runs on onCreateView and again on onResume. Bore pressure, diameters, stroke and flow keep
     * their current values. Only backPressure, fluidVelocity and safetyFactor are restored from
     * preferences.
     */
    private strictfp void initialize(SharedPreferences sharedPreferences) {

        // Values are saved as decimal strings through "" + float, so they are read back with
        // parseDouble and narrowed to float. A string that is not a number would throw
        // NumberFormatException here. The default 4001.0 mm/s is one above the 4000 boundary in
        // fluidVelocityCheck, so it is not flagged low.
        rodReliefForCylinder.setPressure((float)Double.parseDouble(
                sharedPreferences.getString("backPressure", "10.0")));
        fluidForCylinder.setFluidVelocity((float)Double.parseDouble(
                sharedPreferences.getString("fluidVelocity", "4001.0")));
        cylinder.setSafetyFactor((float)Double.parseDouble(
                sharedPreferences.getString("safetyFactor", "3.5")));

        // equals is called on the current guide load, so getCylinderGuideLoad must not return
        // null. A guide load matching none of the eight branches leaves the label unchanged.
        if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.GUIDEDLOADREAR)){
            mountingTypeTextView.setText(getResources().getString(R.string.rearflangemountguidedfreeload));
        } else if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.GUIDEDLOADFRONT)){
            mountingTypeTextView.setText(getResources().getString(R.string.frontflangemountguidedfreeload));
        } else if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.CENTERTRUNNION)){
            mountingTypeTextView.setText(getResources().getString(R.string.centertrunnionmountguidedpivotedload));
        } else if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.GUIDEDPIVOTEDLOADPIVOTEDREAR)){
            mountingTypeTextView.setText(getResources().getString(R.string.reartrunnionmountguidedpivotedload));
        } else if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.PIVOTEDGUIDEDLOADREAR)){
            mountingTypeTextView.setText(getResources().getString(R.string.rearflangemountguidedpivotedload));
        } else if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.PIVOTEDGUIDEDLOADFRONT)){
            mountingTypeTextView.setText(getResources().getString(R.string.frontflangemountguidedpivotedload));
        } else if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.UNGUIDEDLOADFRONT)){
            mountingTypeTextView.setText(getResources().getString(R.string.frontflangemountunguidedfreeload));
        } else if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.UNGUIDEDLOADREAR)){
            mountingTypeTextView.setText(getResources().getString(R.string.rearflangemountunguidedfreeload));
        }

        // Every spinner adapter is cast to ArrayAdapter so that getPosition can be used below. A
        // spinner backed by any other adapter type would throw ClassCastException here.
        ArrayAdapter forceUnitAdapter = (ArrayAdapter) forceUnitSpinner.getAdapter();
        forceUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter netForceUnitAdapter = (ArrayAdapter) netForceUnitSpinner.getAdapter();
        netForceUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter speedUnitAdapter = (ArrayAdapter) speedUnitSpinner.getAdapter();
        speedUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter outFlowUnitAdapter = (ArrayAdapter) outflowUnitSpinner.getAdapter();
        outFlowUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter timeUnitAdapter = (ArrayAdapter) timeUnitSpinner.getAdapter();
        timeUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter lengthUnitAdapter = (ArrayAdapter) pipeDiameterUnitSpinner.getAdapter();
        lengthUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter volumeUnitAdapter = (ArrayAdapter) volumeUnitSpinner.getAdapter();
        volumeUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter bucklingForceUnitAdapter = (ArrayAdapter) bucklingForceUnitSpinner.getAdapter();
        bucklingForceUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter borePressureUnitAdapter = (ArrayAdapter) borePressureUnitSpinner.getAdapter();
        borePressureUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter rodPressureUnitAdapter = (ArrayAdapter) rodPressureUnitSpinner.getAdapter();
        rodPressureUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter boreDiameterUnitAdapter = (ArrayAdapter) boreDiameterUnitSpinner.getAdapter();
        boreDiameterUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter rodDiameterUnitAdapter = (ArrayAdapter) rodDiameterUnitSpinner.getAdapter();
        rodDiameterUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter strokeUnitAdapter = (ArrayAdapter) strokeUnitSpinner.getAdapter();
        strokeUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter flowUnitAdapter = (ArrayAdapter) flowUnitSpinner.getAdapter();
        flowUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter fluidVelocityUnitAdapter = (ArrayAdapter) fluidVelocityUnitSpinner.getAdapter();
        fluidVelocityUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Each saved unit string is turned back into a position in that spinner's list. The
        // defaults (kg, mm/s, l/min, s, mm, l, bar) apply when nothing is saved yet. A new
        // selection runs that spinner's listener, which redraws and writes the unit back through
        // saveInDB.
        forceUnitSpinner.setSelection(forceUnitAdapter.getPosition(
                sharedPreferences.getString("forceUnit", "kg")));
        netForceUnitSpinner.setSelection(netForceUnitAdapter.getPosition(
                sharedPreferences.getString("netForceUnit", "kg")));
        speedUnitSpinner.setSelection(speedUnitAdapter.getPosition(
                sharedPreferences.getString("speedUnit", "mm/s")));
        outflowUnitSpinner.setSelection(outFlowUnitAdapter.getPosition(
                sharedPreferences.getString("outFlowUnit", "l/min")));
        timeUnitSpinner.setSelection(timeUnitAdapter.getPosition(
                sharedPreferences.getString("timeUnit", "s")));
        pipeDiameterUnitSpinner.setSelection(lengthUnitAdapter.getPosition(
                sharedPreferences.getString("pipeDiameterUnit", "mm")));
        volumeUnitSpinner.setSelection(volumeUnitAdapter.getPosition(
                sharedPreferences.getString("volumeUnit", "l")));
        bucklingForceUnitSpinner.setSelection(bucklingForceUnitAdapter.getPosition(
                sharedPreferences.getString("bucklingForceUnit", "kg")));
        borePressureUnitSpinner.setSelection(borePressureUnitAdapter.getPosition(
                sharedPreferences.getString("pressureUnit", "bar")));
        rodPressureUnitSpinner.setSelection(rodPressureUnitAdapter.getPosition(
                sharedPreferences.getString("backPressureUnit", "bar")));
        boreDiameterUnitSpinner.setSelection(boreDiameterUnitAdapter.getPosition(
                sharedPreferences.getString("boreDiameterUnit", "mm")));
        rodDiameterUnitSpinner.setSelection(rodDiameterUnitAdapter.getPosition(
                sharedPreferences.getString("rodDiameterUnit", "mm")));
        strokeUnitSpinner.setSelection(strokeUnitAdapter.getPosition(sharedPreferences.getString(
                "strokeUnit", "mm")));
        flowUnitSpinner.setSelection(flowUnitAdapter.getPosition(sharedPreferences.getString(
                "flowUnit", "l/min")));
        fluidVelocityUnitSpinner.setSelection(fluidVelocityUnitAdapter.getPosition(
                sharedPreferences.getString("fluidSpeedUnit","mm/s")));

        // Rounding up makes the slider land on or just above the model value. For example a 50 mm
        // bore gives 50*50000/550 = 4545.45, which becomes 4546 and maps back to 50.006 mm, where
        // truncation would give 49.995 mm. A changed progress runs the slider listener, which
        // replaces the model value with the one mapped from the progress.
        updateSeekBarProgress(borePressureSeekBar, (float)Math.ceil(
                ((boreReliefForCylinder.getPressure() - borePressureMinSeekBar)*seekBarResolution/(
                        borePressureMaxSeekBar - borePressureMinSeekBar))));
        updateSeekBarProgress(rodPressureSeekBar, (float)Math.ceil(
                ((rodReliefForCylinder.getPressure() - rodPressureMinSeekBar)*seekBarResolution/(
                        rodPressureMaxSeekBar - rodPressureMinSeekBar))));
        updateSeekBarProgress(boreDiameterSeekBar, (float)Math.ceil(
                ((cylinder.getBoreDiameter() - boreDiameterMinSeekBar)*seekBarResolution/(
                        boreDiameterMaxSeekBar - boreDiameterMinSeekBar))));
        updateSeekBarProgress(rodDiameterSeekBar, (float)Math.ceil(
                ((cylinder.getRodDiameter() - rodDiameterMinSeekBar)*seekBarResolution/(
                        rodDiameterMaxSeekBar - rodDiameterMinSeekBar))));
        updateSeekBarProgress(strokeSeekBar, (float)Math.ceil(
                ((cylinder.getStroke() - strokeMinSeekBar)*seekBarResolution/(
                        strokeMaxSeekBar - strokeMinSeekBar))));
        updateSeekBarProgress(flowSeekBar, (float)Math.ceil(
                ((flowMeterForCylinder.getFlow() - flowMinSeekBar)*seekBarResolution/(
                        flowMaxSeekBar - flowMinSeekBar))));
        updateSeekBarProgress(fluidVelocitySeekBar, (float)Math.ceil(
                ((fluidForCylinder.getFluidVelocity() - fluidVelocityMinSeekBar)*seekBarResolution/(
                        fluidVelocityMaxSeekBar - fluidVelocityMinSeekBar))));
        // The safety factor alone is not rounded up. For 3.5 the product (3.5-1)*50000/4 = 31250
        // is already whole.
        updateSeekBarProgress(safetyFactorSeekBar,
                (cylinder.getSafetyFactor() - safetyFactorMinSeekBar)*seekBarResolution/(
                        safetyFactorMaxSeekBar - safetyFactorMinSeekBar));

        // The safety factor label is written directly. This way it is shown even when the progress
        // above did not change and so raised no listener call that would have drawn it.
        TextViewLocal.updateTextViewGray(
                getResources().getString(R.string.bucklingsafetyfactor),
                bucklingSafetyFactorSlideCompoundCard.getCardNameTextView(), safetyFactorInputTextView,
                cylinder.getSafetyFactor(), getContext());

        // A final full pass, so the screen is current even when no listener ran during the steps
        // above.
        cylinderBuckle();
        calculationLoop();
        imageLoop();
    }

    /**
     * All eight buttons are set on every call, so the old pressed image is always replaced. At
     * most one button shows its pressed image, the one whose guide load matches the cylinder.
     */
    private strictfp void imageLoop(){
        if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.GUIDEDLOADFRONT)){
            guidedLoadFrontButton.setImageResource(R.drawable.guided_load_front_pressed);
        } else {
            guidedLoadFrontButton.setImageResource(R.drawable.guided_load_front);
        }
        if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.GUIDEDLOADREAR)){
            guidedLoadRearButton.setImageResource(R.drawable.guided_load_rear_pressed);
        } else {
            guidedLoadRearButton.setImageResource(R.drawable.guided_load_rear);
        }
        if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.PIVOTEDGUIDEDLOADFRONT)){
            pivotedGuidedLoadFrontButton.setImageResource(R.drawable.pivoted_guided_load_front_pressed);
        } else {
            pivotedGuidedLoadFrontButton.setImageResource(R.drawable.pivoted_guided_load_front);
        }
        if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.PIVOTEDGUIDEDLOADREAR)){
            pivotedGuidedLoadRearButton.setImageResource(R.drawable.pivoted_guided_load_rear_pressed);
        } else {
            pivotedGuidedLoadRearButton.setImageResource(R.drawable.pivoted_guided_load_rear);
        }
        if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.UNGUIDEDLOADFRONT)){
            unguidedLoadFrontButton.setImageResource(R.drawable.unguided_load_front_pressed);
        } else {
            unguidedLoadFrontButton.setImageResource(R.drawable.unguided_load_front);
        }
        if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.UNGUIDEDLOADREAR)){
            unguidedLoadRearButton.setImageResource(R.drawable.unguided_load_rear_pressed);
        } else {
            unguidedLoadRearButton.setImageResource(R.drawable.unguided_load_rear);
        }
        if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.CENTERTRUNNION)){
            centerTrunnionButton.setImageResource(R.drawable.trunnion_pressed);
        } else {
            centerTrunnionButton.setImageResource(R.drawable.trunnion);
        }
        if (cylinder.getCylinderGuideLoad().equals(CylinderGuideLoad.GUIDEDPIVOTEDLOADPIVOTEDREAR)){
            guidedPivotedLoadPivotedRear.setImageResource(R.drawable.guided_pivoted_load_pivoted_rear_pressed);
        } else {
            guidedPivotedLoadPivotedRear.setImageResource(R.drawable.guided_pivoted_load_pivoted_rear);
        }
    }


    /**
     * Recomputes every result from the model objects, so it can be called after any single input
     * change. It reads the selected item of every output spinner, which must already be set. It
     * ends with fluidVelocityCheck and then updateMessage, so all three warning fields are current
     * when the message line is drawn.
     */
    private strictfp void calculationLoop(){

        imageLoop();

        // Push force uses only the bore pressure and the bore diameter. CylinderBehaviour returns
        // it in kg, and kgToX converts it to the force spinner's unit.
        TextViewLocal.updateTextView(pushingForceTextView,
                ForceUnits.kgToX(forceUnitSpinner.getSelectedItem().toString(),
                CylinderBehaviour.getExtensionForce(boreReliefForCylinder.getPressure(),
                        cylinder.getBoreDiameter(),
                        Constants.GRAVITATIONALCONSTANT)));

        // Pull force acts on the ring area between bore and rod, so it uses the rod side pressure
        // and both diameters. It is converted with the same force spinner as the push force.
        TextViewLocal.updateTextView(pullingForceTextView,
                ForceUnits.kgToX(forceUnitSpinner.getSelectedItem().toString(),
                CylinderBehaviour.getRetractionForce(
                        rodReliefForCylinder.getPressure(),
                        cylinder.getBoreDiameter(),
                        cylinder.getRodDiameter(),
                        Constants.GRAVITATIONALCONSTANT)));

        // Net force combines the bore and rod pressures across both diameters. It uses its own
        // unit spinner, separate from the push and pull forces.
        netForce = ForceUnits.kgToX(netForceUnitSpinner.getSelectedItem().toString(),
                CylinderBehaviour.getNettForce(
                        boreReliefForCylinder.getPressure(),
                        rodReliefForCylinder.getPressure(),
                        cylinder.getBoreDiameter(),
                        cylinder.getRodDiameter(),
                        Constants.GRAVITATIONALCONSTANT));

        // A positive result is a net push, anything else a net pull shown as a positive number.
        // For example -120 shows push 0 and pull 120, and exactly 0 goes to the pull branch.
        if (netForce > 0) {
            TextViewLocal.updateTextView(nettPushForceTextView,
                    netForce);
            TextViewLocal.updateTextView(nettPullForceTextView,
                    0);
        } else {
            TextViewLocal.updateTextView(nettPushForceTextView,
                    0);
            TextViewLocal.updateTextView(nettPullForceTextView,
                    netForce*-1);
        }

        // Buckling force uses rod diameter, stroke, safety factor and mounting, and is shown in
        // the buckling spinner's unit. cylinderBuckle compares this same value with the push
        // force.
        TextViewLocal.updateTextView(bucklingTextView,(ForceUnits.kgToX(
                bucklingForceUnitSpinner.getSelectedItem().toString(),
                CylinderBehaviour.getBucklingForce(cylinder.getRodDiameter(),
                        cylinder.getStroke(),
                        cylinder.getSafetyFactor(),
                        cylinder.getCylinderGuideLoad()))));

        // Both travel times are in seconds before sToX and share the time spinner. Extension
        // depends on flow, bore and stroke, retraction also on the rod diameter.
        TextViewLocal.updateTextView(boreTimeTextView,
                TimeUnits.sToX(timeUnitSpinner.getSelectedItem().toString(),
                CylinderBehaviour.getExtensionTime(flowMeterForCylinder.getFlow(),
                        cylinder.getBoreDiameter(),
                        cylinder.getStroke())));

        TextViewLocal.updateTextView(rodTimeTextView,
                TimeUnits.sToX(timeUnitSpinner.getSelectedItem().toString(),
                CylinderBehaviour.getRetractionTime(flowMeterForCylinder.getFlow(),
                        cylinder.getBoreDiameter(),
                        cylinder.getRodDiameter(),
                        cylinder.getStroke())));

        // Speeds in mm/s before conversion. Extension uses the full bore, retraction also the rod
        // diameter.
        TextViewLocal.updateTextView(boreVelocityTextView,
                SpeedUnits.mmpsToX(speedUnitSpinner.getSelectedItem().toString(),
                CylinderBehaviour.getExtensionVelocity(flowMeterForCylinder.getFlow(),
                        cylinder.getBoreDiameter())));

        TextViewLocal.updateTextView(rodVelocityTextView,
                SpeedUnits.mmpsToX(speedUnitSpinner.getSelectedItem().toString(),
                CylinderBehaviour.getRetractionVelocity(flowMeterForCylinder.getFlow(),
                        cylinder.getBoreDiameter(),
                        cylinder.getRodDiameter())));

        // Pipe size for each side is derived from the flow that side carries and the chosen fluid
        // velocity in mm/s. Both results share the pipe diameter unit spinner.
        TextViewLocal.updateTextView(borePipeDiameterTextView,
                LengthUnits.mmToX(pipeDiameterUnitSpinner.getSelectedItem().toString(),
                Conduit.getPipeDiameter(
                        CylinderBehaviour.getBoreFlow(
                                flowMeterForCylinder.getFlow(),
                                cylinder.getBoreDiameter(),
                                cylinder.getRodDiameter()),
                        fluidForCylinder.getFluidVelocity())));

        TextViewLocal.updateTextView(rodPipeDiameterTextView,
                LengthUnits.mmToX(pipeDiameterUnitSpinner.getSelectedItem().toString(),
                pipeForCylinder.getPipeDiameter(
                        CylinderBehaviour.getRodFlow(
                                flowMeterForCylinder.getFlow(),
                                cylinder.getBoreDiameter(),
                                cylinder.getRodDiameter()),
                        fluidForCylinder.getFluidVelocity())));

        // Outflow in l/min from each side, converted with the outflow spinner. These are the same
        // flows used for the pipe sizes above.
        TextViewLocal.updateTextView(boreOutflowTextView,
                FlowUnits.lpmToX(outflowUnitSpinner.getSelectedItem().toString(),
                CylinderBehaviour.getBoreFlow(
                        flowMeterForCylinder.getFlow(),
                        cylinder.getBoreDiameter(),
                        cylinder.getRodDiameter())));

        TextViewLocal.updateTextView(rodOutflowTextView,
                FlowUnits.lpmToX(outflowUnitSpinner.getSelectedItem().toString(),
                CylinderBehaviour.getRodFlow(
                        flowMeterForCylinder.getFlow(),
                        cylinder.getBoreDiameter(),
                        cylinder.getRodDiameter())));

        // Volumes in litres before conversion. The rod side volume also depends on the rod
        // diameter.
        TextViewLocal.updateTextView(boreVolumeTextView,
                VolumeUnits.lToX(volumeUnitSpinner.getSelectedItem().toString(),
                CylinderBehaviour.getBoreVolume(cylinder.getBoreDiameter(),
                        cylinder.getStroke())));

        TextViewLocal.updateTextView(rodVolumeTextView,
                VolumeUnits.lToX(volumeUnitSpinner.getSelectedItem().toString(),
                CylinderBehaviour.getRodVolume(
                        cylinder.getBoreDiameter(),
                        cylinder.getRodDiameter(),
                        cylinder.getStroke())));

        // getRatio returns a pair: index 0 is shown for the bore side and index 1 for the rod
        // side.
        TextViewLocal.updateTextView(boreRatioTextView,
                CylinderBehaviour.getRatio(cylinder.getBoreDiameter(),
                        cylinder.getRodDiameter())[0]);

        TextViewLocal.updateTextView(rodRatioTextView,
                CylinderBehaviour.getRatio(cylinder.getBoreDiameter(),
                        cylinder.getRodDiameter())[1]);


        // fluidVelocityCheck reads the bore pressure, so it runs after any input change. It must
        // come before updateMessage so that the velocity warning shown is the current one.
        fluidVelocityCheck();
        updateMessage();
    }

    /**
     * initialize runs again on every resume, so the saved units and the three saved inputs are
     * read again. Bore pressure, diameters, stroke and flow keep their in-memory values.
     */
    @Override
    public strictfp void onResume() {
        super.onResume();

        initialize(preferences);
    }

    /**
     * Each button changes its model value in the card's displayed unit, then moves the slider.
     * When the progress changes, the slider listener remaps the value from the progress and runs
     * the redraw, buckle test and diameter clamp. If the progress does not change, no listener
     * runs and nothing is redrawn.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A step is one whole display unit, not one slider step. The value is converted to the
            // selected unit, 1 is added, and it is converted back to bar. In bar, 100 becomes 101.
            // In a unit ten times larger than bar, the model moves by ten bar.
            if (view == borePressureButtonIncrement){
                if(boreReliefForCylinder.getPressure() >= borePressureMaxSeekBar){
                    boreReliefForCylinder.setPressure(borePressureMaxSeekBar);
                } else {
                    boreReliefForCylinder.setPressure(
                            PressureUnits.xToBar(
                                    borePressureUnitSpinner.getSelectedItem().toString(),
                                    PressureUnits.barToX(
                                            borePressureUnitSpinner.getSelectedItem().toString(),
                                            boreReliefForCylinder.getPressure())+1));
                }
                // For example 101 bar gives progress 101*50000/500 = 10100. A value past 500 bar
                // gives a progress past the bar's maximum, which the SeekBar limits to 50000, so
                // the listener sets 500 bar.
                updateSeekBarProgress(borePressureSeekBar, (boreReliefForCylinder.getPressure() -
                        borePressureMinSeekBar)*seekBarResolution/(
                                borePressureMaxSeekBar - borePressureMinSeekBar));
            }
            // Same one-unit step downwards. At or below the 0 bar minimum the value is held at 0.
            if (view == borePressureButtonDecrement){
                if(boreReliefForCylinder.getPressure() <= borePressureMinSeekBar){
                    boreReliefForCylinder.setPressure(borePressureMinSeekBar);
                } else {
                    boreReliefForCylinder.setPressure(
                            PressureUnits.xToBar(
                                    borePressureUnitSpinner.getSelectedItem().toString(),
                                    PressureUnits.barToX(
                                            borePressureUnitSpinner.getSelectedItem().toString(),
                                            boreReliefForCylinder.getPressure())-1));
                }
                updateSeekBarProgress(borePressureSeekBar, (boreReliefForCylinder.getPressure() -
                        borePressureMinSeekBar)*seekBarResolution/(
                        borePressureMaxSeekBar - borePressureMinSeekBar));
            }
            // Rod pressure is one of the three saved inputs, so every button press also writes it.
            if (view == rodPressureButtonIncrement){
                if(rodReliefForCylinder.getPressure() >= rodPressureMaxSeekBar){
                    rodReliefForCylinder.setPressure(rodPressureMaxSeekBar);
                } else {
                    rodReliefForCylinder.setPressure(
                            PressureUnits.xToBar(
                                    rodPressureUnitSpinner.getSelectedItem().toString(),
                                    PressureUnits.barToX(
                                            rodPressureUnitSpinner.getSelectedItem().toString(),
                                            rodReliefForCylinder.getPressure())+1));
                }
                updateSeekBarProgress(rodPressureSeekBar, (rodReliefForCylinder.getPressure() -
                        rodPressureMinSeekBar)*seekBarResolution/(
                        rodPressureMaxSeekBar - rodPressureMinSeekBar));
                // The save comes after setProgress, so it stores the value the slider listener
                // mapped from the progress.
                saveInDB("backPressure", ""+rodReliefForCylinder.getPressure());
            }
            if (view == rodPressureButtonDecrement){
                if(rodReliefForCylinder.getPressure() <= rodPressureMinSeekBar){
                    rodReliefForCylinder.setPressure(rodPressureMinSeekBar);
                } else {
                    rodReliefForCylinder.setPressure(
                            PressureUnits.xToBar(
                                    rodPressureUnitSpinner.getSelectedItem().toString(),
                                    PressureUnits.barToX(
                                            rodPressureUnitSpinner.getSelectedItem().toString(),
                                            rodReliefForCylinder.getPressure())-1));
                }
                updateSeekBarProgress(rodPressureSeekBar, (rodReliefForCylinder.getPressure() -
                        rodPressureMinSeekBar)*seekBarResolution/(
                        rodPressureMaxSeekBar - rodPressureMinSeekBar));
                saveInDB("backPressure", ""+rodReliefForCylinder.getPressure());
            }
            // There is no rod check here. A bore that ends up at or below the rod is caught by the
            // clamp in the bore slider listener, which setProgress runs.
            if (view == boreDiameterIncrementButton){
                if(cylinder.getBoreDiameter() >= boreDiameterMaxSeekBar){
                    cylinder.setBoreDiameter(boreDiameterMaxSeekBar);
                } else {
                    cylinder.setBoreDiameter(
                            LengthUnits.xTomm(
                                    boreDiameterUnitSpinner.getSelectedItem().toString(),
                                    LengthUnits.mmToX(
                                            boreDiameterUnitSpinner.getSelectedItem().toString(),
                                            cylinder.getBoreDiameter())+1));
                }
                updateSeekBarProgress(boreDiameterSeekBar, (cylinder.getBoreDiameter() -
                        boreDiameterMinSeekBar)*seekBarResolution/(
                        boreDiameterMaxSeekBar - boreDiameterMinSeekBar));
            }
            // Stepping the bore down toward the rod is also handled by the listener's clamp, not
            // here.
            if (view == boreDiameterDecrementButton){
                if(cylinder.getBoreDiameter() <= boreDiameterMinSeekBar){
                    cylinder.setBoreDiameter(boreDiameterMinSeekBar);
                } else {
                    cylinder.setBoreDiameter(
                            LengthUnits.xTomm(
                                    boreDiameterUnitSpinner.getSelectedItem().toString(),
                                    LengthUnits.mmToX(
                                            boreDiameterUnitSpinner.getSelectedItem().toString(),
                                            cylinder.getBoreDiameter())-1));
                }
                updateSeekBarProgress(boreDiameterSeekBar, (cylinder.getBoreDiameter() -
                        boreDiameterMinSeekBar)*seekBarResolution/(
                        boreDiameterMaxSeekBar - boreDiameterMinSeekBar));
            }
            // One whole display unit of stroke per press. In mm, 50 becomes 51, which is progress
            // 51*50000/2500 = 1020.
            if(view == strokeIncrementButton){
                if(cylinder.getStroke() >= strokeMaxSeekBar){
                    cylinder.setStroke(strokeMaxSeekBar);
                } else {
                    cylinder.setStroke(LengthUnits.xTomm(
                            strokeUnitSpinner.getSelectedItem().toString(),
                            LengthUnits.mmToX(
                                    strokeUnitSpinner.getSelectedItem().toString(),
                                    cylinder.getStroke())+1));
                }
                updateSeekBarProgress(strokeSeekBar, (cylinder.getStroke() -
                        strokeMinSeekBar)*seekBarResolution/(
                        strokeMaxSeekBar - strokeMinSeekBar));
            }
            if(view == strokeDecrementButton){
                if(cylinder.getStroke() <= strokeMinSeekBar){
                    cylinder.setStroke(strokeMinSeekBar);
                } else {
                    cylinder.setStroke(LengthUnits.xTomm(
                        strokeUnitSpinner.getSelectedItem().toString(),
                        LengthUnits.mmToX(
                                strokeUnitSpinner.getSelectedItem().toString(),
                                cylinder.getStroke()) - 1));
                }
                updateSeekBarProgress(strokeSeekBar, (cylinder.getStroke() -
                        strokeMinSeekBar)*seekBarResolution/(
                        strokeMaxSeekBar - strokeMinSeekBar));
            }
            // Flow steps one display unit at a time. In l/min, 10 becomes 11, which is progress
            // 11*50000/300 = 1833.33, truncated to 1833. That maps back to about 10.998 l/min.
            if(view == flowIncrementButton){
                if(flowMeterForCylinder.getFlow() >= flowMaxSeekBar){
                    flowMeterForCylinder.setFlow(flowMaxSeekBar);
                } else {
                    flowMeterForCylinder.setFlow(
                            FlowUnits.xTolpmin(
                                    flowUnitSpinner.getSelectedItem().toString(),
                                    FlowUnits.lpmToX(
                                            flowUnitSpinner.getSelectedItem().toString(),
                                            flowMeterForCylinder.getFlow())+1));
                }
                updateSeekBarProgress(flowSeekBar, (flowMeterForCylinder.getFlow() -
                        flowMinSeekBar)*seekBarResolution/(
                        flowMaxSeekBar - flowMinSeekBar));
            }
            if(view == flowDecrementButton){
                if(flowMeterForCylinder.getFlow() <= flowMinSeekBar){
                    flowMeterForCylinder.setFlow(flowMinSeekBar);
                } else {
                    flowMeterForCylinder.setFlow(
                            FlowUnits.xTolpmin(
                                    flowUnitSpinner.getSelectedItem().toString(),
                                    FlowUnits.lpmToX(
                                            flowUnitSpinner.getSelectedItem().toString(),
                                            flowMeterForCylinder.getFlow())-1));
                }
                updateSeekBarProgress(flowSeekBar, (flowMeterForCylinder.getFlow() -
                        flowMinSeekBar)*seekBarResolution/(
                        flowMaxSeekBar - flowMinSeekBar));
            }
            // The rod's upper limit is the current bore diameter, not the 550 mm slider maximum. A
            // rod already equal to or above the bore is set to the bore diameter, and the slider
            // listener's check then runs on the new progress.
            if(view == rodDiameterIncrementButton){
                if(cylinder.getRodDiameter() >= cylinder.getBoreDiameter()){
                    cylinder.setRodDiameter(cylinder.getBoreDiameter());
                } else {
                    cylinder.setRodDiameter(
                            LengthUnits.xTomm(
                                    rodDiameterUnitSpinner.getSelectedItem().toString(),
                                    LengthUnits.mmToX(
                                            rodDiameterUnitSpinner.getSelectedItem().toString(),
                                            cylinder.getRodDiameter())+1));
                }
                updateSeekBarProgress(rodDiameterSeekBar, (cylinder.getRodDiameter() -
                        rodDiameterMinSeekBar)*seekBarResolution/(
                        rodDiameterMaxSeekBar - rodDiameterMinSeekBar));
            }
            // Only the 0 mm minimum is checked when stepping down, since a smaller rod cannot pass
            // the bore.
            if(view == rodDiameterDecrementButton){
                if(cylinder.getRodDiameter() <= rodDiameterMinSeekBar){
                    cylinder.setRodDiameter(rodDiameterMinSeekBar);
                } else {
                    cylinder.setRodDiameter(
                            LengthUnits.xTomm(
                                    rodDiameterUnitSpinner.getSelectedItem().toString(),
                                    LengthUnits.mmToX(
                                            rodDiameterUnitSpinner.getSelectedItem().toString(),
                                            cylinder.getRodDiameter())-1));
                }
                updateSeekBarProgress(rodDiameterSeekBar, (cylinder.getRodDiameter() -
                        rodDiameterMinSeekBar)*seekBarResolution/(
                        rodDiameterMaxSeekBar - rodDiameterMinSeekBar));
            }
            // Fluid velocity steps one display unit. In mm/s, 4001 becomes 4002, which is progress
            // (4002-3500)*50000/4000 = 6275.
            if(view == fluidVelocityIncrementButton){
                if(fluidForCylinder.getFluidVelocity() >= fluidVelocityMaxSeekBar){
                    fluidForCylinder.setFluidVelocity(fluidVelocityMaxSeekBar);
                } else {
                    fluidForCylinder.setFluidVelocity(
                         SpeedUnits.xTommps(
                            fluidVelocityUnitSpinner.getSelectedItem().toString(),
                            SpeedUnits.mmpsToX(
                                    fluidVelocityUnitSpinner.getSelectedItem().toString(),
                                    fluidForCylinder.getFluidVelocity())+1));
                }
                updateSeekBarProgress(fluidVelocitySeekBar, (fluidForCylinder.getFluidVelocity() -
                        fluidVelocityMinSeekBar)*seekBarResolution/(
                        fluidVelocityMaxSeekBar - fluidVelocityMinSeekBar));
                saveInDB("fluidVelocity",""+fluidForCylinder.getFluidVelocity());
            }
            if(view == fluidVelocityDecrementButton){
                if(fluidForCylinder.getFluidVelocity() <= fluidVelocityMinSeekBar){
                    fluidForCylinder.setFluidVelocity(fluidVelocityMinSeekBar);
                } else {
                    fluidForCylinder.setFluidVelocity(
                            SpeedUnits.xTommps(
                                    fluidVelocityUnitSpinner.getSelectedItem().toString(),
                                    SpeedUnits.mmpsToX(
                                            fluidVelocityUnitSpinner.getSelectedItem().toString(),
                                            fluidForCylinder.getFluidVelocity())-1));
                }
                updateSeekBarProgress(fluidVelocitySeekBar, (fluidForCylinder.getFluidVelocity() -
                        fluidVelocityMinSeekBar)*seekBarResolution/(
                        fluidVelocityMaxSeekBar - fluidVelocityMinSeekBar));
                saveInDB("fluidVelocity",""+fluidForCylinder.getFluidVelocity());
            }
            // The safety factor moves by 0.1 in its own value, with no unit conversion. For
            // example 3.5 becomes 3.6, which is progress 2.6*50000/4 = 32500.
            if(view == safetyFactorIncrementButton){
                if(cylinder.getSafetyFactor() >= safetyFactorMaxSeekBar){
                    cylinder.setSafetyFactor(safetyFactorMaxSeekBar);
                } else {
                    cylinder.setSafetyFactor(cylinder.getSafetyFactor() + 0.1f);
                }
                updateSeekBarProgress(safetyFactorSeekBar, (cylinder.getSafetyFactor() -
                        safetyFactorMinSeekBar)*seekBarResolution/(
                        safetyFactorMaxSeekBar - safetyFactorMinSeekBar));
                saveInDB("safetyFactor",""+cylinder.getSafetyFactor());
            }
            // At or below 1 the factor is held at 1. Otherwise 0.1 is taken off.
            if(view == safetyFactorDecrementButton){
                if(cylinder.getSafetyFactor() <= safetyFactorMinSeekBar){
                    cylinder.setSafetyFactor(safetyFactorMinSeekBar);
                } else {
                    cylinder.setSafetyFactor(cylinder.getSafetyFactor() - 0.1f);
                }
                updateSeekBarProgress(safetyFactorSeekBar, (cylinder.getSafetyFactor() -
                        safetyFactorMinSeekBar)*seekBarResolution/(
                        safetyFactorMaxSeekBar - safetyFactorMinSeekBar));
                saveInDB("safetyFactor",""+cylinder.getSafetyFactor());
            }
        }
    };

    /**
     * Every key here is stored as a string, including numbers. initialize parses them back. commit
     * writes to the CylinderPref file at once on the calling thread, so each slider release,
     * button press or spinner change touches storage.
     */
    public strictfp void saveInDB(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
