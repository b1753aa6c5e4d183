/*
 * Holds the fixed strings for movement commands and a matching set of codes.
 */
package com.ql.prizeclaw.commen.constant;

/**
 * 控制命令常量
 */

public class GameControlConst {

    //控制命令
    public static final  String leftCommand="left";
    public static final  String rightCommand ="right";
    public static final  String backCommand="back";
    public static final  String forwardCommand="forward";
    public static final  String catchCommand="catch";
    public static final  String stopCommand="stop";

    /**
     * Each code has the same text as its command, so equals between them succeeds; catch has a
     * command but no code.
     */
    public static final  String leftCode="left";
    public static final  String rightCode ="right";
    public static final  String backCode="back";
    public static final  String forwardCode="forward";
    public static final  String stopCode="stop";

}
