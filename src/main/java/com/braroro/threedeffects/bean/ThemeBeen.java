/*
 * Groups a background, a frame, a flag string and a list of PosterizeBeans into one record. The
 * constructor sets every field, and BG, Sflag and Frame also have setters. Sflag has no getter, so
 * nothing in this class reads it back.
 */
package com.braroro.threedeffects.bean;

import java.util.ArrayList;

public class ThemeBeen {
    private String BG, Sflag, Frame;
    /**
     * This field is public and getArrayList also returns it, so every caller shares the very list
     * the constructor received.
     */
    public ArrayList<PosterizeBeans> arrayList;

    public ThemeBeen(String BG, String Sflag, String Frame, ArrayList<PosterizeBeans> arrayList) {
        this.BG = BG;
        this.Sflag = Sflag;
        this.Frame = Frame;
        this.arrayList = arrayList;
    }

    public String getBG() {
        return BG;
    }

    public void setBG(String BG) {
        this.BG = BG;
    }

    public void setSflag(String Sflag) {
        this.Sflag = Sflag;
    }

    public String getFrame() {
        return Frame;
    }

    public void setFrame(String Frame) {
        this.Frame = Frame;
    }

    public ArrayList<PosterizeBeans> getArrayList() {
        return arrayList;
    }
}
