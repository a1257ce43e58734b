/*
 * Plain ad record with no database session or relations: an id, name, URL, link, external flag,
 * background colour and time, each read and written through its own getter and setter.
 */
package com.daltetra.citymatchday.dao;

public class Ad {

    private String Id;
    private String Name;
    private String Url;
    private String Link;
    /**
     * External and Time are boxed types, so either can be null when never set.
     */
    private Boolean External;
    private String BackgroundColor;
    private Integer Time;

    public Ad() {
    }

    /**
     * Sets only the id; every other field stays null until its setter runs.
     */
    public Ad(String Id) {
        this.Id = Id;
    }

    /**
     * Assigns all seven fields in order; no value is checked or converted.
     */
    public Ad(String Id, String Name, String Url, String Link, Boolean External, String BackgroundColor, Integer Time) {
        this.Id = Id;
        this.Name = Name;
        this.Url = Url;
        this.Link = Link;
        this.External = External;
        this.BackgroundColor = BackgroundColor;
        this.Time = Time;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public Boolean getExternal() {
        return External;
    }

    public void setExternal(Boolean External) {
        this.External = External;
    }

    public String getBackgroundColor() {
        return BackgroundColor;
    }

    public void setBackgroundColor(String BackgroundColor) {
        this.BackgroundColor = BackgroundColor;
    }

    public Integer getTime() {
        return Time;
    }

    public void setTime(Integer Time) {
        this.Time = Time;
    }

}
