/*
 * Lets the user set the inputs of a hydraulic motor (flow, speed, supply and return pressure,
 * fluid velocity, mechanical and volumetric efficiency) on cards that each combine a bar, +/-
 * buttons and a units spinner, and shows the derived displacement, torque, output power and line
 * diameter. Buttons and bars write into shared model objects; a button click only moves its bar,
 * and the bar's progress listener then refreshes the card text and reruns calculationLoop for
 * every output. onCreate seeds flow and speed once, onCreateView wires every view before calling
 * initialize, and onResume calls initialize again. Return pressure, fluid velocity, both
 * efficiencies and every chosen unit persist as strings in the "MotorPref" preferences.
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
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.behavious.MotorBehaviour;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.Conduit;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.FlowMeter;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.Fluid;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.Motor;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.ReliefValve;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.ui.SlideCompoundCard;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.AngularSpeedUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.DisplacementUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.FlowUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.LengthUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.PowerUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.PressureUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.SpeedUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.TorqueUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.util.TextViewLocal;

/**
 * Fragment handling the Motor calculations.
 */
public class FragmentMotor extends Fragment {

    /**
     * Integer step count that every bar runs over, from 0 to this value. A field maps onto it
     * linearly through its own min/max, so one step is (max - min) / 50000: 0.006 for flow, 0.09
     * for speed, 0.01 for supply pressure, 0.06 for fluid velocity and 0.001 for either
     * efficiency.
     */
    private final int seekBarResolution = 50000;
    /**
     * The model objects are created with the fragment and held in final fields, so they outlive
     * any single view hierarchy; values typed in before a view is rebuilt remain here for
     * initialize and the bars to read back.
     */
    private final FlowMeter flowMeterForMotor = new FlowMeter();
    private final Motor motor = new Motor();
    private final ReliefValve reliefValveForMotor = new ReliefValve();
    /**
     * Holds the return (back) pressure. It is paired with reliefValveForMotor, which holds the
     * supply pressure; the two bar listeners keep the return value at or below the supply value.
     */
    private final ReliefValve returnReliefValveForMotor = new ReliefValve();
    /**
     * Used only by calculationLoop, which passes flow and fluid velocity to getPipeDiameter to get
     * the line diameter it displays.
     */
    private final Conduit pipesForMotor = new Conduit();
    private final Fluid fluid = new Fluid();
    /**
     * Opened in onCreateView from "MotorPref" and reused by initialize on every resume, so
     * onResume relies on onCreateView having run first.
     */
    SharedPreferences preferences;
    /**
     * Single editor shared by every saveInDB call; each call commits at once, so no batched edits
     * are left pending.
     */
    SharedPreferences.Editor editor;
    private Button flowIncrementButton, flowDecrementButton;
    private Button speedIncrementButton, speedDecrementButton;
    private Button pressureIncrementButton, pressureDecrementButton;
    private Button returnPressureIncrementButton, returnPressureDecrementButton;
    private Button fluidVelocityIncrementButton, fluidVelocityDecrementButton;
    private Button mechanicalEfficiencyIncrementButton, mechanicalEfficiencyDecrementButton;
    private Button volumetricEfficiencyIncrementButton, volumetricEfficiencyDecrementButton;
    private SlideCompoundCard flowSlideCompoundCard, speedSlideCompoundCard, supplyPressureSlideCompoundCard,
            returnPressureSlideCompoundCard, fluidVelocitySlideCompoundCard, mechanicalEfficiencySlideCompoundCard,
            volumetricEfficiencySlideCompoundCard;
    /**
     * Range of each field in the models' stored units, the values the *ToX conversions take as
     * input. Every progress formula divides by max - min, so no pair may be equal. Efficiencies
     * run 50..100, fluid velocity 3000..6000, and the pressures 0..500 (supply) and 0..350
     * (return).
     */
    private float flowMinSeekBar = 0, speedMinSeekBar = 0, pressureMinSeekBar = 0, returnPressureMinSeekBar = 0,
            fluidVelocityMinSeekBar = 3000, mechanicalEfficiencyMinSeekBar = 50,
            volumetricEfficiencyMinSeekBar = 50, flowMaxSeekBar = 300, speedMaxSeekBar = 4500,
            pressureMaxSeekBar = 500, returnPressureMaxSeekBar = 350, fluidVelocityMaxSeekBar = 6000,
            mechanicalEfficiencyMaxSeekBar = 100, volumetricEfficiencyMaxSeekBar = 100;
    private Spinner flowSpinner, speedSpinner, pressureSpinner, backPressureSpinner, fluidSpeedSpinner;
    private SeekBar flowSeekBar, speedSeekBar, pressureSeekBar, returnPressureSeekBar, fluidVelocitySeekBar,
            mechanicalEfficiencySeekBar, volumetricEfficiencySeekBar;
    private TextView flowInputTextView, speedInputTextView, pressureInputTextView, returnPressureInputTextView,
            fluidVelocityInputTextView, mechanicalEfficiencyInputTextView, volumetricEfficiencyInputTextView;
    private TextView capacityTextView, torqueTextView, powerTextView, diameterTextView;
    private Spinner capacitySpinner, torqueSpinner, powerSpinner, diameterSpinner;
    /**
     * The message line under the outputs is lineMessage followed by pressureMessage.
     * lineVelocityAllowed owns lineMessage; only the two pressure bar listeners set
     * pressureMessage, so a pressure warning stays on screen until one of those bars moves to a
     * valid value.
     */
    private String lineMessage = "", pressureMessage = "";
    private TextView messageTextView;
    /**
     * One listener serves all fourteen +/- buttons and picks the branch by comparing the clicked
     * view with the stored button fields. Each branch changes its model, then moves the bar; when
     * the progress value changes, the bar's own listener rewrites the model from the new progress,
     * refreshes the card and reruns calculationLoop. If the progress stays the same, nothing on
     * screen is refreshed.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == flowIncrementButton) {
                // Once at or past the top of the bar's range, the flow is pinned to the maximum
                // instead of stepped. This keeps the progress computed below within
                // 0..seekBarResolution.
                if (flowMeterForMotor.getFlow() >= flowMaxSeekBar) {
                    flowMeterForMotor.setFlow(flowMaxSeekBar);
                } else {
                    flowMeterForMotor.setFlow(
                            FlowUnits.xTolpmin(flowSpinner.getSelectedItem().toString(),
                                    FlowUnits.lpmToX(flowSpinner.getSelectedItem().toString(), flowMeterForMotor.getFlow()) + 1
                            )
                    );
                }
                // Converts the model value back into bar steps. Example: flow 2 gives (2 - 0) *
                // 50000 / 300 = 333.3, truncated to 333; the bar listener then stores 300 * 333 /
                // 50000 = 1.998. A step that lands past the top, such as 299.5 to 300.5, gives
                // about 50083, which the bar clamps to its maximum, so the listener stores exactly
                // 300.
                updateSeekBarProgress(flowSeekBar, (flowMeterForMotor.getFlow() - flowMinSeekBar) * seekBarResolution / (flowMaxSeekBar - flowMinSeekBar));
            }
            // Mirror of the increment branch: once at or below the minimum the value is pinned
            // there, otherwise one unit of the selected flow unit is taken away. A step that would
            // go below 0 produces negative progress, which the bar clamps to 0.
            if (v == flowDecrementButton) {
                if (flowMeterForMotor.getFlow() <= flowMinSeekBar) {
                    flowMeterForMotor.setFlow(flowMinSeekBar);
                } else {
                    flowMeterForMotor.setFlow(
                            FlowUnits.xTolpmin(flowSpinner.getSelectedItem().toString(),
                                    FlowUnits.lpmToX(flowSpinner.getSelectedItem().toString(), flowMeterForMotor.getFlow()) - 1
                            )
                    );
                }
                updateSeekBarProgress(flowSeekBar, (flowMeterForMotor.getFlow() - flowMinSeekBar) * seekBarResolution / (flowMaxSeekBar - flowMinSeekBar));
            }
            // Speed steps by one unit of whatever angular-speed unit the spinner shows, converting
            // out of and back into the stored unit, so the stored step size depends on the
            // selected unit.
            if (v == speedIncrementButton) {
                if (motor.getSpeed() >= speedMaxSeekBar) {
                    motor.setSpeed(speedMaxSeekBar);
                } else {
                    motor.setSpeed(
                            AngularSpeedUnits.xTorpm(speedSpinner.getSelectedItem().toString(),
                                    AngularSpeedUnits.rpmToX(speedSpinner.getSelectedItem().toString(), motor.getSpeed()) + 1
                            )
                    );
                }
                updateSeekBarProgress(speedSeekBar, (motor.getSpeed() - speedMinSeekBar) * seekBarResolution / (speedMaxSeekBar - speedMinSeekBar));
            }
            if (v == speedDecrementButton) {
                if (motor.getSpeed() <= speedMinSeekBar) {
                    motor.setSpeed(speedMinSeekBar);
                } else {
                    motor.setSpeed(
                            AngularSpeedUnits.xTorpm(speedSpinner.getSelectedItem().toString(),
                                    AngularSpeedUnits.rpmToX(speedSpinner.getSelectedItem().toString(), motor.getSpeed()) - 1
                            )
                    );
                }
                updateSeekBarProgress(speedSeekBar, (motor.getSpeed() - speedMinSeekBar) * seekBarResolution / (speedMaxSeekBar - speedMinSeekBar));
            }
            // Only the 0..500 range is checked here. The rule that supply pressure must stay above
            // return pressure is applied by the supply bar listener, which runs when the progress
            // update below changes the bar.
            if (v == pressureIncrementButton) {
                if (reliefValveForMotor.getPressure() >= pressureMaxSeekBar) {
                    reliefValveForMotor.setPressure(pressureMaxSeekBar);
                } else {
                    reliefValveForMotor.setPressure(
                            PressureUnits.xToBar(pressureSpinner.getSelectedItem().toString(),
                                    PressureUnits.barToX(pressureSpinner.getSelectedItem().toString(), reliefValveForMotor.getPressure()) + 1
                            )
                    );
                }
                updateSeekBarProgress(pressureSeekBar, (reliefValveForMotor.getPressure() - pressureMinSeekBar) * seekBarResolution / (pressureMaxSeekBar - pressureMinSeekBar));
            }
            // Example with supply and return both at 10 bar (and the spinner showing bar): the
            // step lowers supply to 9, the progress becomes 900, and the listener sees 9 <= 10,
            // puts supply back to 10, shows the equal-pressure message and returns the bar to
            // 1000.
            if (v == pressureDecrementButton) {
                if (reliefValveForMotor.getPressure() <= pressureMinSeekBar) {
                    reliefValveForMotor.setPressure(pressureMinSeekBar);
                } else {
                    reliefValveForMotor.setPressure(
                            PressureUnits.xToBar(pressureSpinner.getSelectedItem().toString(),
                                    PressureUnits.barToX(pressureSpinner.getSelectedItem().toString(), reliefValveForMotor.getPressure()) - 1
                            )
                    );
                }
                updateSeekBarProgress(pressureSeekBar, (reliefValveForMotor.getPressure() - pressureMinSeekBar) * seekBarResolution / (pressureMaxSeekBar - pressureMinSeekBar));
            }
            // Example with both pressures at 10 bar: return rises to 11, progress becomes 1571,
            // and the listener maps that to 10.997, which is at or above supply, so return is set
            // to 10 and the bar moves to ceil(1428.57) = 1429. That maps to 10.003, again at or
            // above supply, so the value settles at 10.
            if (v == returnPressureIncrementButton) {
                if (returnReliefValveForMotor.getPressure() >= returnPressureMaxSeekBar) {
                    returnReliefValveForMotor.setPressure(returnPressureMaxSeekBar);
                } else {
                    returnReliefValveForMotor.setPressure(
                            PressureUnits.xToBar(backPressureSpinner.getSelectedItem().toString(),
                                    PressureUnits.barToX(backPressureSpinner.getSelectedItem().toString(),
                                            returnReliefValveForMotor.getPressure()) + 1
                            )
                    );
                }
                updateSeekBarProgress(returnPressureSeekBar, (returnReliefValveForMotor.getPressure() - returnPressureMinSeekBar) * seekBarResolution / (returnPressureMaxSeekBar - returnPressureMinSeekBar));
                // Saving comes after the progress update so the stored value is the one left by
                // the bar listener's correction, 10 rather than 11 in the example above.
                saveInDB("backPressure", "" + returnReliefValveForMotor.getPressure());
            }
            if (v == returnPressureDecrementButton) {
                if (returnReliefValveForMotor.getPressure() <= returnPressureMinSeekBar) {
                    returnReliefValveForMotor.setPressure(returnPressureMinSeekBar);
                } else {
                    returnReliefValveForMotor.setPressure(
                            PressureUnits.xToBar(backPressureSpinner.getSelectedItem().toString(),
                                    PressureUnits.barToX(backPressureSpinner.getSelectedItem().toString(),
                                            returnReliefValveForMotor.getPressure()) - 1
                            )
                    );
                }
                updateSeekBarProgress(returnPressureSeekBar, (returnReliefValveForMotor.getPressure() - returnPressureMinSeekBar) * seekBarResolution / (returnPressureMaxSeekBar - returnPressureMinSeekBar));
                saveInDB("backPressure", "" + returnReliefValveForMotor.getPressure());
            }
            // Fluid velocity steps by one unit of the selected speed unit. Its bar starts at 3000,
            // so progress is measured from that offset: 4001 gives (4001 - 3000) * 50000 / 3000 =
            // 16683.
            if (v == fluidVelocityIncrementButton) {
                if (fluid.getFluidVelocity() >= fluidVelocityMaxSeekBar) {
                    fluid.setFluidVelocity(fluidVelocityMaxSeekBar);
                } else {
                    fluid.setFluidVelocity(SpeedUnits.xTommps(fluidSpeedSpinner.getSelectedItem().toString(),
                            SpeedUnits.mmpsToX(fluidSpeedSpinner.getSelectedItem().toString(),
                                    fluid.getFluidVelocity()) + 1
                    ));
                }
                updateSeekBarProgress(fluidVelocitySeekBar, (fluid.getFluidVelocity() - fluidVelocityMinSeekBar) * seekBarResolution / (fluidVelocityMaxSeekBar - fluidVelocityMinSeekBar));
                // Button changes are saved at once; bar drags for this field are saved only when
                // the touch ends.
                saveInDB("fluidVelocity", "" + fluid.getFluidVelocity());
            }
            if (v == fluidVelocityDecrementButton) {
                if (fluid.getFluidVelocity() <= fluidVelocityMinSeekBar) {
                    fluid.setFluidVelocity(fluidVelocityMinSeekBar);
                } else {
                    fluid.setFluidVelocity(SpeedUnits.xTommps(fluidSpeedSpinner.getSelectedItem().toString(),
                            SpeedUnits.mmpsToX(fluidSpeedSpinner.getSelectedItem().toString(),
                                    fluid.getFluidVelocity()) - 1
                    ));
                }
                updateSeekBarProgress(fluidVelocitySeekBar, (fluid.getFluidVelocity() - fluidVelocityMinSeekBar) * seekBarResolution / (fluidVelocityMaxSeekBar - fluidVelocityMinSeekBar));
                saveInDB("fluidVelocity", "" + fluid.getFluidVelocity());
            }
            // Efficiencies have no unit spinner, so they step by a plain 1 within 50..100.
            // Example: 90 becomes 91, and the progress becomes (91 - 50) * 50000 / 50 = 41000.
            if (v == mechanicalEfficiencyIncrementButton) {
                if (motor.getMechanicalEfficiency() >= mechanicalEfficiencyMaxSeekBar) {
                    motor.setMechanicalEfficiency(mechanicalEfficiencyMaxSeekBar);
                } else {
                    motor.setMechanicalEfficiency(motor.getMechanicalEfficiency() + 1);
                }
                updateSeekBarProgress(mechanicalEfficiencySeekBar, (motor.getMechanicalEfficiency() - mechanicalEfficiencyMinSeekBar) * seekBarResolution / (mechanicalEfficiencyMaxSeekBar - mechanicalEfficiencyMinSeekBar));
                saveInDB("motorMechanicalEfficiency", "" + motor.getMechanicalEfficiency());
            }
            if (v == mechanicalEfficiencyDecrementButton) {
                if (motor.getMechanicalEfficiency() <= mechanicalEfficiencyMinSeekBar) {
                    motor.setMechanicalEfficiency(mechanicalEfficiencyMinSeekBar);
                } else {
                    motor.setMechanicalEfficiency(motor.getMechanicalEfficiency() - 1);
                }
                updateSeekBarProgress(mechanicalEfficiencySeekBar, (motor.getMechanicalEfficiency() - mechanicalEfficiencyMinSeekBar) * seekBarResolution / (mechanicalEfficiencyMaxSeekBar - mechanicalEfficiencyMinSeekBar));
                saveInDB("motorMechanicalEfficiency", "" + motor.getMechanicalEfficiency());
            }
            // Same stepping and saving pattern as mechanical efficiency, stored under its own key.
            if (v == volumetricEfficiencyIncrementButton) {
                if (motor.getVolumetricEfficiency() >= volumetricEfficiencyMaxSeekBar) {
                    motor.setVolumetricEfficiency(volumetricEfficiencyMaxSeekBar);
                } else {
                    motor.setVolumetricEfficiency(motor.getVolumetricEfficiency() + 1);
                }
                updateSeekBarProgress(volumetricEfficiencySeekBar, (motor.getVolumetricEfficiency() - volumetricEfficiencyMinSeekBar) * seekBarResolution / (volumetricEfficiencyMaxSeekBar - volumetricEfficiencyMinSeekBar));
                saveInDB("motorVolumetricEfficiency", "" + motor.getVolumetricEfficiency());
            }
            if (v == volumetricEfficiencyDecrementButton) {
                if (motor.getVolumetricEfficiency() <= volumetricEfficiencyMinSeekBar) {
                    motor.setVolumetricEfficiency(volumetricEfficiencyMinSeekBar);
                } else {
                    motor.setVolumetricEfficiency(motor.getVolumetricEfficiency() - 1);
                }
                updateSeekBarProgress(volumetricEfficiencySeekBar, (motor.getVolumetricEfficiency() - volumetricEfficiencyMinSeekBar) * seekBarResolution / (volumetricEfficiencyMaxSeekBar - volumetricEfficiencyMinSeekBar));
                saveInDB("motorVolumetricEfficiency", "" + motor.getVolumetricEfficiency());
            }
        }
    };

    /**
     * The float is truncated, not rounded, and a change of progress fires the bar's listener with
     * fromUser false, which writes the truncated value back into the model. Example: return
     * pressure 10 becomes progress 1428, which the listener turns into 9.996.
     */
    private void updateSeekBarProgress(SeekBar seekBar, float value) {
        seekBar.setProgress((int) value);
    }

    /**
     * Every bar in this fragment is given seekBarResolution as its maximum. The real range of each
     * field lives in its min/max floats, not in the bar.
     */
    private void setMaxSeekBar(SeekBar seekBar, float maxValue) {
        // The value is cast to int, so a fractional maximum would be truncated; every caller
        // passes seekBarResolution.
        seekBar.setMax((int) maxValue);
    }

    /**
     * Sets the velocity text colour and lineMessage together. calculationLoop shows lineMessage
     * right after this. Thresholds are in mm/s, and the pressure split is in bar.
     */
    private void lineVelocityAllowed(TextView textView, float fluidVelocity) {
        // Thresholds with supply pressure at 150 bar: 4000 or less is flagged low, 5200 is flagged
        // high because the pressure is at most 200 and the velocity is at least 5000. At 250 bar
        // the same 5200 stays gray and clears the message. The 4001 default sits just above the
        // low limit.
        if (fluidVelocity <= 4000) {
            textView.setTextColor(Color.RED);
            lineMessage = getResources().getString(R.string.pressurefluidvelocitylow);
        } else if ((((reliefValveForMotor.getPressure() <= 200) && (fluidVelocity >= 5000)) ||
                (reliefValveForMotor.getPressure() > 200) && (fluidVelocity >= 7000))) {
            // Reached when the velocity is above 4000 and meets the high limit for the current
            // supply-pressure band.
            textView.setTextColor(Color.RED);
            lineMessage = getResources().getString(R.string.pressurefluidvelocityhigh);
        } else {
            // Neither limit applies, so the text returns to gray and lineMessage is emptied; any
            // pressureMessage still shows on its own.
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            lineMessage = "";
        }
    }

    /**
     * Restores persisted settings and units, then syncs every bar and output. It runs from
     * onCreateView and again from onResume, so it must be safe to repeat. Flow, speed and the
     * supply pressure are never read from preferences and keep whatever the model already holds.
     */
    private void initialize(SharedPreferences sharedPreferences) {
        // Stored values are strings written as "" + float, such as "10.0", so parseDouble reads
        // them back; the string defaults apply only while a key is absent.
        returnReliefValveForMotor.setPressure((float) Double.parseDouble(sharedPreferences.getString("backPressure", "10")));
        // The default 4001 sits just above the 4000 low-velocity limit, so a fresh install shows
        // no velocity warning.
        fluid.setFluidVelocity((float) Double.parseDouble(sharedPreferences.getString("fluidVelocity", "4001")));
        motor.setMechanicalEfficiency((float) Double.parseDouble(sharedPreferences.getString("motorMechanicalEfficiency", "90")));
        motor.setVolumetricEfficiency((float) Double.parseDouble(sharedPreferences.getString("motorVolumetricEfficiency", "90")));

        // These casts rely on each spinner already having an ArrayAdapter, set from its entries
        // before this runs; setDropDownViewResource only changes how the open list draws its rows.
        ArrayAdapter capacityArrayAdapter = (ArrayAdapter) capacitySpinner.getAdapter();
        capacityArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter torqueSpinnerAdapter = (ArrayAdapter) torqueSpinner.getAdapter();
        torqueSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter powerArrayAdapter = (ArrayAdapter) powerSpinner.getAdapter();
        powerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter diameterArrayAdapter = (ArrayAdapter) diameterSpinner.getAdapter();
        diameterArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter flowArrayAdapter = (ArrayAdapter) flowSpinner.getAdapter();
        flowArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter speedArrayAdapter = (ArrayAdapter) speedSpinner.getAdapter();
        speedArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter pressureArrayAdapter = (ArrayAdapter) pressureSpinner.getAdapter();
        pressureArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter backPressureArrayAdapter = (ArrayAdapter) backPressureSpinner.getAdapter();
        backPressureArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter fluidSpeedArrayAdapter = (ArrayAdapter) fluidSpeedSpinner.getAdapter();
        fluidSpeedArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // getPosition returns -1 when the saved unit text is not among the adapter's items, so the
        // saved strings must match the array entries exactly.
        capacitySpinner.setSelection(capacityArrayAdapter.getPosition(sharedPreferences.getString("capacityUnit", "cc/rev")));
        torqueSpinner.setSelection(torqueSpinnerAdapter.getPosition(sharedPreferences.getString("torqueUnit", "N.m")));
        powerSpinner.setSelection(powerArrayAdapter.getPosition(sharedPreferences.getString("powerUnit", "kW")));
        diameterSpinner.setSelection(diameterArrayAdapter.getPosition(sharedPreferences.getString("diameterUnit", "mm")));
        flowSpinner.setSelection(flowArrayAdapter.getPosition(sharedPreferences.getString("flowUnit", "l/min")));
        speedSpinner.setSelection(speedArrayAdapter.getPosition(sharedPreferences.getString("speedUnit", "rpm")));
        pressureSpinner.setSelection(pressureArrayAdapter.getPosition(sharedPreferences.getString("pressureUnit", "bar")));
        backPressureSpinner.setSelection(backPressureArrayAdapter.getPosition(sharedPreferences.getString("backPressureUnit", "bar")));
        fluidSpeedSpinner.setSelection(fluidSpeedArrayAdapter.getPosition(sharedPreferences.getString("fluidSpeedUnit", "m/s")));

        // Pushes every model value onto its bar. Each progress change fires that bar's listener,
        // which refreshes its card text from the truncated progress and reruns calculationLoop; a
        // bar whose progress is already equal is not refreshed here.
        updateSeekBarProgress(flowSeekBar, (flowMeterForMotor.getFlow() - flowMinSeekBar) * seekBarResolution / (flowMaxSeekBar - flowMinSeekBar));
        updateSeekBarProgress(speedSeekBar, (motor.getSpeed() - speedMinSeekBar) * seekBarResolution / (speedMaxSeekBar - speedMinSeekBar));
        updateSeekBarProgress(pressureSeekBar, (reliefValveForMotor.getPressure() - pressureMinSeekBar) * seekBarResolution / (pressureMaxSeekBar - pressureMinSeekBar));
        updateSeekBarProgress(returnPressureSeekBar, (returnReliefValveForMotor.getPressure() - returnPressureMinSeekBar) * seekBarResolution / (returnPressureMaxSeekBar - returnPressureMinSeekBar));
        updateSeekBarProgress(fluidVelocitySeekBar, (fluid.getFluidVelocity() - fluidVelocityMinSeekBar) * seekBarResolution / (fluidVelocityMaxSeekBar - fluidVelocityMinSeekBar));
        updateSeekBarProgress(mechanicalEfficiencySeekBar, (motor.getMechanicalEfficiency() - mechanicalEfficiencyMinSeekBar) * seekBarResolution / (mechanicalEfficiencyMaxSeekBar - mechanicalEfficiencyMinSeekBar));
        updateSeekBarProgress(volumetricEfficiencySeekBar, (motor.getVolumetricEfficiency() - volumetricEfficiencyMinSeekBar) * seekBarResolution / (volumetricEfficiencyMaxSeekBar - volumetricEfficiencyMinSeekBar));

        // Run directly so the outputs are current even when none of the progress updates above
        // fired a listener.
        calculationLoop();

        // The efficiency cards are written here as well because their bars may not fire when
        // progress is unchanged; the value is cast to int, so 89.99 shows as 89.
        TextViewLocal.updateTextViewGray(getResources().getString(R.string.volumetricefficiency), volumetricEfficiencySlideCompoundCard.getCardNameTextView(),
                volumetricEfficiencyInputTextView, (int) motor.getVolumetricEfficiency(), getContext());
        TextViewLocal.updateTextViewGray(getResources().getString(R.string.mechanicalefficiency), mechanicalEfficiencySlideCompoundCard.getCardNameTextView(),
                mechanicalEfficiencyInputTextView, (int) motor.getMechanicalEfficiency(), getContext());
    }

    /**
     * Recomputes all four outputs from the current model values and the selected output units,
     * then sets the velocity colour and the message line. Every input listener ends by calling it,
     * and it reads the output spinners, so it must not run before onCreateView has found them.
     */
    private void calculationLoop() {
        // Displacement comes from flow, speed and volumetric efficiency and is converted to the
        // capacity unit; it is computed again inside the torque line below.
        TextViewLocal.updateTextView(capacityTextView, DisplacementUnits.ccprevToX(capacitySpinner.getSelectedItem().toString(),
                MotorBehaviour.getDisplacement(flowMeterForMotor.getFlow(), motor.getSpeed(), motor.getVolumetricEfficiency())));
        // Torque uses the supply minus return pressure pair, the same displacement as above and
        // the mechanical efficiency, converted to the selected torque unit.
        TextViewLocal.updateTextView(torqueTextView, TorqueUnits.nmToX(torqueSpinner.getSelectedItem().toString(),
                MotorBehaviour.getTorque(reliefValveForMotor.getPressure(), returnReliefValveForMotor.getPressure(),
                        MotorBehaviour.getDisplacement(flowMeterForMotor.getFlow(), motor.getSpeed(), motor.getVolumetricEfficiency()), motor.getMechanicalEfficiency())));
        // Output power is taken from flow, both pressures and both efficiencies; it does not
        // depend on speed.
        TextViewLocal.updateTextView(powerTextView, PowerUnits.kwToX(powerSpinner.getSelectedItem().toString(),
                MotorBehaviour.getOutputPower(flowMeterForMotor.getFlow(), reliefValveForMotor.getPressure(),
                        returnReliefValveForMotor.getPressure(), motor.getVolumetricEfficiency(), motor.getMechanicalEfficiency())));
        // Line diameter is derived from flow and fluid velocity only, then converted to the
        // selected length unit.
        TextViewLocal.updateTextView(diameterTextView, LengthUnits.mmToX(diameterSpinner.getSelectedItem().toString(),
                pipesForMotor.getPipeDiameter(flowMeterForMotor.getFlow(), fluid.getFluidVelocity())));
        // The velocity check must run before the message is written, because it sets lineMessage,
        // which the next line reads.
        lineVelocityAllowed(fluidVelocityInputTextView, fluid.getFluidVelocity());
        // Concatenates both halves with no separator; an empty half adds nothing.
        messageTextView.setText(lineMessage + pressureMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flow and speed start at 2 and 10 once per fragment, so a resume keeps the user's values.
        flowMeterForMotor.setFlow(2);
        motor.setSpeed(10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is not attached here; the fragment manager attaches the returned root to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_motor_tab, container, false);

        // Private preferences for this tab; every key read by initialize and written by saveInDB
        // lives in this file.
        preferences = getContext().getSharedPreferences("MotorPref", Context.MODE_PRIVATE);
        editor = preferences.edit();

        flowSlideCompoundCard = rootView.findViewById(R.id.flow_motor_slidecompoundcard);
        flowInputTextView = flowSlideCompoundCard.getMessageTextView();
        flowSpinner = flowSlideCompoundCard.getUnitsSpinner();
        // Entries are set before the listener so the spinner has items by the time initialize
        // reads its adapter.
        flowSlideCompoundCard.setSpinnerEntries(R.array.flowUnits);
        // Changing the flow unit rewrites the card in the new unit, reruns the outputs and saves
        // the unit name; the stored flow value does not change.
        flowSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextViewLocal.updateTextView(getResources().getString(R.string.flow), flowSlideCompoundCard.getCardNameTextView(), flowInputTextView,
                        FlowUnits.lpmToX(flowSpinner.getSelectedItem().toString(), flowMeterForMotor.getFlow()));
                calculationLoop();
                // Saves the display text of the selected item, which initialize later looks up
                // again with getPosition.
                saveInDB("flowUnit", flowSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        flowSeekBar = flowSlideCompoundCard.getSlideSeekBar();
        // The maximum is set before the listener is attached. That listener calls calculationLoop,
        // which reads views found further down, so it must not fire while those fields are still
        // null.
        setMaxSeekBar(flowSeekBar, seekBarResolution);
        flowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress back to flow: 300 * progress / 50000. Example: progress 25000 gives
                // 150. The float cast keeps the division from truncating to whole steps.
                flowMeterForMotor.setFlow(((flowMaxSeekBar - flowMinSeekBar) * progress) / (float) seekBarResolution + flowMinSeekBar);
                TextViewLocal.updateTextView(getResources().getString(R.string.flow), flowSlideCompoundCard.getCardNameTextView(), flowInputTextView,
                        FlowUnits.lpmToX(flowSpinner.getSelectedItem().toString(), flowMeterForMotor.getFlow()));
                calculationLoop();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Both buttons hand their clicks to the shared onClickListener, which tells them apart by
        // identity.
        flowIncrementButton = flowSlideCompoundCard.getIncrementButton();
        flowIncrementButton.setOnClickListener(onClickListener);

        flowDecrementButton = flowSlideCompoundCard.getDecrementButton();
        flowDecrementButton.setOnClickListener(onClickListener);

        speedSlideCompoundCard = rootView.findViewById(R.id.speed_motor_slidecompoundcard);
        speedInputTextView = speedSlideCompoundCard.getMessageTextView();
        speedSpinner = speedSlideCompoundCard.getUnitsSpinner();
        speedSlideCompoundCard.setSpinnerEntries(R.array.angularSpeedUnits);
        speedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextViewLocal.updateTextView(getResources().getString(R.string.speed), speedSlideCompoundCard.getCardNameTextView(), speedInputTextView,
                        AngularSpeedUnits.rpmToX(speedSpinner.getSelectedItem().toString(), motor.getSpeed()));
                calculationLoop();
                saveInDB("speedUnit", speedSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        speedSeekBar = speedSlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(speedSeekBar, seekBarResolution);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                motor.setSpeed(((speedMaxSeekBar - speedMinSeekBar) * progress) / (float) seekBarResolution + speedMinSeekBar);
                TextViewLocal.updateTextView(getResources().getString(R.string.speed), speedSlideCompoundCard.getCardNameTextView(), speedInputTextView,
                        AngularSpeedUnits.rpmToX(speedSpinner.getSelectedItem().toString(), motor.getSpeed()));
                calculationLoop();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        speedIncrementButton = speedSlideCompoundCard.getIncrementButton();
        speedIncrementButton.setOnClickListener(onClickListener);

        speedDecrementButton = speedSlideCompoundCard.getDecrementButton();
        speedDecrementButton.setOnClickListener(onClickListener);

        supplyPressureSlideCompoundCard = rootView.findViewById(R.id.supply_pressure_motor_slidecompoundcard);
        pressureInputTextView = supplyPressureSlideCompoundCard.getMessageTextView();
        pressureSpinner = supplyPressureSlideCompoundCard.getUnitsSpinner();
        supplyPressureSlideCompoundCard.setSpinnerEntries(R.array.pressureUnits);
        pressureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextViewLocal.updateTextView(getResources().getString(R.string.supplypressure), supplyPressureSlideCompoundCard.getCardNameTextView(),
                        pressureInputTextView, PressureUnits.barToX(pressureSpinner.getSelectedItem().toString(), reliefValveForMotor.getPressure()));
                calculationLoop();
                saveInDB("pressureUnit", pressureSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        pressureSeekBar = supplyPressureSlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(pressureSeekBar, seekBarResolution);
        pressureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Candidate supply pressure from the bar: 500 * progress / 50000, so progress 1000
                // gives 10.
                float nextValue = ((pressureMaxSeekBar - pressureMinSeekBar) * progress) / (float) seekBarResolution + pressureMinSeekBar;
                // Supply pressure may not fall to or below the return pressure. A candidate at or
                // below it is replaced by the return value and the warning is shown.
                if (nextValue <= returnReliefValveForMotor.getPressure()) {
                    reliefValveForMotor.setPressure(returnReliefValveForMotor.getPressure());
                    pressureMessage = getResources().getString(R.string.systempressureequalreturnpressure);
                    // The corrected progress re-enters this listener. Example with return at 10:
                    // progress 1000 maps to exactly 10, takes this branch again, and sets the same
                    // progress, so there is no further callback.
                    updateSeekBarProgress(pressureSeekBar, (reliefValveForMotor.getPressure() - pressureMinSeekBar) * seekBarResolution / (pressureMaxSeekBar - pressureMinSeekBar));
                } else {
                    // A valid value clears pressureMessage, which also clears a warning left by
                    // the return-pressure bar.
                    reliefValveForMotor.setPressure(nextValue);
                    pressureMessage = "";
                }
                // Shows the new pressure message at once; calculationLoop below writes the same
                // line again with a fresh lineMessage.
                messageTextView.setText(lineMessage + pressureMessage);
                TextViewLocal.updateTextView(getResources().getString(R.string.supplypressure), supplyPressureSlideCompoundCard.getCardNameTextView(),
                        pressureInputTextView, PressureUnits.barToX(pressureSpinner.getSelectedItem().toString(), reliefValveForMotor.getPressure()));
                calculationLoop();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        pressureIncrementButton = supplyPressureSlideCompoundCard.getIncrementButton();
        pressureIncrementButton.setOnClickListener(onClickListener);

        pressureDecrementButton = supplyPressureSlideCompoundCard.getDecrementButton();
        pressureDecrementButton.setOnClickListener(onClickListener);

        returnPressureSlideCompoundCard = rootView.findViewById(R.id.return_pressure_motor_slidecompoundcard);
        returnPressureInputTextView = returnPressureSlideCompoundCard.getMessageTextView();
        backPressureSpinner = returnPressureSlideCompoundCard.getUnitsSpinner();
        // Return pressure uses a separate gray item layout, and its card text is refreshed with
        // updateTextViewGray rather than updateTextView.
        returnPressureSlideCompoundCard.setSpinnerEntries(R.array.pressureUnits, R.layout.spinner_item_gray);
        backPressureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextViewLocal.updateTextViewGray(getResources().getString(R.string.returnpressure), returnPressureSlideCompoundCard.getCardNameTextView(), returnPressureInputTextView,
                        PressureUnits.barToX(backPressureSpinner.getSelectedItem().toString(), returnReliefValveForMotor.getPressure()), getContext());
                calculationLoop();
                saveInDB("backPressureUnit", backPressureSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        returnPressureSeekBar = returnPressureSlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(returnPressureSeekBar, seekBarResolution);
        returnPressureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Candidate return pressure: 350 * progress / 50000, so progress 1428 gives 9.996.
                float newValue = ((returnPressureMaxSeekBar - returnPressureMinSeekBar) * progress / (float) seekBarResolution + returnPressureMinSeekBar);

                //Return pressure can only be equal or below the system pressure
                //If returnPressure set to be higher than system pressure, auto-decrease return pressure to match system pressure
                if (newValue >= reliefValveForMotor.getPressure()) {
                    // Clamps return pressure to equal supply, matching the supply bar's rule from
                    // the other side; equal values are allowed here but still raise the warning.
                    returnReliefValveForMotor.setPressure(reliefValveForMotor.getPressure());
                    pressureMessage = getResources().getString(R.string.systempressureequalreturnpressure);
                    // Moving the bar here re-enters this listener with the corrected progress. It is
                    // rounded up, so it maps back to the supply pressure and keeps the message.
                    updateSeekBarProgress(returnPressureSeekBar, (float) Math.ceil((returnReliefValveForMotor.getPressure() - returnPressureMinSeekBar) * seekBarResolution / (returnPressureMaxSeekBar - returnPressureMinSeekBar)));

                } else {
                    // Below the supply pressure, so the value is kept and any pressure warning is
                    // cleared.
                    returnReliefValveForMotor.setPressure(newValue);
                    pressureMessage = "";
                }
                TextViewLocal.updateTextViewGray(getResources().getString(R.string.returnpressure), returnPressureSlideCompoundCard.getCardNameTextView(), returnPressureInputTextView,
                        PressureUnits.barToX(backPressureSpinner.getSelectedItem().toString(), returnReliefValveForMotor.getPressure()), getContext());
                calculationLoop();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Return pressure is saved only when a drag ends, not on every progress step, so
                // the stored value is the last one the listener settled on.
                saveInDB("backPressure", "" + returnReliefValveForMotor.getPressure());
            }
        });
        returnPressureIncrementButton = returnPressureSlideCompoundCard.getIncrementButton();
        returnPressureIncrementButton.setOnClickListener(onClickListener);

        returnPressureDecrementButton = returnPressureSlideCompoundCard.getDecrementButton();
        returnPressureDecrementButton.setOnClickListener(onClickListener);

        fluidVelocitySlideCompoundCard = rootView.findViewById(R.id.fluid_velocity_motor_slidecompoundcard);
        fluidVelocityInputTextView = fluidVelocitySlideCompoundCard.getMessageTextView();
        fluidSpeedSpinner = fluidVelocitySlideCompoundCard.getUnitsSpinner();
        fluidVelocitySlideCompoundCard.setSpinnerEntries(R.array.speedUnits, R.layout.spinner_item_gray);
        fluidSpeedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextViewLocal.updateTextView(getResources().getString(R.string.fluidvelocity), fluidVelocitySlideCompoundCard.getCardNameTextView(),
                        fluidVelocityInputTextView, SpeedUnits.mmpsToX(fluidSpeedSpinner.getSelectedItem().toString(), fluid.getFluidVelocity()));
                calculationLoop();
                saveInDB("fluidSpeedUnit", fluidSpeedSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        fluidVelocitySeekBar = fluidVelocitySlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(fluidVelocitySeekBar, seekBarResolution);
        fluidVelocitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress to velocity is offset by the 3000 minimum: 3000 * progress / 50000 +
                // 3000, so progress 25000 gives 4500.
                fluid.setFluidVelocity(((fluidVelocityMaxSeekBar - fluidVelocityMinSeekBar) * progress) / (float) seekBarResolution + fluidVelocityMinSeekBar);
                TextViewLocal.updateTextViewGray(getResources().getString(R.string.fluidvelocity), fluidVelocitySlideCompoundCard.getCardNameTextView(),
                        fluidVelocityInputTextView, SpeedUnits.mmpsToX(fluidSpeedSpinner.getSelectedItem().toString(), fluid.getFluidVelocity()), getContext());
                calculationLoop();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved when the drag ends; lineVelocityAllowed has already recoloured the text
                // during the drag.
                saveInDB("fluidVelocity", "" + fluid.getFluidVelocity());
            }
        });
        fluidVelocityIncrementButton = fluidVelocitySlideCompoundCard.getIncrementButton();
        fluidVelocityIncrementButton.setOnClickListener(onClickListener);

        fluidVelocityDecrementButton = fluidVelocitySlideCompoundCard.getDecrementButton();
        fluidVelocityDecrementButton.setOnClickListener(onClickListener);

        mechanicalEfficiencySlideCompoundCard = rootView.findViewById(R.id.mechanical_efficiency_motor_slidecompoundcard);
        // The efficiency cards show no units, so only their spinner background is changed here and
        // no entries or selection listener are set for it.
        mechanicalEfficiencySlideCompoundCard.getUnitsSpinner().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        mechanicalEfficiencyInputTextView = mechanicalEfficiencySlideCompoundCard.getMessageTextView();
        mechanicalEfficiencySeekBar = mechanicalEfficiencySlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(mechanicalEfficiencySeekBar, seekBarResolution);
        mechanicalEfficiencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress to efficiency: 50 * progress / 50000 + 50, so progress 40000 gives 90.
                motor.setMechanicalEfficiency(((mechanicalEfficiencyMaxSeekBar - mechanicalEfficiencyMinSeekBar) * progress) / (float) seekBarResolution + mechanicalEfficiencyMinSeekBar);
                TextViewLocal.updateTextViewGray(getResources().getString(R.string.mechanicalefficiency), mechanicalEfficiencySlideCompoundCard.getCardNameTextView(),
                        mechanicalEfficiencyInputTextView, (int) motor.getMechanicalEfficiency(), getContext());
                calculationLoop();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                saveInDB("motorMechanicalEfficiency", "" + motor.getMechanicalEfficiency());
            }
        });
        mechanicalEfficiencyIncrementButton = mechanicalEfficiencySlideCompoundCard.getIncrementButton();
        mechanicalEfficiencyIncrementButton.setOnClickListener(onClickListener);

        mechanicalEfficiencyDecrementButton = mechanicalEfficiencySlideCompoundCard.getDecrementButton();
        mechanicalEfficiencyDecrementButton.setOnClickListener(onClickListener);

        volumetricEfficiencySlideCompoundCard = rootView.findViewById(R.id.volumetric_efficiency_motor_slidecompoundcard);
        volumetricEfficiencySlideCompoundCard.getUnitsSpinner().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        volumetricEfficiencyInputTextView = volumetricEfficiencySlideCompoundCard.getMessageTextView();
        volumetricEfficiencySeekBar = volumetricEfficiencySlideCompoundCard.getSlideSeekBar();
        setMaxSeekBar(volumetricEfficiencySeekBar, seekBarResolution);
        volumetricEfficiencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                motor.setVolumetricEfficiency(((volumetricEfficiencyMaxSeekBar - volumetricEfficiencyMinSeekBar) * progress) / (float) seekBarResolution + volumetricEfficiencyMinSeekBar);
                TextViewLocal.updateTextViewGray(getResources().getString(R.string.volumetricefficiency), volumetricEfficiencySlideCompoundCard.getCardNameTextView(),
                        volumetricEfficiencyInputTextView, (int) motor.getVolumetricEfficiency(), getContext());
                calculationLoop();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                saveInDB("motorVolumetricEfficiency", "" + motor.getVolumetricEfficiency());
            }
        });
        volumetricEfficiencyIncrementButton = volumetricEfficiencySlideCompoundCard.getIncrementButton();
        volumetricEfficiencyIncrementButton.setOnClickListener(onClickListener);

        volumetricEfficiencyDecrementButton = volumetricEfficiencySlideCompoundCard.getDecrementButton();
        volumetricEfficiencyDecrementButton.setOnClickListener(onClickListener);

        // These views are found only after every input card has been wired; any calculationLoop
        // call before this point would read null fields.
        messageTextView = rootView.findViewById(R.id.motor_textView_messages);
        capacityTextView = rootView.findViewById(R.id.motor_textView_Capacity);
        torqueTextView = rootView.findViewById(R.id.motor_textView_Torque);
        powerTextView = rootView.findViewById(R.id.motor_textView_Output_Power);
        diameterTextView = rootView.findViewById(R.id.motor_textView_Line_Diameter);

        capacitySpinner = rootView.findViewById(R.id.motor_spinner_capacityUnits);
        // The output spinners change only the display units, so they just rerun calculationLoop
        // and save the choice; no model value changes.
        capacitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculationLoop();
                saveInDB("capacityUnit", capacitySpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        torqueSpinner = rootView.findViewById(R.id.motor_spinner_torqueUnits);
        torqueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculationLoop();
                saveInDB("torqueUnit", torqueSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        powerSpinner = rootView.findViewById(R.id.motor_spinner_powerUnits);
        powerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculationLoop();
                saveInDB("powerUnit", powerSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        diameterSpinner = rootView.findViewById(R.id.motor_spinner_diameterUnits);
        diameterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculationLoop();
                saveInDB("diameterUnit", diameterSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Must stay last: initialize moves bars whose listeners call calculationLoop, which needs
        // every view above.
        initialize(preferences);

        return rootView;
    }

    @Override
    public void onResume() {
        // Calls initialize again with the same preferences, so persisted fields are re-read and
        // the bars resynced; flow, speed and supply pressure are not persisted and keep their
        // current values.
        super.onResume();
        // Re-applies persisted settings on each resume. Flow and speed keep their current values.
        initialize(preferences);
    }

    /**
     * Stores every value as a string under the given key; commit writes synchronously on the
     * calling thread, and its boolean result is not checked.
     */
    public void saveInDB(final String tag, final String value) {
        editor.putString(tag, value);
        editor.commit();
    }
}
