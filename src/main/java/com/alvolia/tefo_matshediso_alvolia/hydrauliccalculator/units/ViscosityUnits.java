/*
 * Converts kinematic viscosity between centistokes and four area-per-second labels, routing
 * through cSt. xTocSt brings a value into cSt and cStToX converts it back out. One centistoke
 * equals one mm²/s, so the cSt and mm2/s helpers return the value unchanged, and the others scale
 * by the area ratio to square millimetres. An unrecognised label throws a RuntimeException.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

public strictfp class ViscosityUnits {

    public static float xTocSt(String unit, float value){
        switch (unit){
            case "cSt":
                return cStTocSt(value);
            case "in2/s":
                return in2psTocSt(value);
            case "ft2/s":
                return ft2psTocSt(value);
            case "mm2/s":
                return mm2psTocSt(value);
            case "cm2/s":
                return cm2psTocSt(value);
            default:
                throw new RuntimeException("No such option is programmed of : "+unit);
        }
    }

    public static float cStToX(String unit, float value){
        switch (unit){
            case "cSt":
                return cStTocSt(value);
            case "in2/s":
                return cStToin2ps(value);
            case "ft2/s":
                return cStToft2ps(value);
            case "mm2/s":
                return cStTomm2ps(value);
            case "cm2/s":
                return cStTocm2ps(value);
            default:
                throw new RuntimeException("No such option is programmed of : "+unit);
        }
    }

    public static float in2psTocSt(float value){
        // 645.16 is 25.4 squared, the number of mm² in one in², so 2 in2/s gives 1290.32 cSt.
        return value * 645.16f;
    }

    public static float ft2psTocSt(float value){
        return value * 92903.04f;
    }

    public static float mm2psTocSt(float value){
        return value;
    }

    public static float cm2psTocSt(float value){
        // Dividing by 0.01 is the same as multiplying by 100: 0.5 cm2/s gives 50 cSt.
        return value/0.01f;
    }

    public static float cStTocSt(float value){
        return value;
    }

    public static float cStToin2ps(float value){
        return value/645.16f;
    }

    public static float cStToft2ps(float value){
        return value/92903.04f;
    }

    public static float cStTomm2ps(float value){
        return value;
    }

    public static float cStTocm2ps(float value){
        return value*0.01f;
    }


}
