/*
 * Converts pressure among bar, kPa, MPa, psi, N/m2, Pa and atm with bar as the common unit. xToBar
 * brings a value in and barToX takes it out, so any pair converts by chaining the two. The
 * per-unit helpers are private, and each pair multiplies and divides by one shared factor. "N/m2"
 * and "Pa" are the same unit and go through identical 100000 factors. Unknown strings throw
 * RuntimeException.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

public strictfp class PressureUnits {

    public static float xToBar(String units, float input){
        switch (units){
            case "bar":
                return barToBar(input);
            case "kPa":
                return kPaToBar(input);
            case "MPa":
                return MPaToBar(input);
            case "psi":
                return psiToBar(input);
            case "N/m2":
                return Npm2ToBar(input);
            case "Pa":
                return PaToBar(input);
            case "atm":
                return atmToBar(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    public static float barToX(String units, float input){
        switch (units){
            case "bar":
                return barToBar(input);
            case "kPa":
                return barTokPa(input);
            case "MPa":
                return barToMPa(input);
            case "psi":
                return barToPsi(input);
            case "N/m2":
                return barToNpm2(input);
            case "Pa":
                return barToPa(input);
            case "atm":
                return barToAtm(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    private static float barToBar(float input){
        return input;
    }

    private static float kPaToBar(float input){
        return input/100;
    }
    private static float barTokPa(float input){
        return input*100;
    }
    private static float MPaToBar(float input){
        // 0.1f is not exact in binary, so 5 MPa / 0.1f gives 50 bar only up to float rounding.
        return input/0.1f;
    }
    private static float barToMPa(float input){
        return input*0.1f;
    }
    private static float psiToBar(float input){
        // 100 psi / 14.5038 ≈ 6.8948 bar.
        return input/14.5038f;
    }
    private static float barToPsi(float input){
        return input*14.5038f;
    }
    private static float Npm2ToBar(float input){
        // 1 bar is 100000 Pa, so 250000 N/m2 gives 2.5 bar.
        return input/100000;
    }
    private static float barToNpm2(float input){
        return input*100000;
    }
    private static float PaToBar(float input){
        return input/100000;
    }
    private static float barToPa(float input){
        return input*100000;
    }
    private static float atmToBar(float input){
        // The factor is atm per bar, so 1 atm / 0.986923 ≈ 1.01325 bar.
        return input/0.986923f;
    }
    private static float barToAtm(float input){
        return input*0.986923f;
    }
}
