package com.daltetra.citymatchday.datamodel;

/**
 * One item of the side menu: its text and the drawable resource of its icon (-1 when none).
 */
public class MenuIcon {

    private String title;
    private int icon;

    /**
     * Both values are fixed here and there are no setters, so an item never changes.
     */
    public MenuIcon(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
