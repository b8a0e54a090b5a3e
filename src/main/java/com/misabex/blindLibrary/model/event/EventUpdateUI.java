/*
 * Bundles a payload with an int flag, a play type and a speed label so that one object can carry a
 * UI update. Every field is mutable through setters, and the payload's type is left to the sender.
 */
package com.misabex.blindLibrary.model.event;

public class EventUpdateUI {
    int flag;
    int playType;
    /**
     * Untyped, so readers must cast it to whatever the sender stored.
     */
    Object data;
    String showSpeed;

    public EventUpdateUI(Object data, int flag,String showSpeed,int playType) {
        this.data = data;
        this.flag = flag;
        this.showSpeed=showSpeed;
        this.playType=playType;
    }
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public String getShowSpeed() {
        return showSpeed;
    }

    public void setShowSpeed(String showSpeed) {
        this.showSpeed = showSpeed;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }
}
