/*
 * Holds an electric motor's speed and percentage efficiency, and converts mechanical power into
 * electrical input power.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models;

public strictfp class ElectricMotor {
    private float elecMotorSpeed;  //electricMotorSpeed
    private float electricMotorEfficiency;

    public ElectricMotor(){
        elecMotorSpeed = 1450f;
        electricMotorEfficiency = 90f;
    }

    /**
     * The input is divided by efficiency/100, so at 90 an input of 10 becomes about 11.11, in the
     * same power unit; zero efficiency yields infinity.
     */
    public float getInputPower(float mechanicalPower){
        return (mechanicalPower/(electricMotorEfficiency/100));
    }

    public float getElecMotorSpeed() {
        return elecMotorSpeed;
    }

    public void setElecMotorSpeed(float elecMotorSpeed) {
        this.elecMotorSpeed = elecMotorSpeed;
    }

    public float getElectricMotorEfficiency() {
        return electricMotorEfficiency;
    }

    public void setElectricMotorEfficiency(float electricMotorEfficiency) {
        this.electricMotorEfficiency = electricMotorEfficiency;
    }
}
