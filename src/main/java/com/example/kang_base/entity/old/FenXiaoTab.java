package com.example.kang_base.entity.old;

import java.io.Serializable;

/**
 * A goods category tab. showType 2 lists brands, 3 self-run goods.
 */
public class FenXiaoTab implements Serializable {
    private int id;
    private String catName;
    private int showType;
    private boolean selected;

    public FenXiaoTab() {
    }

    public FenXiaoTab(int id, String catName) {
        this.id = id;
        this.catName = catName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The same category is the same tab, whichever list it came from (the screens look tabs up with indexOf). */
    @Override
    public boolean equals(Object o) {
        return o instanceof FenXiaoTab && ((FenXiaoTab) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
