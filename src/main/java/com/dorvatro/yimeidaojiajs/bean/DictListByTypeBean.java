/*
 * One dictionary entry with a label and a value. selectFlag is local selection state, toggled by
 * setSelectFlag and read by MyBianQianItemAdapter.
 */
package com.dorvatro.yimeidaojiajs.bean;

public class DictListByTypeBean {

    private String label;
    private String value;
    private boolean selectFlag;

    public String getLabel() {
        return label;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
