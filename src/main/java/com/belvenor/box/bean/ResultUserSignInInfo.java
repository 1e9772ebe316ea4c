/*
 * Holds a user's daily sign-in result as five string fields with getters and setters. Values are
 * kept as received, so any count such as continueNum must be parsed by the caller.
 */
package com.belvenor.box.bean;

/**
 * 用户每日签到信息
 */

public class ResultUserSignInInfo {

    private String checkIn;
    private String addintegral;
    private String continueNum;
    private String integral;
    private String checkInIntegral;

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getAddintegral() {
        return addintegral;
    }

    public void setAddintegral(String addintegral) {
        this.addintegral = addintegral;
    }

    public String getContinueNum() {
        return continueNum;
    }

    public void setContinueNum(String continueNum) {
        this.continueNum = continueNum;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getCheckInIntegral() {
        return checkInIntegral;
    }

    public void setCheckInIntegral(String checkInIntegral) {
        this.checkInIntegral = checkInIntegral;
    }

    /**
     * Each value sits between literal quotes, so a null field prints as 'null' and reads the same
     * as the string "null".
     */
    @Override
    public String toString() {
        return "ResultUserSignInInfo{" +
                "checkIn='" + checkIn + '\'' +
                ", addintegral='" + addintegral + '\'' +
                ", continueNum='" + continueNum + '\'' +
                ", integral='" + integral + '\'' +
                ", checkInIntegral='" + checkInIntegral + '\'' +
                '}';
    }
}
