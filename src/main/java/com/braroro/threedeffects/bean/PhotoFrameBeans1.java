/*
 * One TDPhotoFrames row as read by getAllcategorydata: its ID, category, folder name and LockFlag
 * value.
 */
package com.braroro.threedeffects.bean;

public class PhotoFrameBeans1 {
    private int ID;
    private String CategoryName, DirName, Flag;

    public PhotoFrameBeans1(int ID, String CategoryName, String DirName, String Flag) {
        this.ID = ID;
        this.CategoryName = CategoryName;
        this.DirName = DirName;
        this.Flag = Flag;
    }

    public int getID() {
        return ID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getDirName() {
        return DirName;
    }

    /**
     * Changes the flag in memory only; the database row stays as it is unless updateToDatabase
     * runs.
     */
    public void setFlag(String Flag) {
        this.Flag = Flag;
    }
}
