/*
 * Runs a pump-sizing screen with nine slider cards for flow, relief pressure, motor speed, the two
 * line velocities, the mechanical and volumetric pump efficiencies, fluid viscosity and motor
 * efficiency, each feeding one field of the FlowMeter, ReliefValve, Fluid, ElectricMotor or Pump
 * model that the fragment holds. Every seek-bar move and every unit-spinner change calls
 * calculationLoop. That method recomputes displacement, both line diameters, pump and motor input
 * power and shaft torque, converts each into the unit its result spinner shows, and rewrites the
 * velocity and flow-type warnings. The +/- buttons work indirectly: they change the model and move
 * the seek bar, and the bar's change listener maps the progress back into the model and
 * recalculates. Every value except flow and pressure, plus every unit choice, is stored as a
 * string in the "PumpPref" shared preferences and read back by initialize when the view is built
 * and again on each resume.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.R;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.behavious.PumpBehaviour;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.Conduit;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.ElectricMotor;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.FlowMeter;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.Fluid;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models.Pump;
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
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units.ViscosityUnits;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.util.TextViewLocal;

/**
 * Lifecycle order matters here: onCreate seeds flow and pressure once, onCreateView binds all
 * views and listeners and then calls initialize, and onResume calls initialize again, so the first
 * show of the screen loads preferences twice.
 */
public class FragmentPump extends Fragment{
    /**
     * The model objects are final fields built with the fragment, not with its view, so their
     * values outlive view rebuilds. Only the preference-backed fields are overwritten by
     * initialize.
     */
    private final FlowMeter flowMeterForPump = new FlowMeter();
    private final ReliefValve reliefValveForPump = new ReliefValve();
    private final Fluid fluidForPump = new Fluid();
    private final ElectricMotor electricalMotorForPump = new ElectricMotor();
    /**
     * Every seek bar spans 0..50000 ticks. A value v maps to progress (v-min)*50000/(max-min), and
     * progress maps back as (max-min)*progress/50000+min. For flow (0..400) one tick is 0.008, so
     * a flow of 5 sits at progress 625.
     */
    private final int seekBarResolution = 50000;
	
    /**
     * Bound in onCreateView to the private "PumpPref" file. The single editor taken from it is
     * reused by every saveInDB call.
     */
    SharedPreferences preferences;
	SharedPreferences.Editor editor;
			
	/**
	 * Lower end of each slider, in the same units the models store. The buttons clamp to these
	 * values, and progress 0 stands for them, e.g. motor speed 700 at progress 0.
	 */
	private float flowMinSeekBar = 0;
	private float elecMotorSpeedMinSeekBar = 700;
	private float fluidViscosityMinSeekBar = 1;
	private float pressureFluidVelocityMinSeekBar = 2500;
	private float suctionFluidVelocityMinSeekBar = 500;
	private float mechanicalEfficiencyMinSeekBar = 50;
	private float volumetricEfficiencyMinSeekBar = 50;
	private float pressureMinSeekBar = 0;
	private float electricMotorEfficiencyMinSeekBar = 50;
	
	/**
	 * Upper end paired with each min above. Each max must differ from its min, because (max-min)
	 * is the divisor in every value-to-progress mapping.
	 */
	private float flowMaxSeekBar = 400;
	private float elecMotorSpeedMaxSeekBar = 2500;
	private float fluidViscosityMaxSeekBar = 210;
	private float pressureFluidVelocityMaxSeekBar = 7500;
	private float suctionFluidVelocityMaxSeekBar = 5000;
	private float mechanicalEfficiencyMaxSeekBar = 100;
	private float volumetricEfficiencyMaxSeekBar = 100;
	private float pressureMaxSeekBar = 500;
	private float electricMotorEfficiencyMaxSeekBar = 100;
	
    /**
     * Hold the latest verdicts of the pressure-line and suction-line checks. Each check rewrites
     * only its own string but shows both joined, so they start empty to leave the message blank
     * until a check fills them.
     */
    private String pressureLineMessage = "";
    private String suctionLineMessage = "";
	
	/**
	 * Holds the two line velocities and both pump efficiencies that calculationLoop reads.
	 */
	private final Pump pump = new Pump();
	
	/**
	 * Each input card supplies its own message text view, units spinner, seek bar and +/- buttons.
	 * The fields below cache those parts, and onCreateView assigns them anew each time the view is
	 * built.
	 */
	private SlideCompoundCard flowSlideCompoundCard;
	private TextView flowInputTextView;
	private Spinner flowSpinner;
	private SeekBar flowSeekBar;
	private Button flowIncrementButton;
	private Button flowDecrementButton;
	
	private SlideCompoundCard pressureSlideCompoundCard;
	private TextView pressureInputTextView;
	private Spinner pressureSpinner;
	private SeekBar pressureSeekBar;
	private Button pressureIncrementButton;
	private Button pressureDecrementButton;
	
	private SlideCompoundCard emotorSpeedSlideCompoundCard;
	private TextView elecMotorSpeedInputTextView;
	private Spinner electricMotorSpeedSpinner;
	private SeekBar elecMotorSpeedSeekBar;
	private Button elecMotorSpeedIncrementButton;
	private Button elecMotorSpeedDecrementButton;
	
	private SlideCompoundCard pressureFluidSpeedSlideCompoundCard;
	private TextView pressureFluidVelocityInputTextView;
	/**
	 * Assigned from getMessageTextView() of the same card as the input text view above. It is the
	 * view the pressure-line check colours red or gray.
	 */
	private TextView pressureFluidVelocityTextView;
	private Spinner pressureFluidSpeedSpinner;
	private SeekBar pressureFluidVelocitySeekBar;
	private Button pressureFluidVelocityIncrementButton;
	private Button pressureFluidVelocityDecrementButton;
	
	private SlideCompoundCard suctionFluidSpeedSlideCompoundCard;
	private TextView suctionFluidVelocityInputTextView;
	/**
	 * Filled from the same card call as the suction input text view. It is the view the
	 * suction-line check colours.
	 */
	private TextView suctionFluidVelocityTextView;
	private Spinner suctionFluidSpeedSpinner;
	private SeekBar suctionFluidVelocitySeekBar;
	private Button suctionFluidVelocityIncrementButton;
	private Button suctionFluidVelocityDecrementButton;
	
	private SlideCompoundCard mechanicalEfficiencySlideCompoundCard;
	private TextView mechanicalEfficiencyInputTextView;
	private SeekBar mechanicalEfficiencySeekBar;
	private Button mechanicalEfficiencyIncrementButton;
	private Button mechanicalEfficiencyDecrementButton;
	
	private SlideCompoundCard volumetricEfficiencySlideCompoundCard;
	private TextView volumetricEfficiencyInputTextView;
	private SeekBar volumetricEfficiencySeekBar;
	private Button volumetricEfficiencyIncrementButton;
	private Button volumetricEfficiencyDecrementButton;
	
	private SlideCompoundCard fluidViscositySlideCompoundCard;
	private TextView fluidViscosityInputTextView;
	private Spinner viscositySpinner;
	private SeekBar fluidViscositySeekBar;
	private Button fluidViscosityIncrementButton;
	private Button fluidViscosityDecrementButton;
	
	private SlideCompoundCard emotorEfficiencySlideCompoundCard;
	private TextView electricMotorEfficiencyInputTextView;
	private SeekBar electricMotorEfficiencySeekBar;
	private Button electricMotorEfficiencyIncrementButton;
	private Button electricMotorEfficiencyDecrementButton;

	/**
	 * Output views that only calculationLoop writes. messageTextView also receives the velocity
	 * verdicts and the flow type, always in red.
	 */
	private TextView pressureDiameterTextView;
	private TextView suctionDiameterTextView;
	private TextView displacementTextView;
	private TextView inputPowerTextView;
	private TextView eMotorInputPowerTextView;
	private TextView torqueTextView;
	private TextView messageTextView;
	
	/**
	 * Unit pickers for the computed results. A change to any of them only recalculates and saves
	 * the chosen unit, and initialize restores each one from its saved label.
	 */
	private Spinner displacementSpinner;
	private Spinner torqueSpinner;
	private Spinner pumpPowerSpinner;
	private Spinner motorPowerSpinner;
	private Spinner suctionDiameterSpinner;
	private Spinner pressureDiameterSpinner;
		
	/**
	 * One listener serves all eighteen +/- buttons and matches the clicked view by reference
	 * against each button field, so at most one branch runs. Each branch changes the model and
	 * then pushes the new value into its seek bar. When the truncated progress differs from the
	 * current one, the bar's listener remaps it into the model and calls calculationLoop; when it
	 * is equal, nothing is recalculated unless the branch calls calculationLoop itself.
	 */
	private OnClickListener onClickListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			//flow
			if(v == flowIncrementButton){
				// Only a value already at or past the max is clamped, so one step from just below
				// can overshoot it. For example, 399.6 stepped by one becomes 400.6, whose
				// progress 50075 the seek bar caps at 50000, and the listener then sets flow back
				// to 400.
				if(flowMeterForPump.getFlow()>= flowMaxSeekBar){
					flowMeterForPump.setFlow(flowMaxSeekBar);//constrains it to max
				}else{
					// Steps by one unit of whatever the flow spinner shows. The stored value is
					// converted into that unit, 1 is added, and the sum is converted back, so the
					// size of the step in stored units depends on the selected unit.
					flowMeterForPump.setFlow( FlowUnits.xTolpmin(flowSpinner.getSelectedItem().toString(), FlowUnits.lpmToX(flowSpinner.getSelectedItem().toString(),flowMeterForPump.getFlow())+1f));
				}
				// Truncated to int by updateSeekBarProgress: flow 6 gives 6*50000/400 = 750
				// exactly, which the listener maps back to 6.
				updateSeekBarProgress(flowSeekBar, (flowMeterForPump.getFlow()-flowMinSeekBar)*seekBarResolution/(flowMaxSeekBar-flowMinSeekBar));			
			}
			if(v == flowDecrementButton){
				if(flowMeterForPump.getFlow() <= flowMinSeekBar){
					flowMeterForPump.setFlow(flowMinSeekBar);//constrains it to min
				}else{
					flowMeterForPump.setFlow( FlowUnits.xTolpmin(flowSpinner.getSelectedItem().toString(), FlowUnits.lpmToX(flowSpinner.getSelectedItem().toString(),flowMeterForPump.getFlow())-1f));
				}
				updateSeekBarProgress(flowSeekBar, (flowMeterForPump.getFlow()-flowMinSeekBar)*seekBarResolution/(flowMaxSeekBar-flowMinSeekBar));			
			}
			
         	//pressure
			if(v == pressureIncrementButton){
				if(reliefValveForPump.getPressure() >= pressureMaxSeekBar){
					reliefValveForPump.setPressure(pressureMaxSeekBar);//constrains it to max
				}else{
					// Like flow, pressure steps by one displayed unit through a round trip between
					// the stored value and the spinner's unit.
					reliefValveForPump.setPressure(PressureUnits.xToBar(pressureSpinner.getSelectedItem().toString(), PressureUnits.barToX(pressureSpinner.getSelectedItem().toString(),reliefValveForPump.getPressure())+1f));
				}
				// Pressure 101 gives progress 101*50000/500 = 10100, which the listener turns back
				// into exactly 101.
				updateSeekBarProgress(pressureSeekBar,(reliefValveForPump.getPressure()-pressureMinSeekBar)*seekBarResolution/(pressureMaxSeekBar-pressureMinSeekBar));			
			}
			if(v == pressureDecrementButton){
				if(reliefValveForPump.getPressure() <= pressureMinSeekBar){
					reliefValveForPump.setPressure(pressureMinSeekBar);//constrains it to min
				}else{
					reliefValveForPump.setPressure(PressureUnits.xToBar(pressureSpinner.getSelectedItem().toString(), PressureUnits.barToX(pressureSpinner.getSelectedItem().toString(),reliefValveForPump.getPressure())-1f));
				}
				updateSeekBarProgress(pressureSeekBar, (reliefValveForPump.getPressure()-pressureMinSeekBar)*seekBarResolution/(pressureMaxSeekBar-pressureMinSeekBar));			
			}
			
			//electric motor speed
			if(v == elecMotorSpeedIncrementButton){
				if(electricalMotorForPump.getElecMotorSpeed() >= elecMotorSpeedMaxSeekBar){
					electricalMotorForPump.setElecMotorSpeed(elecMotorSpeedMaxSeekBar);//constrains it to max
				}else{
					// Motor speed also steps by one displayed unit through the angular speed
					// converters.
					electricalMotorForPump.setElecMotorSpeed(AngularSpeedUnits.xTorpm(electricMotorSpeedSpinner.getSelectedItem().toString(), AngularSpeedUnits.rpmToX(electricMotorSpeedSpinner.getSelectedItem().toString(),electricalMotorForPump.getElecMotorSpeed())+1f));
				}
				updateSeekBarProgress(elecMotorSpeedSeekBar, (electricalMotorForPump.getElecMotorSpeed()-elecMotorSpeedMinSeekBar)*seekBarResolution/(elecMotorSpeedMaxSeekBar-elecMotorSpeedMinSeekBar));
				// The listener runs synchronously inside setProgress, so the value saved is the
				// remapped one. For example, 1441 gives progress (741)*50000/1800 = 20583.33,
				// truncated to 20583, which reads back and is saved as about 1440.99.
				saveInDB("electricalMotorSpeed", electricalMotorForPump.getElecMotorSpeed()+"");
			}
			if(v == elecMotorSpeedDecrementButton){
				if(electricalMotorForPump.getElecMotorSpeed()<= elecMotorSpeedMinSeekBar){
					electricalMotorForPump.setElecMotorSpeed(elecMotorSpeedMinSeekBar);//constrains it to min
				}else{
					electricalMotorForPump.setElecMotorSpeed(AngularSpeedUnits.xTorpm(electricMotorSpeedSpinner.getSelectedItem().toString(), AngularSpeedUnits.rpmToX(electricMotorSpeedSpinner.getSelectedItem().toString(),electricalMotorForPump.getElecMotorSpeed())-1f));
				}
				updateSeekBarProgress(elecMotorSpeedSeekBar, (electricalMotorForPump.getElecMotorSpeed()-elecMotorSpeedMinSeekBar)*seekBarResolution/(elecMotorSpeedMaxSeekBar-elecMotorSpeedMinSeekBar));
				saveInDB("electricalMotorSpeed", electricalMotorForPump.getElecMotorSpeed()+"");
			}
			
			//pressure fluid velocity
			if(v == pressureFluidVelocityIncrementButton){
				if(pump.getPressureLineFluidVelocity() >= pressureFluidVelocityMaxSeekBar){
					pump.setPressureLineFluidVelocity(pressureFluidVelocityMaxSeekBar);//constrains it to max
				}else{
					// The pressure-line velocity steps by one displayed unit within 2500..7500.
					// One seek-bar tick here is 5000/50000 = 0.1.
					pump.setPressureLineFluidVelocity(SpeedUnits.xTommps(pressureFluidSpeedSpinner.getSelectedItem().toString(),SpeedUnits.mmpsToX(pressureFluidSpeedSpinner.getSelectedItem().toString(),pump.getPressureLineFluidVelocity())+1f));
				}
				updateSeekBarProgress(pressureFluidVelocitySeekBar, (pump.getPressureLineFluidVelocity()-pressureFluidVelocityMinSeekBar)*seekBarResolution/(pressureFluidVelocityMaxSeekBar-pressureFluidVelocityMinSeekBar));
				saveInDB("pressureFluidVelocity", pump.getPressureLineFluidVelocity()+"");
			}
			if(v == pressureFluidVelocityDecrementButton){
				// At or below 2500 the value is pinned to the min; the saved string below is
				// whatever the seek-bar listener left in the model.
				if(pump.getPressureLineFluidVelocity() <= pressureFluidVelocityMinSeekBar){
					pump.setPressureLineFluidVelocity(pressureFluidVelocityMinSeekBar);//constrains it to min
				}else{
					pump.setPressureLineFluidVelocity(SpeedUnits.xTommps(pressureFluidSpeedSpinner.getSelectedItem().toString(),SpeedUnits.mmpsToX(pressureFluidSpeedSpinner.getSelectedItem().toString(),pump.getPressureLineFluidVelocity())-1f));
				}
				updateSeekBarProgress(pressureFluidVelocitySeekBar, (pump.getPressureLineFluidVelocity()-pressureFluidVelocityMinSeekBar)*seekBarResolution/(pressureFluidVelocityMaxSeekBar-pressureFluidVelocityMinSeekBar));
				saveInDB("pressureFluidVelocity", pump.getPressureLineFluidVelocity()+"");
			}

			//suction fluid velocity
			if(v == suctionFluidVelocityIncrementButton){
				if(pump.getSuctionLineFluidVelocity() >= suctionFluidVelocityMaxSeekBar){
					pump.setSuctionLineFluidVelocity(suctionFluidVelocityMaxSeekBar);//constrains it to max
				}else{
					// The suction velocity steps by one displayed unit within 500..5000, where one
					// tick is 4500/50000 = 0.09.
					pump.setSuctionLineFluidVelocity(SpeedUnits.xTommps(suctionFluidSpeedSpinner.getSelectedItem().toString(),SpeedUnits.mmpsToX(suctionFluidSpeedSpinner.getSelectedItem().toString(),pump.getSuctionLineFluidVelocity())+1f));
				}
				// Recalculates from the stepped value before the bar moves. If the progress then
				// changes, the bar's listener remaps the value and recalculates again.
				calculationLoop();
				updateSeekBarProgress(suctionFluidVelocitySeekBar, (pump.getSuctionLineFluidVelocity()-suctionFluidVelocityMinSeekBar)*seekBarResolution/(suctionFluidVelocityMaxSeekBar-suctionFluidVelocityMinSeekBar));
				saveInDB("suctionFluidVelocity", pump.getSuctionLineFluidVelocity()+"");
			}
			if(v == suctionFluidVelocityDecrementButton){
				if(pump.getSuctionLineFluidVelocity() <= suctionFluidVelocityMinSeekBar){
					pump.setSuctionLineFluidVelocity(suctionFluidVelocityMinSeekBar);//constrains it to min
				}else{
					// The decrement branch relies on the seek-bar listener alone for the
					// recalculation.
					pump.setSuctionLineFluidVelocity(SpeedUnits.xTommps(suctionFluidSpeedSpinner.getSelectedItem().toString(),SpeedUnits.mmpsToX(suctionFluidSpeedSpinner.getSelectedItem().toString(),pump.getSuctionLineFluidVelocity())-1f));
				}
				updateSeekBarProgress(suctionFluidVelocitySeekBar, (pump.getSuctionLineFluidVelocity()-suctionFluidVelocityMinSeekBar)*seekBarResolution/(suctionFluidVelocityMaxSeekBar-suctionFluidVelocityMinSeekBar));
				saveInDB("suctionFluidVelocity", pump.getSuctionLineFluidVelocity()+"");
			}
			
			//mechanical efficiency 
			if(v == mechanicalEfficiencyIncrementButton){
				if(pump.getMechanicalEfficiency() >= mechanicalEfficiencyMaxSeekBar){
					pump.setMechanicalEfficiency(mechanicalEfficiencyMaxSeekBar);//constrains it to max
				}else{
					// Efficiencies have no unit spinner, so they step by exactly 1 in stored units
					// within 50..100.
					pump.setMechanicalEfficiency(pump.getMechanicalEfficiency()+1f);
				}
				calculationLoop();
				// Efficiency 91 gives (41)*50000/50 = 41000 exactly, so whole-number efficiencies
				// survive the round trip through the bar unchanged.
				updateSeekBarProgress(mechanicalEfficiencySeekBar, (pump.getMechanicalEfficiency()-mechanicalEfficiencyMinSeekBar)*seekBarResolution/(mechanicalEfficiencyMaxSeekBar-mechanicalEfficiencyMinSeekBar));
				saveInDB("pumpMechanicalEfficiency", pump.getMechanicalEfficiency()+"");
			}
			if(v == mechanicalEfficiencyDecrementButton){
				if(pump.getMechanicalEfficiency() <= mechanicalEfficiencyMinSeekBar){
					pump.setMechanicalEfficiency(mechanicalEfficiencyMinSeekBar);//constrains it to min
				}else{
					pump.setMechanicalEfficiency(pump.getMechanicalEfficiency()-1f);
				}
				calculationLoop();		
				updateSeekBarProgress(mechanicalEfficiencySeekBar, (pump.getMechanicalEfficiency()-mechanicalEfficiencyMinSeekBar)*seekBarResolution/(mechanicalEfficiencyMaxSeekBar-mechanicalEfficiencyMinSeekBar));
				saveInDB("pumpMechanicalEfficiency", pump.getMechanicalEfficiency()+"");
			}
			
			//volumetric efficiency 
			if(v == volumetricEfficiencyIncrementButton){
				if(pump.getVolumetricEfficiency() >= volumetricEfficiencyMaxSeekBar){
					pump.setVolumetricEfficiency(volumetricEfficiencyMaxSeekBar);//constrains it to max
				}else{
					// Volumetric efficiency steps by 1 in stored units, like mechanical
					// efficiency; here the recalculation comes only from the seek-bar listener.
					pump.setVolumetricEfficiency(pump.getVolumetricEfficiency()+1f);
				}
				updateSeekBarProgress(volumetricEfficiencySeekBar, (pump.getVolumetricEfficiency()-volumetricEfficiencyMinSeekBar)*seekBarResolution/(volumetricEfficiencyMaxSeekBar-volumetricEfficiencyMinSeekBar));
				saveInDB("pumpVolumetricEfficiency", pump.getVolumetricEfficiency()+"");
			}
			if(v == volumetricEfficiencyDecrementButton){
				if(pump.getVolumetricEfficiency() <= volumetricEfficiencyMinSeekBar){
					pump.setVolumetricEfficiency(volumetricEfficiencyMinSeekBar);//constrains it to min
				}else{
					pump.setVolumetricEfficiency(pump.getVolumetricEfficiency()-1f);
				}
				// This branch recalculates directly before moving the bar, as the mechanical
				// efficiency branches do.
				calculationLoop();
				updateSeekBarProgress(volumetricEfficiencySeekBar, (pump.getVolumetricEfficiency()-volumetricEfficiencyMinSeekBar)*seekBarResolution/(volumetricEfficiencyMaxSeekBar-volumetricEfficiencyMinSeekBar));
				saveInDB("pumpVolumetricEfficiency", pump.getVolumetricEfficiency()+"");
			}
			
			//fluid viscosity
			if(v == fluidViscosityIncrementButton){
				if(fluidForPump.getFluidViscosity() >= fluidViscosityMaxSeekBar){
					fluidForPump.setFluidViscosity(fluidViscosityMaxSeekBar);//constrains it to max
				}else{
					// Viscosity steps by one stored unit no matter which unit the viscosity
					// spinner shows, unlike flow, pressure, speed and the velocities, which step
					// in the displayed unit.
					fluidForPump.setFluidViscosity(fluidForPump.getFluidViscosity()+1f);
				}
				// Viscosity 47 gives (46)*50000/209 = 11004.78, truncated to 11004, which the
				// listener reads back as about 47.996.
				updateSeekBarProgress(fluidViscositySeekBar, (fluidForPump.getFluidViscosity()-fluidViscosityMinSeekBar)*seekBarResolution/(fluidViscosityMaxSeekBar-fluidViscosityMinSeekBar));
				saveInDB("fluidViscosity", fluidForPump.getFluidViscosity()+"");
				
			}
			if(v == fluidViscosityDecrementButton){
				if(fluidForPump.getFluidViscosity() <= fluidViscosityMinSeekBar){
					fluidForPump.setFluidViscosity(fluidViscosityMinSeekBar);//constrains it to min
				}else{
					fluidForPump.setFluidViscosity(fluidForPump.getFluidViscosity()-1f);
				}
				updateSeekBarProgress(fluidViscositySeekBar, (fluidForPump.getFluidViscosity()-fluidViscosityMinSeekBar)*seekBarResolution/(fluidViscosityMaxSeekBar-fluidViscosityMinSeekBar));
				saveInDB("fluidViscosity", fluidForPump.getFluidViscosity()+"");
			}
			
			//electric motor efficiency
			if(v == electricMotorEfficiencyIncrementButton){
				if(electricalMotorForPump.getElectricMotorEfficiency() >= electricMotorEfficiencyMaxSeekBar){
					electricalMotorForPump.setElectricMotorEfficiency(electricMotorEfficiencyMaxSeekBar);//constrains it to max
				}else{
					// Motor efficiency steps by 1 within 50..100, with no unit conversion.
					electricalMotorForPump.setElectricMotorEfficiency(electricalMotorForPump.getElectricMotorEfficiency()+1f);
				}
				updateSeekBarProgress(electricMotorEfficiencySeekBar, (electricalMotorForPump.getElectricMotorEfficiency()-electricMotorEfficiencyMinSeekBar)*seekBarResolution/(electricMotorEfficiencyMaxSeekBar-electricMotorEfficiencyMinSeekBar));
				saveInDB("electricMotorEfficiency", electricalMotorForPump.getElectricMotorEfficiency()+"");
			}
			if(v == electricMotorEfficiencyDecrementButton){
				if(electricalMotorForPump.getElectricMotorEfficiency() <= electricMotorEfficiencyMinSeekBar){
					electricalMotorForPump.setElectricMotorEfficiency(electricMotorEfficiencyMinSeekBar);//constrains it to min
				}else{
					electricalMotorForPump.setElectricMotorEfficiency(electricalMotorForPump.getElectricMotorEfficiency()-1f);
				}
				updateSeekBarProgress(electricMotorEfficiencySeekBar, (electricalMotorForPump.getElectricMotorEfficiency()-electricMotorEfficiencyMinSeekBar)*seekBarResolution/(electricMotorEfficiencyMaxSeekBar-electricMotorEfficiencyMinSeekBar));
				// Saved on each press; a drag saves the same key only when the touch ends.
				saveInDB("electricMotorEfficiency", electricalMotorForPump.getElectricMotorEfficiency()+"");
			}
		}
	};
	
	/**
	 * The (int) cast truncates toward zero, e.g. 20555.55 becomes 20555. A result outside
	 * 0..50000, such as from a stored value beyond a slider's range, is capped by the seek bar
	 * itself.
	 */
	private void updateSeekBarProgress(SeekBar seekbar, float progress ){
		seekbar.setProgress((int)progress);
	}
	/**
	 * Every caller passes seekBarResolution, so each bar ends at 50000.
	 */
	private void setMaxSeekBar(SeekBar seekbar, float maxlevel ){
		seekbar.setMax((int)maxlevel);
	}
	
	/**
	 * Classifies the pressure-line velocity against limits that depend on relief pressure, then
	 * writes pressureLineMessage and shows it joined with the last suction message. For example,
	 * 5200 counts as high at 100 bar but as fine at 300 bar.
	 */
	private void pressureLineVelocityAllowed(TextView textView,float velocity){
		// The low limit is inclusive, so exactly 4000 is already low.
		if(velocity<=4000){
			textView.setTextColor(Color.RED);
			this.pressureLineMessage =  getResources().getString(R.string.pressurefluidvelocitylow);
		}//low
		else if((reliefValveForPump.getPressure() <= 200 && velocity >= 5000) || (reliefValveForPump.getPressure() > 200 && velocity >= 7000)){
			textView.setTextColor(Color.RED);
			this.pressureLineMessage =  getResources().getString(R.string.pressurefluidvelocityhigh);
		}//high
		else{
			// Gray marks an acceptable value; only this branch clears the pressure-line message.
			textView.setTextColor(ContextCompat.getColor(getContext(),R.color.gray));
			this.pressureLineMessage =  "";
		}//fine
		// Uses the suction message from the previous suction check. In calculationLoop the suction
		// check runs next and rewrites this text again.
		messageTextView.setText(pressureLineMessage+suctionLineMessage);
	}
	
	/**
	 * Uses the pressure line only: the Reynolds number comes from the diameter Conduit derives
	 * from flow and pressure-line velocity, that same velocity, and the fluid viscosity. It must
	 * run after both velocity checks, because each of them overwrites the message text and would
	 * drop the "Turbulent flow" suffix.
	 */
	public void flowType(){
		double reynolds = PumpBehaviour.getReynoldsNumber(Conduit.getPipeDiameter(flowMeterForPump.getFlow(), pump.getPressureLineFluidVelocity()),pump.getPressureLineFluidVelocity(),fluidForPump.getFluidViscosity());
		// Strictly above 2000 counts as turbulent; 2000 and below takes the laminar branch, which
		// adds nothing to the text.
		if(reynolds > 2000){
			// The velocity verdicts stay in front of the flow type.
			messageTextView.setText(pressureLineMessage+suctionLineMessage+"Turbulent flow");
		}//turbulent
		else{
			messageTextView.setText(pressureLineMessage+suctionLineMessage);
		}//it is laminar
        // Sets the message colour red in both branches, whatever the verdicts are.
        messageTextView.setTextColor(Color.RED);		
	}
	
	/**
	 * The suction-line limits are fixed and independent of pressure. The slider spans 500..5000,
	 * so most of its travel, everything from 1500 up, shows the high warning.
	 */
	private void suctionLineVelocityAllowed(TextView textView,float velocity){
		// Inclusive, so 600 itself is low, and the default 601 is the smallest whole value that is
		// not.
		if(velocity<=600){
			textView.setTextColor(Color.RED);
			this.suctionLineMessage = getResources().getString(R.string.suctionfluidvelocitylow);
		}//low
		else if(velocity>=1500){
			textView.setTextColor(Color.RED);
			this.suctionLineMessage =  getResources().getString(R.string.suctionfluidvelocityhigh);
		}//high
		else{
			textView.setTextColor(ContextCompat.getColor(getContext(),R.color.gray));
			this.suctionLineMessage =  "";
		}//fine
		// Unlike the pressure-line check, this one also forces the message colour red.
		messageTextView.setText(pressureLineMessage+suctionLineMessage);
		messageTextView.setTextColor(Color.RED);
	}
	
	/**
	 * Loads the seven preference-backed values and the twelve unit choices, moves every seek bar
	 * to its value, refreshes the efficiency labels and recalculates. The views and adapters it
	 * touches must already be bound, so it can only run after onCreateView has wired everything.
	 */
	private void initialize(SharedPreferences sharedPreferences){	
		// Values are stored as strings, parsed as double and narrowed to float, so a stored
		// non-number throws NumberFormatException here. The default 4001 sits just above the low
		// limit 4000 and below the 5000 high limit at 100 bar, so a fresh start shows no
		// pressure-line warning.
		pump.setPressureLineFluidVelocity((float) Double.parseDouble(sharedPreferences.getString("pressureFluidVelocity","4001")));
		pump.setSuctionLineFluidVelocity((float) Double.parseDouble(sharedPreferences.getString("suctionFluidVelocity","601")));
		pump.setMechanicalEfficiency((float) Double.parseDouble(sharedPreferences.getString("pumpMechanicalEfficiency","90")));
		pump.setVolumetricEfficiency((float) Double.parseDouble(sharedPreferences.getString("pumpVolumetricEfficiency","90")));
		fluidForPump.setFluidViscosity((float) Double.parseDouble(sharedPreferences.getString("fluidViscosity","46")));
		// Missing keys fall back to these defaults, e.g. 1440 for motor speed and 46 for
		// viscosity.
		electricalMotorForPump.setElecMotorSpeed((float) Double.parseDouble(sharedPreferences.getString("electricalMotorSpeed", "1440")));
		electricalMotorForPump.setElectricMotorEfficiency((float) Double.parseDouble(sharedPreferences.getString("electricMotorEfficiency","90")));
			
		//set spinner	
		ArrayAdapter displacementAdapter = (ArrayAdapter)displacementSpinner.getAdapter(); 
        // The casts require each spinner to hold an ArrayAdapter by now. The card spinners get
        // their entries from setSpinnerEntries earlier in onCreateView.
        displacementAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);							 		
		ArrayAdapter eMotorPowerAdapter = (ArrayAdapter)motorPowerSpinner.getAdapter(); 
        eMotorPowerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
		ArrayAdapter suctionAdapter = (ArrayAdapter)suctionDiameterSpinner.getAdapter(); 
        suctionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
		ArrayAdapter pressureAdapter = (ArrayAdapter)pressureDiameterSpinner.getAdapter(); 
        pressureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
		ArrayAdapter torqueAdapter = (ArrayAdapter)torqueSpinner.getAdapter(); 
        torqueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ArrayAdapter pumpPowerAdapter = (ArrayAdapter)pumpPowerSpinner.getAdapter(); 
        pumpPowerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ArrayAdapter pressureUnitsAdapter = (ArrayAdapter)pressureSpinner.getAdapter(); 
        pressureUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ArrayAdapter flowUnitsAdapter = (ArrayAdapter)flowSpinner.getAdapter(); 
        flowUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ArrayAdapter electricMotorSpeedUnitsAdapter = (ArrayAdapter)electricMotorSpeedSpinner.getAdapter(); 
        electricMotorSpeedUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ArrayAdapter viscosityUnitsAdapter = (ArrayAdapter)viscositySpinner.getAdapter(); 
        viscosityUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
		ArrayAdapter pressureFluidSpeedUnitsAdapter = (ArrayAdapter)pressureFluidSpeedSpinner.getAdapter(); 
        pressureFluidSpeedUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
		ArrayAdapter suctionFluidSpeedUnitsAdapter = (ArrayAdapter)suctionFluidSpeedSpinner.getAdapter(); 
        suctionFluidSpeedUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
        //set the spinners to values in the database
		displacementSpinner.setSelection(displacementAdapter.getPosition(sharedPreferences.getString("displacementUnit","cc/rev")));
		torqueSpinner.setSelection(torqueAdapter.getPosition(sharedPreferences.getString("torqueUnit","N.m")));
		pumpPowerSpinner.setSelection(pumpPowerAdapter.getPosition(sharedPreferences.getString("pumpPowerUnit","kW")));	
		motorPowerSpinner.setSelection(eMotorPowerAdapter.getPosition(sharedPreferences.getString("motorPowerUnit","kW")));
		suctionDiameterSpinner.setSelection(suctionAdapter.getPosition(sharedPreferences.getString("suctionDiameterUnit","mm")));
		pressureDiameterSpinner.setSelection(pressureAdapter.getPosition(sharedPreferences.getString("pressureDiameterUnit","mm")));
		flowSpinner.setSelection(flowUnitsAdapter.getPosition(sharedPreferences.getString("flowUnit","l/min")));
		pressureSpinner.setSelection(pressureUnitsAdapter.getPosition(sharedPreferences.getString("pressureUnit","bar")));
		electricMotorSpeedSpinner.setSelection(electricMotorSpeedUnitsAdapter.getPosition(sharedPreferences.getString("speedUnit","rpm")));
		pressureFluidSpeedSpinner.setSelection(pressureFluidSpeedUnitsAdapter.getPosition(sharedPreferences.getString("pressureFluidSpeedUnit","mm/s")));
		suctionFluidSpeedSpinner.setSelection(suctionFluidSpeedUnitsAdapter.getPosition(sharedPreferences.getString("suctionFluidSpeedUnit","mm/s")));
		viscositySpinner.setSelection(viscosityUnitsAdapter.getPosition(sharedPreferences.getString("viscosityUnit","cSt")));
		
        //set the seekbar progress to the current values
		updateSeekBarProgress(flowSeekBar,(flowMeterForPump.getFlow()-flowMinSeekBar)*seekBarResolution/(flowMaxSeekBar-flowMinSeekBar));
		updateSeekBarProgress(elecMotorSpeedSeekBar,(electricalMotorForPump.getElecMotorSpeed()-elecMotorSpeedMinSeekBar)*seekBarResolution/(elecMotorSpeedMaxSeekBar-elecMotorSpeedMinSeekBar));
		updateSeekBarProgress(fluidViscositySeekBar, (fluidForPump.getFluidViscosity()-fluidViscosityMinSeekBar)*seekBarResolution/(fluidViscosityMaxSeekBar-fluidViscosityMinSeekBar));
		updateSeekBarProgress(pressureFluidVelocitySeekBar, (pump.getPressureLineFluidVelocity()-pressureFluidVelocityMinSeekBar)*seekBarResolution/(pressureFluidVelocityMaxSeekBar-pressureFluidVelocityMinSeekBar));
		updateSeekBarProgress(suctionFluidVelocitySeekBar, (pump.getSuctionLineFluidVelocity()-suctionFluidVelocityMinSeekBar)*seekBarResolution/(suctionFluidVelocityMaxSeekBar-suctionFluidVelocityMinSeekBar));
		updateSeekBarProgress(mechanicalEfficiencySeekBar, (pump.getMechanicalEfficiency()-mechanicalEfficiencyMinSeekBar)*seekBarResolution/(mechanicalEfficiencyMaxSeekBar-mechanicalEfficiencyMinSeekBar));
		updateSeekBarProgress(volumetricEfficiencySeekBar, (pump.getVolumetricEfficiency()-volumetricEfficiencyMinSeekBar)*seekBarResolution/(volumetricEfficiencyMaxSeekBar-volumetricEfficiencyMinSeekBar));
		updateSeekBarProgress(pressureSeekBar,(reliefValveForPump.getPressure()-pressureMinSeekBar)*seekBarResolution/(pressureMaxSeekBar-pressureMinSeekBar));
		updateSeekBarProgress(electricMotorEfficiencySeekBar, (electricalMotorForPump.getElectricMotorEfficiency()-electricMotorEfficiencyMinSeekBar)*seekBarResolution/(electricMotorEfficiencyMaxSeekBar-electricMotorEfficiencyMinSeekBar));
		
        //set text
		TextViewLocal.updateTextViewGray(getResources().getString(R.string.emotorefficiency),
				emotorEfficiencySlideCompoundCard.getCardNameTextView(), 
				electricMotorEfficiencyInputTextView, 
				(int)electricalMotorForPump.getElectricMotorEfficiency(),
				getContext());
		
		// Efficiencies are shown cast to int, so 89.99 shows as 89.
		TextViewLocal.updateTextViewGray(getResources().getString(R.string.volumetricefficiency),
				volumetricEfficiencySlideCompoundCard.getCardNameTextView(), 
				volumetricEfficiencyInputTextView, 
				(int)pump.getVolumetricEfficiency(),
				getContext());
		
		TextViewLocal.updateTextViewGray(getResources().getString(R.string.mechanicalefficiency),
				mechanicalEfficiencySlideCompoundCard.getCardNameTextView(), 
				mechanicalEfficiencyInputTextView, 
				(int)pump.getMechanicalEfficiency(), 
				getContext());
		
		// Recalculates even when no bar moved and so no listener fired, as on a resume where every
		// progress is unchanged.
		calculationLoop();
	}	
	
	/**
	 * Recomputes all six results from the current model values, each converted into the unit
	 * chosen in its result spinner, then re-runs both velocity checks and the flow-type check in
	 * that order. It reads every result spinner and result text view, so it fails if it runs
	 * before onCreateView has bound them.
	 */
	private void calculationLoop(){
        // Displacement depends on flow, motor speed and volumetric efficiency only; pressure does
        // not enter it.
        TextViewLocal.updateTextView(displacementTextView,
    			DisplacementUnits.ccprevToX(displacementSpinner.getSelectedItem().toString(), 
					PumpBehaviour.getDisplacement(flowMeterForPump.getFlow(), electricalMotorForPump.getElecMotorSpeed(), pump.getVolumetricEfficiency())));
		
        // Each line diameter comes from the same flow combined with that line's own velocity.
        TextViewLocal.updateTextView(pressureDiameterTextView,
		  	 	LengthUnits.mmToX(pressureDiameterSpinner.getSelectedItem().toString(), 
		  	 		    Conduit.getPipeDiameter(flowMeterForPump.getFlow(),pump.getPressureLineFluidVelocity())));
        
		TextViewLocal.updateTextView(suctionDiameterTextView,
			 	LengthUnits.mmToX(suctionDiameterSpinner.getSelectedItem().toString(), 
			 		    Conduit.getPipeDiameter(flowMeterForPump.getFlow(),pump.getSuctionLineFluidVelocity())));
		
		// Pump input power combines flow, relief pressure and both pump efficiencies.
		TextViewLocal.updateTextView(inputPowerTextView,
				PowerUnits.kwToX(pumpPowerSpinner.getSelectedItem().toString(), 
					PumpBehaviour.getInputPower(flowMeterForPump.getFlow(),
												reliefValveForPump.getPressure(),
												pump.getVolumetricEfficiency(),
												pump.getMechanicalEfficiency()
												)));
		
		// Pump input power is recomputed from the model rather than read from inputPowerTextView,
		// whose text is already in the pump power spinner's unit. The motor model turns that
		// figure into its own input power.
		TextViewLocal.updateTextView(eMotorInputPowerTextView,
				PowerUnits.kwToX(motorPowerSpinner.getSelectedItem().toString(), 
						electricalMotorForPump.getInputPower(
								PumpBehaviour.getInputPower(
												flowMeterForPump.getFlow(),
												reliefValveForPump.getPressure(),
												pump.getVolumetricEfficiency(),
												pump.getMechanicalEfficiency()
												))));
		
		// Torque feeds the displacement formula the same three inputs as the first result, then
		// adds relief pressure and mechanical efficiency.
		TextViewLocal.updateTextView(torqueTextView,
				TorqueUnits.nmToX(torqueSpinner.getSelectedItem().toString(), PumpBehaviour.getShaftTorque(
												PumpBehaviour.getDisplacement(flowMeterForPump.getFlow(),electricalMotorForPump.getElecMotorSpeed(),pump.getVolumetricEfficiency()), 
												reliefValveForPump.getPressure(), 
												pump.getMechanicalEfficiency())));
		
		//prints when the pressure line velocity is allowed
		pressureLineVelocityAllowed(pressureFluidVelocityTextView, pump.getPressureLineFluidVelocity());
		
	    //prints the state of the suction line velocity
		suctionLineVelocityAllowed(suctionFluidVelocityTextView, pump.getSuctionLineFluidVelocity());
				
		//figure out flow type
		flowType();

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Flow and pressure are not read from preferences. They start at 5 l/min and 100 bar once
		// per fragment, so a resume keeps the user's values.
		flowMeterForPump.setFlow(5.f);
		// Progress for 100 bar is 100*50000/500 = 10000, which maps back to exactly 100.
		reliefValveForPump.setPressure(100.f);
	}
	
	
	/**
	 * Inflates the layout and binds preferences, then wires the input cards one by one: cache the
	 * card's parts, attach a unit listener that re-renders the value and saves the unit, attach a
	 * seek-bar listener that maps progress into the model and recalculates, and hook both buttons
	 * to the shared click listener. Result views and spinners are bound last, and only then does
	 * initialize run.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_pump_tab, container, false);
	
		// Preferences are reopened on every view creation, and editor is replaced with a fresh one
		// taken from them.
		this.preferences = getContext().getSharedPreferences("PumpPref", Context.MODE_PRIVATE);
		this.editor = preferences.edit();
		
		
		 //Flow 
		 flowSlideCompoundCard = view.findViewById(R.id.flow_pump_slidecompoundcard);
		 flowInputTextView = flowSlideCompoundCard.getMessageTextView();
		 flowSpinner = flowSlideCompoundCard.getUnitsSpinner();
		 // Fills the unit spinner from the flow units array; initialize later finds the saved
		 // unit's position in this adapter.
		 flowSlideCompoundCard.setSpinnerEntries(R.array.flowUnits);
		
		 // A unit change re-renders the stored flow in the new unit without changing the model.
		 // Only the unit label is saved, never the flow itself.
		 flowSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					TextViewLocal.updateTextView(getResources().getString(R.string.flow),
							flowSlideCompoundCard.getCardNameTextView(), 
							flowInputTextView, 
							FlowUnits.lpmToX(flowSpinner.getSelectedItem().toString(), flowMeterForPump.getFlow()));
					
					calculationLoop();
					saveInDB("flowUnit", flowSpinner.getSelectedItem().toString());	
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {			
				}
			});
		 
		flowSeekBar = flowSlideCompoundCard.getSlideSeekBar();
		// Every bar gets the same 0..50000 range. The physical min and max are applied by the
		// listener, not by the bar.
		setMaxSeekBar(flowSeekBar,seekBarResolution);
		flowSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Maps progress linearly into the model: 400*625/50000 + 0 = 5. Runs for drags and
				// for programmatic setProgress calls alike, since fromUser is ignored.
				flowMeterForPump.setFlow((flowMaxSeekBar-flowMinSeekBar)*progress/seekBarResolution + flowMinSeekBar);
				  
				TextViewLocal.updateTextView(getResources().getString(R.string.flow),
                   	flowSlideCompoundCard.getCardNameTextView(), 
					flowInputTextView, 
					FlowUnits.lpmToX(flowSpinner.getSelectedItem().toString(), flowMeterForPump.getFlow()));

				calculationLoop();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar sbar) {	
			}
		});
		// Both buttons go to the shared onClickListener, which tells them apart by reference, so
		// these fields must hold exactly these instances.
		flowIncrementButton = flowSlideCompoundCard.getIncrementButton();
		flowIncrementButton.setOnClickListener(onClickListener);
		flowDecrementButton = flowSlideCompoundCard.getDecrementButton();
		flowDecrementButton.setOnClickListener(onClickListener);

		 //Pressure
		 pressureSlideCompoundCard = view.findViewById(R.id.pressure_pump_slidecompoundcard);
		 pressureInputTextView = pressureSlideCompoundCard.getMessageTextView();
		 pressureSpinner = pressureSlideCompoundCard.getUnitsSpinner();
		 pressureSlideCompoundCard.setSpinnerEntries(R.array.pressureUnits);

		pressureSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// Re-renders the stored pressure in the newly chosen unit; the pressure value
				// itself is never saved.
				TextViewLocal.updateTextView(getResources().getString(R.string.pressure),
						pressureSlideCompoundCard.getCardNameTextView(), 
						pressureInputTextView, 
						PressureUnits.barToX(pressureSpinner.getSelectedItem().toString(), reliefValveForPump.getPressure()));
				calculationLoop();	
				saveInDB("pressureUnit", pressureSpinner.getSelectedItem().toString());	
			}	
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {			
			}
		});
		 
		 pressureSeekBar = pressureSlideCompoundCard.getSlideSeekBar();
		 setMaxSeekBar(pressureSeekBar,seekBarResolution);
		 pressureSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				  // 500*progress/50000, so each tick is 0.01 and progress 10000 gives 100.
				  reliefValveForPump.setPressure((pressureMaxSeekBar-pressureMinSeekBar)*progress/seekBarResolution + pressureMinSeekBar);		  
				  TextViewLocal.updateTextView(getResources().getString(R.string.pressure),
							pressureSlideCompoundCard.getCardNameTextView(), 
							pressureInputTextView, 
							PressureUnits.barToX(pressureSpinner.getSelectedItem().toString(), reliefValveForPump.getPressure()));
				calculationLoop();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStopTrackingTouch(SeekBar sbar) {	
			}
		});	 
		 pressureIncrementButton = pressureSlideCompoundCard.getIncrementButton();
		 pressureIncrementButton.setOnClickListener(onClickListener);
		 pressureDecrementButton = pressureSlideCompoundCard.getDecrementButton();
		 pressureDecrementButton.setOnClickListener(onClickListener);
		
		 //Electrical Motor Speed
		 emotorSpeedSlideCompoundCard = view.findViewById(R.id.emotor_speed_pump_slidecompoundcard);
		 elecMotorSpeedInputTextView = emotorSpeedSlideCompoundCard.getMessageTextView();
		 electricMotorSpeedSpinner = emotorSpeedSlideCompoundCard.getUnitsSpinner();

		 emotorSpeedSlideCompoundCard.setSpinnerEntries(R.array.angularSpeedUnits, R.layout.spinner_item_gray);
		 
		 // Changing the speed unit re-renders the stored speed, recalculates and saves the label
		 // under "speedUnit", the key initialize reads.
		 electricMotorSpeedSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				TextViewLocal.updateTextViewGray(getResources().getString(R.string.emotorspeed),
						emotorSpeedSlideCompoundCard.getCardNameTextView(), 
						elecMotorSpeedInputTextView, 
						AngularSpeedUnits.rpmToX(electricMotorSpeedSpinner.getSelectedItem().toString(), electricalMotorForPump.getElecMotorSpeed()), 
						getContext());
				calculationLoop();
				saveInDB("speedUnit", electricMotorSpeedSpinner.getSelectedItem().toString());
			}	
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {			
			}
		 });
		 
		 elecMotorSpeedSeekBar = emotorSpeedSlideCompoundCard.getSlideSeekBar();
		 setMaxSeekBar(elecMotorSpeedSeekBar,seekBarResolution);
		 elecMotorSpeedSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// Progress 0 gives 700 and 50000 gives 2500; each tick is 1800/50000 = 0.036.
				electricalMotorForPump.setElecMotorSpeed((elecMotorSpeedMaxSeekBar-elecMotorSpeedMinSeekBar)*progress/seekBarResolution + elecMotorSpeedMinSeekBar);
				TextViewLocal.updateTextViewGray(getResources().getString(R.string.emotorspeed),
						emotorSpeedSlideCompoundCard.getCardNameTextView(), 
						elecMotorSpeedInputTextView, 
						AngularSpeedUnits.rpmToX(electricMotorSpeedSpinner.getSelectedItem().toString(), electricalMotorForPump.getElecMotorSpeed()), 
						getContext());	
			  calculationLoop();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// Saves only when a drag ends, so a drag writes preferences once rather than on
				// every tick. Button moves save in their click branch instead.
				saveInDB("electricalMotorSpeed",electricalMotorForPump.getElecMotorSpeed() + "");
			}
		});	
			 
		 elecMotorSpeedIncrementButton = emotorSpeedSlideCompoundCard.getIncrementButton();
		 elecMotorSpeedIncrementButton.setOnClickListener(onClickListener);
		 elecMotorSpeedDecrementButton = emotorSpeedSlideCompoundCard.getDecrementButton();
		 elecMotorSpeedDecrementButton.setOnClickListener(onClickListener);
		
		 //Pressure Fluid Velocity
		 pressureFluidSpeedSlideCompoundCard = view.findViewById(R.id.pressure_fluid_speed_pump_slidecompoundcard);
		 pressureFluidVelocityInputTextView = pressureFluidSpeedSlideCompoundCard.getMessageTextView();
		 pressureFluidVelocityTextView = pressureFluidSpeedSlideCompoundCard.getMessageTextView();
		 pressureFluidSpeedSpinner = pressureFluidSpeedSlideCompoundCard.getUnitsSpinner();
		 
		 pressureFluidSpeedSlideCompoundCard.setSpinnerEntries(R.array.speedUnits, R.layout.spinner_item_gray);
		 
		 // A unit change re-renders the velocity and saves the label under
		 // "pressureFluidSpeedUnit".
		 pressureFluidSpeedSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					TextViewLocal.updateTextView(getResources().getString(R.string.pressurefluidspeed),
							pressureFluidSpeedSlideCompoundCard.getCardNameTextView(), 
							pressureFluidVelocityInputTextView, 
							SpeedUnits.mmpsToX(pressureFluidSpeedSpinner.getSelectedItem().toString(), pump.getPressureLineFluidVelocity()));
					calculationLoop();
					saveInDB("pressureFluidSpeedUnit",pressureFluidSpeedSpinner.getSelectedItem().toString());
				}	
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {			
				}
			});
		 
		 pressureFluidVelocitySeekBar = pressureFluidSpeedSlideCompoundCard.getSlideSeekBar();
		 setMaxSeekBar(pressureFluidVelocitySeekBar,seekBarResolution);
		 pressureFluidVelocitySeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){
			  
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// 5000*progress/50000 + 2500, so the middle of the bar, 25000, gives 5000, the
				// high limit at pressures up to 200.
				pump.setPressureLineFluidVelocity((pressureFluidVelocityMaxSeekBar-pressureFluidVelocityMinSeekBar)*progress/seekBarResolution + pressureFluidVelocityMinSeekBar);
				TextViewLocal.updateTextViewGray(getResources().getString(R.string.pressurefluidspeed),
						pressureFluidSpeedSlideCompoundCard.getCardNameTextView(), 
						pressureFluidVelocityInputTextView, 
						SpeedUnits.mmpsToX(pressureFluidSpeedSpinner.getSelectedItem().toString(), pump.getPressureLineFluidVelocity()), 
						getContext());
				
				//message
				pressureLineVelocityAllowed(pressureFluidVelocityTextView, pump.getPressureLineFluidVelocity());
				
				// calculationLoop repeats the pressure-line check just made, adds the suction
				// check, and appends the flow type.
				calculationLoop();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				saveInDB("pressureFluidVelocity", pump.getPressureLineFluidVelocity()+"");
			}
		});	 
		 pressureFluidVelocityIncrementButton = pressureFluidSpeedSlideCompoundCard.getIncrementButton();
		 pressureFluidVelocityIncrementButton.setOnClickListener(onClickListener);
		 pressureFluidVelocityDecrementButton = pressureFluidSpeedSlideCompoundCard.getDecrementButton();
		 pressureFluidVelocityDecrementButton.setOnClickListener(onClickListener);
		
		 //Suction Fluid Velocity
		 suctionFluidSpeedSlideCompoundCard = view.findViewById(R.id.suction_fluid_speed_pump_slidecompoundcard);
		 suctionFluidVelocityInputTextView = suctionFluidSpeedSlideCompoundCard.getMessageTextView();
		 suctionFluidVelocityTextView = suctionFluidSpeedSlideCompoundCard.getMessageTextView();
		 suctionFluidSpeedSpinner = suctionFluidSpeedSlideCompoundCard.getUnitsSpinner();
		 suctionFluidSpeedSlideCompoundCard.setSpinnerEntries(R.array.speedUnits, R.layout.spinner_item_gray);
		 
		 suctionFluidSpeedSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					TextViewLocal.updateTextView(getResources().getString(R.string.suctionfluidspeed),
							suctionFluidSpeedSlideCompoundCard.getCardNameTextView(), 
							suctionFluidVelocityInputTextView, 
							SpeedUnits.mmpsToX(suctionFluidSpeedSpinner.getSelectedItem().toString(), pump.getSuctionLineFluidVelocity()));				
					calculationLoop();
					saveInDB("suctionFluidSpeedUnit",suctionFluidSpeedSpinner.getSelectedItem().toString());
				}	
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {			
				}
			});
		 
		 suctionFluidVelocitySeekBar = suctionFluidSpeedSlideCompoundCard.getSlideSeekBar();
		 setMaxSeekBar(suctionFluidVelocitySeekBar,seekBarResolution);
		 suctionFluidVelocitySeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){
		  		
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// 4500*progress/50000 + 500, so the warning edges 600 and 1500 fall at progress
				// about 1111 and 11111.
				pump.setSuctionLineFluidVelocity((suctionFluidVelocityMaxSeekBar-suctionFluidVelocityMinSeekBar)*progress/seekBarResolution + suctionFluidVelocityMinSeekBar);
				TextViewLocal.updateTextViewGray(getResources().getString(R.string.suctionfluidspeed),
						suctionFluidSpeedSlideCompoundCard.getCardNameTextView(), 
						suctionFluidVelocityInputTextView, 
						SpeedUnits.mmpsToX(suctionFluidSpeedSpinner.getSelectedItem().toString(), pump.getSuctionLineFluidVelocity()), 
						getContext());
				
				//message
				suctionLineVelocityAllowed(suctionFluidVelocityTextView, pump.getSuctionLineFluidVelocity());
				 
				calculationLoop();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// Saving at drag end stores the value the last tick produced.
				saveInDB("suctionFluidVelocity", pump.getSuctionLineFluidVelocity()+"");
			}
		});	 
		 suctionFluidVelocityIncrementButton = suctionFluidSpeedSlideCompoundCard.getIncrementButton();
		 suctionFluidVelocityIncrementButton.setOnClickListener(onClickListener);
		 suctionFluidVelocityDecrementButton = suctionFluidSpeedSlideCompoundCard.getDecrementButton();
		 suctionFluidVelocityDecrementButton.setOnClickListener(onClickListener);
		
		 //Mechanical Efficiency 
		 mechanicalEfficiencySlideCompoundCard = view.findViewById(R.id.mechanical_efficiency_pump_slidecompoundcard);
		 // The efficiency cards never get unit entries; their spinner is only painted white.
		 mechanicalEfficiencySlideCompoundCard.getUnitsSpinner().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));

		 mechanicalEfficiencyInputTextView = mechanicalEfficiencySlideCompoundCard.getMessageTextView();
		 mechanicalEfficiencySeekBar = mechanicalEfficiencySlideCompoundCard.getSlideSeekBar();
		 setMaxSeekBar(mechanicalEfficiencySeekBar,seekBarResolution);
		 mechanicalEfficiencySeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){
		  		
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// 50*progress/50000 + 50, so progress 40000 gives exactly 90, the default.
				pump.setMechanicalEfficiency((mechanicalEfficiencyMaxSeekBar-mechanicalEfficiencyMinSeekBar)*progress/seekBarResolution + mechanicalEfficiencyMinSeekBar);
				TextViewLocal.updateTextViewGray(getResources().getString(R.string.mechanicalefficiency),
						mechanicalEfficiencySlideCompoundCard.getCardNameTextView(), 
						mechanicalEfficiencyInputTextView, 
						(int)pump.getMechanicalEfficiency(),
						getContext());
				calculationLoop();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStopTrackingTouch(SeekBar sbar) {	
				saveInDB("pumpMechanicalEfficiency", pump.getMechanicalEfficiency()+"");
			}
		});	 
		 mechanicalEfficiencyIncrementButton = mechanicalEfficiencySlideCompoundCard.getIncrementButton();
		 mechanicalEfficiencyIncrementButton.setOnClickListener(onClickListener);
		 mechanicalEfficiencyDecrementButton = mechanicalEfficiencySlideCompoundCard.getDecrementButton();
		 mechanicalEfficiencyDecrementButton.setOnClickListener(onClickListener);
		
		 //Volumetric Efficiency
		 volumetricEfficiencySlideCompoundCard = view.findViewById(R.id.volumetric_efficiency_pump_slidecompoundcard);
		 volumetricEfficiencySlideCompoundCard.getUnitsSpinner().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
		 
		 volumetricEfficiencyInputTextView = volumetricEfficiencySlideCompoundCard.getMessageTextView();
		 volumetricEfficiencySeekBar = volumetricEfficiencySlideCompoundCard.getSlideSeekBar();
		 setMaxSeekBar(volumetricEfficiencySeekBar,seekBarResolution);
		 volumetricEfficiencySeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){
		  		
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// Same 50..100 mapping as mechanical efficiency; progress 25000 gives 75.
				pump.setVolumetricEfficiency((volumetricEfficiencyMaxSeekBar-volumetricEfficiencyMinSeekBar)*progress/seekBarResolution + volumetricEfficiencyMinSeekBar);
				TextViewLocal.updateTextViewGray(getResources().getString(R.string.volumetricefficiency),
						volumetricEfficiencySlideCompoundCard.getCardNameTextView(), 
						volumetricEfficiencyInputTextView, 
						(int)pump.getVolumetricEfficiency(),
						getContext());	
				calculationLoop();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStopTrackingTouch(SeekBar sbar) {	
				saveInDB("pumpVolumetricEfficiency", pump.getVolumetricEfficiency()+"");
			}
		});	 
		 
		 volumetricEfficiencyIncrementButton = volumetricEfficiencySlideCompoundCard.getIncrementButton();
		 volumetricEfficiencyIncrementButton.setOnClickListener(onClickListener);
		 volumetricEfficiencyDecrementButton = volumetricEfficiencySlideCompoundCard.getDecrementButton();
		 volumetricEfficiencyDecrementButton.setOnClickListener(onClickListener);
		
		 //Fluid Viscosity
		 fluidViscositySlideCompoundCard = view.findViewById(R.id.fluid_viscosity_pump_slidecompoundcard);
		 fluidViscosityInputTextView = fluidViscositySlideCompoundCard.getMessageTextView();
		 viscositySpinner = fluidViscositySlideCompoundCard.getUnitsSpinner();
		 // Viscosity is held in one base unit and only the displayed value is converted when the
		 // spinner changes.
		 fluidViscositySlideCompoundCard.setSpinnerEntries(R.array.viscosityUnits, R.layout.spinner_item_gray);

		 viscositySpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					TextViewLocal.updateTextViewGray(getResources().getString(R.string.fluidviscosity),
							fluidViscositySlideCompoundCard.getCardNameTextView(), 
							fluidViscosityInputTextView, 
							ViscosityUnits.cStToX(viscositySpinner.getSelectedItem().toString(), fluidForPump.getFluidViscosity()), 
							getContext());
					calculationLoop();	
					saveInDB("viscosityUnit", viscositySpinner.getSelectedItem().toString());
				}	
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {			
				}
			});
		 
		 fluidViscositySeekBar = fluidViscositySlideCompoundCard.getSlideSeekBar();
		 setMaxSeekBar(fluidViscositySeekBar,seekBarResolution);
		 fluidViscositySeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){
			 
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// 209*progress/50000 + 1, so one tick is about 0.00418; the default 46 maps to
				// progress 10765 and reads back as about 45.998.
				fluidForPump.setFluidViscosity((fluidViscosityMaxSeekBar-fluidViscosityMinSeekBar)*progress/seekBarResolution + fluidViscosityMinSeekBar);
				TextViewLocal.updateTextViewGray(getResources().getString(R.string.fluidviscosity),
						fluidViscositySlideCompoundCard.getCardNameTextView(), 
						fluidViscosityInputTextView, 
						ViscosityUnits.cStToX(viscositySpinner.getSelectedItem().toString(), fluidForPump.getFluidViscosity()), 
						getContext());
				
				calculationLoop();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				saveInDB("fluidViscosity",fluidForPump.getFluidViscosity()+"");
			}
		});	 
		 
		 fluidViscosityIncrementButton = fluidViscositySlideCompoundCard.getIncrementButton();
		 fluidViscosityIncrementButton.setOnClickListener(onClickListener);
		 fluidViscosityDecrementButton = fluidViscositySlideCompoundCard.getDecrementButton();
		 fluidViscosityDecrementButton.setOnClickListener(onClickListener);
		
		 //Electric Motor Efficiency
		 emotorEfficiencySlideCompoundCard = view.findViewById(R.id.emotor_efficiency_pump_slidecompoundcard);
		 emotorEfficiencySlideCompoundCard.getUnitsSpinner().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
		 
		 electricMotorEfficiencyInputTextView = emotorEfficiencySlideCompoundCard.getMessageTextView();
		 electricMotorEfficiencySeekBar = emotorEfficiencySlideCompoundCard.getSlideSeekBar();
		 setMaxSeekBar(electricMotorEfficiencySeekBar,seekBarResolution);
		 electricMotorEfficiencySeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){
		  		
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// 50*progress/50000 + 50, like the pump efficiencies; the label shows the value
				// cast to int.
				electricalMotorForPump.setElectricMotorEfficiency((electricMotorEfficiencyMaxSeekBar-electricMotorEfficiencyMinSeekBar)*progress/seekBarResolution + electricMotorEfficiencyMinSeekBar);
				TextViewLocal.updateTextViewGray(getResources().getString(R.string.emotorefficiency),
						emotorEfficiencySlideCompoundCard.getCardNameTextView(), 
						electricMotorEfficiencyInputTextView, 
						(int)electricalMotorForPump.getElectricMotorEfficiency(),
						getContext());
				calculationLoop();	
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The motor efficiency key written here is the same one initialize reads.
				saveInDB("electricMotorEfficiency", electricalMotorForPump.getElectricMotorEfficiency()+"");
			}
		});	 
		 electricMotorEfficiencyIncrementButton = emotorEfficiencySlideCompoundCard.getIncrementButton();
		 electricMotorEfficiencyIncrementButton.setOnClickListener(onClickListener);
		 electricMotorEfficiencyDecrementButton = emotorEfficiencySlideCompoundCard.getDecrementButton();
		 electricMotorEfficiencyDecrementButton.setOnClickListener(onClickListener);
		
		 //results
	     pressureDiameterTextView = view.findViewById(R.id.pump_textView_Pump_Pressure_Line_Diameter);
		 suctionDiameterTextView = view.findViewById(R.id.pump_textView_Pump_Suction_Line_Diameter);
		 displacementTextView = view.findViewById(R.id.pump_textView_Pump_Size);
		 inputPowerTextView = view.findViewById(R.id.pump_textView_Input_Power);
		 eMotorInputPowerTextView = view.findViewById(R.id.pump_textView_Electrical_Motor);
		 messageTextView = view.findViewById(R.id.pump_messages);
		 torqueTextView = view.findViewById(R.id.pump_textView_Torque);
		 
		 //Spinners for displacement, torque, pump power, eMotor power and the line diameters
		 displacementSpinner = view.findViewById(R.id.pump_spinner_displacementUnits);
		 displacementSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					calculationLoop();
					saveInDB("displacementUnit", displacementSpinner.getSelectedItem().toString());
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		 torqueSpinner = view.findViewById(R.id.pump_spinner_torqueUnits);
		 torqueSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					calculationLoop();
					saveInDB("torqueUnit", torqueSpinner.getSelectedItem().toString());
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		 pumpPowerSpinner = view.findViewById(R.id.pump_spinner_pump_powerUnits);
		 pumpPowerSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					calculationLoop();
					saveInDB("pumpPowerUnit", pumpPowerSpinner.getSelectedItem().toString());
					}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		 motorPowerSpinner = view.findViewById(R.id.pump_spinner_emotor_powerUnits);
		 motorPowerSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					calculationLoop();
					saveInDB("motorPowerUnit", motorPowerSpinner.getSelectedItem().toString());
					}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		 suctionDiameterSpinner = view.findViewById(R.id.pump_spinner_suction_diameterUnits);
		 suctionDiameterSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					calculationLoop();
					saveInDB("suctionDiameterUnit", suctionDiameterSpinner.getSelectedItem().toString());
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		 pressureDiameterSpinner = view.findViewById(R.id.pump_spinner_pressure_diameterUnits);
		 pressureDiameterSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				calculationLoop();
			    saveInDB("pressureDiameterUnit", pressureDiameterSpinner.getSelectedItem().toString());
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	
		// Must stay last: moving the seek bars here fires their listeners, which call
		// calculationLoop, and that reads every result view and spinner bound above.
		initialize(preferences);

		return view;
	}			

	/**
	 * Because onCreateView already ran initialize, the first show runs it twice. The second pass
	 * leaves bars whose progress is unchanged alone, so their listeners do not fire.
	 */
	@Override
	public void onResume() {	
		super.onResume();
		// Reloads the stored values on every resume. Flow and pressure keep their current values.
		initialize(preferences);
	}
	
	/**
	 * Stores every value as a string under the given key. commit writes synchronously before
	 * returning, here on the UI thread. A key must match the one initialize reads, e.g.
	 * "electricalMotorSpeed", or the saved value is never loaded back.
	 */
	public void saveInDB(String name, String value){
		editor.putString(name, value);
        editor.commit();
	}
}
