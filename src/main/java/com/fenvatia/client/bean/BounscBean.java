/*
 * Holds one selectable entry: an int id, a string num and a selection flag, all set together by
 * the constructor and later readable or changeable through public fields or accessors.
 */
package com.fenvatia.client.bean;

public class BounscBean {
    public int id;
    public String num;
    public boolean isSelect;

    public BounscBean(int id, String num, boolean isSelect) {
        this.id = id;
        this.num = num;
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * The parameter is named select, but it writes isSelect, the same flag that isSelect()
     * returns.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
