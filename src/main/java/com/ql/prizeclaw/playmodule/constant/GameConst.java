/*
 * Integer and float constants declared in an interface, so any class that implements it can use
 * them without a prefix. Several names share a value; for example CONST_C and CONST_D are both 3.
 */
package com.ql.prizeclaw.playmodule.constant;

public interface GameConst {

    int CONST_A = 1;

    int CONST_B = 2;

    int CONST_C = 3;

    int CONST_D = 3;

    int CONST_E = 4;

    int CONST_F = 5;

    int CONST_G = 6;

    int CONST_H = 1;

    int CONST_I = 2;

    /**
     * 16/9f divides in float and gives about 1.778; written as 16/9 it would use integer division
     * and give 1.
     */
    float ASPECT_RATIO_16_9 = 16/9f;

    /**
     * 9/16f gives 0.5625; with integer division the result would be 0.
     */
    float ASPECT_RATIO_9_16 = 9/16f;

    int CONST_C0 = 0;

    int CONST_D1 = 1;

    int CONST_E2 = 2;

    int CONST_F0 = 0;

    int CONST_G1 = 1;

    int CONST_H2 = 2;

    int CONST_I3 = 3;

    int CONST_J0 = 0;

    int CONST_K1 = 1;

    int CONST_L2 = 2;

    int CONST_M3 = 3;

    int CONST_N0 = 0;

    int CONST_O1 = 1;

    int CONST_P2 = 2;

    int CONST_Q3 = 3;

    int CONST_R4 = 4;

    int CONST_S5 = 5;

    int CONST_T6 = 6;

    int CONST_U7 = 7;

    int CONST_V8 = 8;

    int CONST_W0 = 0;

    int CONST_X1 = 1;

    int CONST_Y_NEG1 = -1;

    int CONST_Z0 = 0;

}
