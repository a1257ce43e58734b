/*
 * Holds one commentary entry as a greenDAO entity: its position Index, event type, comment text,
 * match minute and time, timestamp, header text and deleted flag, with a to-one link to a Content
 * row through ContentId. A DaoSession attached through __setDaoSession is needed for delete,
 * update, refresh and for any getContent call that must load. getContent caches the loaded Content
 * together with the key it was loaded for, and setContent writes the object, ContentId and that
 * key together. Entries are ordered by Index, either through compareTo or through the nested
 * CommentaryComparator.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.CommentaryDao;
import com.daltetra.citymatchday.dao.data.ContentDao;
import com.daltetra.citymatchday.dao.data.DaoSession;

import de.greenrobot.dao.DaoException;

import java.util.Comparator;
import java.util.Date;

public class Commentary implements Comparable<Commentary>{

    private String Id;
    private String ContentId;
    /**
     * Ordering key used by compareTo and CommentaryComparator; it is boxed, and both of those
     * unbox it, so sorting needs it non-null.
     */
    private Long Index;
    private String EventType;
    private String Comment;
    private String MatchMinute;
    private String MatchTime;
    private java.util.Date TimeStamp;
    private String HeaderText;
    private Boolean Deleted;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CommentaryDao myDao;

    /**
     * Cached related content, paired with the ContentId value it was resolved or set for; both
     * stay null until the first resolve or set.
     */
    private Content content;
    private String content__resolvedKey;


    public Commentary() {
    }

    /**
     * Sets only the string key; every other field stays null, including Index, which compareTo
     * needs.
     */
    public Commentary(String Id) {
        this.Id = Id;
    }

    /**
     * Builds a detached entity: no session is attached and the content relation is not resolved
     * until getContent is called.
     */
    public Commentary(String Id, String ContentId, Long Index, String EventType, String Comment, String MatchMinute, String MatchTime, java.util.Date TimeStamp, String HeaderText, Boolean Deleted) {
        this.Id = Id;
        this.ContentId = ContentId;
        this.Index = Index;
        this.EventType = EventType;
        this.Comment = Comment;
        this.MatchMinute = MatchMinute;
        this.MatchTime = MatchTime;
        this.TimeStamp = TimeStamp;
        this.HeaderText = HeaderText;
        this.Deleted = Deleted;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, because myDao is cleared along with the session.
        myDao = daoSession != null ? daoSession.getCommentaryDao() : null;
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

    /**
     * Changing ContentId leaves the cached content in place; getContent compares it with the
     * cached key before returning it.
     */
    public void setContentId(String ContentId) {
        this.ContentId = ContentId;
    }

    public Long getIndex() {
        return Index;
    }

    public void setIndex(Long Index) {
        this.Index = Index;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String EventType) {
        this.EventType = EventType;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getMatchMinute() {
        return MatchMinute;
    }

    public void setMatchMinute(String MatchMinute) {
        this.MatchMinute = MatchMinute;
    }

    public String getMatchTime() {
        return MatchTime;
    }

    public void setMatchTime(String MatchTime) {
        this.MatchTime = MatchTime;
    }

    public java.util.Date getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(java.util.Date TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String HeaderText) {
        this.HeaderText = HeaderText;
    }

    public Boolean getDeleted() {
        return Deleted;
    }

    public void setDeleted(Boolean Deleted) {
        this.Deleted = Deleted;
    }

    /** To-one relationship, resolved on first access. */
    public Content getContent() {
        // ContentId is read once, so the load and the cached key use the same value even if
        // ContentId changes meanwhile.
        String __key = this.ContentId;
        if (content__resolvedKey == null || content__resolvedKey != __key) {
            // The session is checked only when a load is needed, so content that is already cached
            // is still returned after detach.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ContentDao targetDao = daoSession.getContentDao();
            // The loaded result, which may be null when no row matches, is cached with the key it
            // was loaded for.
            Content contentNew = targetDao.load(__key);
            // The load runs outside the lock; only the paired assignment of content and key is
            // synchronized, so they are written together.
            synchronized (this) {
                content = contentNew;
            	content__resolvedKey = __key;
            }
        }
        return content;
    }

    public void setContent(Content content) {
        // Null is refused because ContentId carries a not-null constraint on the relation.
        if (content == null) {
            throw new DaoException("To-one property 'ContentId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.content = content;
            // ContentId and the cached key both come from the given content, so a later getContent
            // can return this object without a load.
            ContentId = content.getId();
            content__resolvedKey = ContentId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity that was never attached fails here
        // before any database work.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    @Override
    public int compareTo(Commentary another) {
        // Sorts in ascending order of Index. Example: Index 3 against Index 7 gives a negative
        // value, so 3 comes first. A null Index on either side throws NullPointerException.
        return this.getIndex().compareTo(another.getIndex());
    }

    /**
     * Package-private comparator that orders entries by Index, like compareTo but without calling
     * Long.compareTo.
     */
    static class CommentaryComparator implements Comparator<Commentary> {

        @Override
        public int compare(Commentary com1, Commentary com2) {
            // The same object gives 0; otherwise both Index values are unboxed, so a null Index
            // throws. Example: Index 7 against Index 3 gives 1.
            return com1 == com2 ? 0 : com1.getIndex() > com2.getIndex() ? 1 : -1;
        }
    }

}
