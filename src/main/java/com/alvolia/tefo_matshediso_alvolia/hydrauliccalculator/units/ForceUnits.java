/*
 * Converts between mass units (kg, ton, lbs, Oz) and force units (N, kN) with kilograms as the
 * common unit. xToKg brings a value in and kgToX takes it out, so any pair converts by chaining
 * them. Force units relate to mass by multiplying or dividing by Constants.GRAVITATIONALCONSTANT,
 * so those results depend on that constant. The per-unit helpers are private, which leaves the
 * string-keyed methods as the only way in.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.constants.Constants;

public strictfp class ForceUnits {

    /**
     * "ton" here is the metric tonne of 1000 kg. The "N" and "kN" cases use g from Constants. An
     * unknown unit throws.
     */
    public static float kgToX(String units, float input){
        switch (units){
            case "kg":
                return kgToKg(input);
            case "N":
                return kgToN(input, Constants.GRAVITATIONALCONSTANT);
            case "kN":
                return kgToKN(input, Constants.GRAVITATIONALCONSTANT);
            case "ton":
                return kgToTonne(input);
            case "lbs":
                return kgTolbs(input);
            case "Oz":
                return kgToOz(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    /**
     * Mirror of kgToX over the same unit strings. Matching is exact and case-sensitive, so "oz" or
     * "KG" throw.
     */
    public static float xToKg(String units, float input){
        switch (units){
            case "kg":
                return kgToKg(input);
            case "N":
                return NToKg(input, Constants.GRAVITATIONALCONSTANT);
            case "kN":
                return kNToKg(input, Constants.GRAVITATIONALCONSTANT);
            case "ton":
                return TonneToKg(input);
            case "lbs":
                return lbsToKg(input);
            case "Oz":
                return ozToKg(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    private static float kgToKg(float input){
        return input;
    }
    private static float NToKg(float input, float g){
        return input/g;
    }

    private static float kgToN(float input, float g){
        return input*g;
    }
    private static float kgToKN(float input, float g){
        // 1000 kg gives 1000*g/1000 = g kN, whatever value g holds.
        return input*g/1000;
    }
    private static float kNToKg(float input, float g){
        return (input*1000)/g;
    }
    private static float kgToTonne(float input){
        return input/1000;
    }
    private static float TonneToKg(float input){
        return input*1000;
    }
    private static float kgToOz(float input){
        // The factor is kg per ounce, so kg is divided by it: 0.0283495 kg gives 1 Oz.
        return input/0.0283495f;
    }
    private static float ozToKg(float input){
        return input*0.0283495f;
    }
    private static float kgTolbs(float input){
        // 0.453592 kg / 0.453592 = 1 lb. lbsToKg multiplies by the same factor, so the pair are
        // inverses up to float rounding.
        return input/0.453592f;
    }
    private static float lbsToKg(float input){
        return input*0.453592f;
    }
}
