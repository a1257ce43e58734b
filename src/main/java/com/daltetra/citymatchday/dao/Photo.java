/*
 * Stores one photo item (minute, period, index, match time strings, timestamp, small and large
 * image URLs, caption and a deleted flag) and links it to a Content row through ContentId. After
 * __setDaoSession attaches a session, getContent lazily loads the Content and caches it with the
 * ContentId it was loaded for, while setContent writes the object, ContentId and cache key
 * together. delete, update and refresh go through the photo's own DAO, and these methods throw
 * DaoException while detached.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.ContentDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.PhotoDao;

import de.greenrobot.dao.DaoException;

public class Photo {

    private String Id;
    /**
     * Foreign key used by getContent; changing it directly makes the next getContent call reload,
     * because the cached key no longer matches.
     */
    private String ContentId;
    private Integer Minute;
    private Integer Period;
    private Integer Index;
    private String MatchTime;
    private String MatchMinute;
    private java.util.Date TimeStamp;
    private String SmallImageUrl;
    private String LargeImageUrl;
    private String Caption;
    /**
     * Boolean rather than boolean, so it may be null; nothing in this class treats null as false.
     */
    private Boolean Deleted;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PhotoDao myDao;

    /**
     * Cached Content plus the ContentId String it was loaded for, written together under the
     * object's lock.
     */
    private Content content;
    private String content__resolvedKey;

    /**
     * Everything, including the session, starts null, so the photo is detached until
     * __setDaoSession runs.
     */
    public Photo() {

    }

    public Photo(String Id) {
        this.Id = Id;
    }

    /**
     * Sets only the stored columns; session, DAO and cached Content remain null.
     */
    public Photo(String Id, String ContentId, Integer Minute, Integer Period, Integer Index, String MatchTime, String MatchMinute, java.util.Date TimeStamp, String SmallImageUrl, String LargeImageUrl, String Caption, Boolean Deleted) {
        this.Id = Id;
        this.ContentId = ContentId;
        this.Minute = Minute;
        this.Period = Period;
        this.Index = Index;
        this.MatchTime = MatchTime;
        this.MatchMinute = MatchMinute;
        this.TimeStamp = TimeStamp;
        this.SmallImageUrl = SmallImageUrl;
        this.LargeImageUrl = LargeImageUrl;
        this.Caption = Caption;
        this.Deleted = Deleted;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, returning the photo to the detached state.
        myDao = daoSession != null ? daoSession.getPhotoDao() : null;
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

    public Integer getMinute() {
        return Minute;
    }

    public void setMinute(Integer Minute) {
        this.Minute = Minute;
    }

    public Integer getPeriod() {
        return Period;
    }

    public void setPeriod(Integer Period) {
        this.Period = Period;
    }

    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer Index) {
        this.Index = Index;
    }

    public String getMatchTime() {
        return MatchTime;
    }

    public void setMatchTime(String MatchTime) {
        this.MatchTime = MatchTime;
    }

    public String getMatchMinute() {
        return MatchMinute;
    }

    public void setMatchMinute(String MatchMinute) {
        this.MatchMinute = MatchMinute;
    }

    public java.util.Date getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(java.util.Date TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public String getSmallImageUrl() {
        return SmallImageUrl;
    }

    public void setSmallImageUrl(String SmallImageUrl) {
        this.SmallImageUrl = SmallImageUrl;
    }

    public String getLargeImageUrl() {
        return LargeImageUrl;
    }

    public void setLargeImageUrl(String LargeImageUrl) {
        this.LargeImageUrl = LargeImageUrl;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String Caption) {
        this.Caption = Caption;
    }

    public Boolean getDeleted() {
        return Deleted;
    }

    public void setDeleted(Boolean Deleted) {
        this.Deleted = Deleted;
    }

    /** To-one relationship, resolved on first access. */
    public Content getContent() {
        String __key = this.ContentId;
        // Reference comparison: a reload happens unless the cached key is the very String now in
        // ContentId; with ContentId null the cached key stays null and each call loads again.
        if (content__resolvedKey == null || content__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ContentDao targetDao = daoSession.getContentDao();
            // Loaded outside the lock; only the pair of cache assignments is synchronized.
            Content contentNew = targetDao.load(__key);
            synchronized (this) {
                content = contentNew;
                content__resolvedKey = __key;
            }
        }
        return content;
    }

    public void setContent(Content content) {
        // Rejecting null first leaves ContentId and the cache untouched.
        if (content == null) {
            throw new DaoException("To-one property 'ContentId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.content = content;
            // Taking ContentId from content.getId() and storing that same String as the cache key
            // lets the next getContent return this object without a load.
            ContentId = content.getId();
            content__resolvedKey = ContentId;
        }
    }

    /** Deletes this entity through its DAO. Entity must be attached to a DAO context. */
    public void delete() {
        // Throws for any photo never attached or detached by passing null to __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to a DAO context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to a DAO context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
