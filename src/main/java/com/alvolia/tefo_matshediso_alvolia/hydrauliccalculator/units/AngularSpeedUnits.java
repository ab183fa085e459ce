/*
 * Converts angular speed between rpm, rad/s and deg/s, with rpm as the common unit. xTorpm maps an
 * input into rpm and rpmToX maps rpm out, so any pair converts by chaining the two. Unit strings
 * must match exactly: anything else throws RuntimeException, and a null string throws
 * NullPointerException from the switch.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

public strictfp class AngularSpeedUnits {

    public static float xTorpm(String units, float input){
        switch (units){
            case "rpm":
                return rpmTorpm(input);
            case "rad/s":
                return radpsTorpm(input);
            case "deg/s":
                return degpsTorpm(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    public static float rpmToX(String units, float input){
        switch (units){
            case "rpm":
                return rpmTorpm(input);
            case "rad/s":
                return rpmToradps(input);
            case "deg/s":
                return rpmTodegps(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    public static float rpmTorpm(float input){
        return input;
    }
    public static float rpmTodegps(float input){
        // 60 rpm is one turn per second: 60*360/60 = 360 deg/s.
        return input*360f/60f;
    }
    public static float rpmToradps(float input){
        // Computed in double and cast back: 60 rpm gives 60*2π/60 ≈ 6.2832 rad/s.
        return (float) (input*2f*Math.PI/60.0);
    }
    public static float degpsTorpm(float input){
        return input*60f/360f;
    }
    public static float radpsTorpm(float input){
        return (float) (input*60f/(2*Math.PI));
    }
}
