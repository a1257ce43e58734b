/*
 * Plain data holder for one video of a fixture: its text Id, the ContentId it belongs to, display
 * text, image and video URLs, category, language, flags, publish date and an Index. Every field is
 * a reference type, so each can be null until set, and the full constructor assigns them in
 * declaration order.
 */
package com.daltetra.citymatchday.dao;

import java.util.Date;

/**
 * Entity for one video of a fixture, linked to its Content by ContentId.
 */
public class Video {

    private String Id;
    private String ContentId;
    private String Reference;
    private String Description;
    private String Title;
    private String Abstract;
    private String ImageUrl;
    private String Category;
    /**
     * Boolean rather than boolean, so a video can carry no premium flag at all; unboxing a null
     * value in a condition throws NullPointerException.
     */
    private Boolean IsPremium;
    private String Language;
    private Date DatePublished;
    private Boolean HighPriority;
    private String VideoUrl;
    /**
     * Index is a nullable Long; nothing in this class sorts by it or checks it.
     */
    private Long Index;

    public Video() {
    }

    public Video(String Id) {
        this.Id = Id;
    }

    /**
     * Argument order matters: there are fourteen parameters, most of them Strings, so swapping two
     * adjacent text arguments such as Title and Abstract compiles but stores them in the wrong
     * fields.
     */
    public Video(String Id, String ContentId, String Reference, String Description, String Title, String Abstract, String ImageUrl, String Category, Boolean IsPremium, String Language, Date DatePublished, Boolean HighPriority, String VideoUrl, Long Index) {
        this.Id = Id;
        this.ContentId = ContentId;
        this.Reference = Reference;
        this.Description = Description;
        this.Title = Title;
        this.Abstract = Abstract;
        this.ImageUrl = ImageUrl;
        this.Category = Category;
        this.IsPremium = IsPremium;
        this.Language = Language;
        this.DatePublished = DatePublished;
        this.HighPriority = HighPriority;
        this.VideoUrl = VideoUrl;
        this.Index = Index;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String ContentId) {
        this.ContentId = ContentId;
    }

    public String getReference() {
        return Reference;
    }

    public void setReference(String Reference) {
        this.Reference = Reference;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String Abstract) {
        this.Abstract = Abstract;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public Boolean getIsPremium() {
        return IsPremium;
    }

    public void setIsPremium(Boolean IsPremium) {
        this.IsPremium = IsPremium;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference changes
     * this entity's value too.
     */
    public Date getDatePublished() {
        return DatePublished;
    }

    /**
     * Keeps the caller's Date reference; later changes the caller makes to that object show up
     * here.
     */
    public void setDatePublished(Date DatePublished) {
        this.DatePublished = DatePublished;
    }

    public Boolean getHighPriority() {
        return HighPriority;
    }

    public void setHighPriority(Boolean HighPriority) {
        this.HighPriority = HighPriority;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public Long getIndex() {
        return Index;
    }

    public void setIndex(Long Index) {
        this.Index = Index;
    }

}
