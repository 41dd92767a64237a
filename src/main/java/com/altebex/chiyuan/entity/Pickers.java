package com.altebex.chiyuan.entity;

/**
 * One item of PickerScrollView: the text shown and its code.
 */
public class Pickers {

    private String showContent;
    private String showId;

    public Pickers(String showContent, String showId) {
        this.showContent = showContent;
        this.showId = showId;
    }

    public String getShowContent() {
        return showContent;
    }

    public String getShowId() {
        return showId;
    }
}
