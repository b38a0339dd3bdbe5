/*
 * Holds one selectable item made of an int iconId, display text, a selection flag and an extra
 * string ljty. With only the default constructor, every value starts at its Java default (0, null,
 * false) until it is set.
 */
package com.fenvatia.client.bean;

public class CameraLjBean {
    public int iconId;
    public String itemText;
    public boolean select;

    public String ljty;

    public int getIconId() {
        return iconId;
    }

    public String getItemText() {
        return itemText;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getLjty() {
        return ljty;
    }

    public void setLjty(String ljty) {
        this.ljty = ljty;
    }
}
