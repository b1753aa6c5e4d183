/*
 * Returns the fixed version name "5.3.2" and version code 532.
 */
package com.ql.prizeclaw.manager;

public class VersionManager {

    /**
     * 获取版本名称
     */
    public static String getVersionName(){
        return "5.3.2";
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(){
        return 532;
    }
    
}
