/*
 * Holds one tweet row: author fields, text, creation time and the ContentId link to a Content row.
 * Once a DaoSession is attached through __setDaoSession, the entity can load its Content lazily
 * through that session's ContentDao and can delete, update or refresh itself through the session's
 * TweetDao. The Content object and the key it was loaded for are cached as a pair, so repeated
 * getContent calls skip the database until ContentId changes.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.ContentDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.TweetDao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

public class Tweet {

    private String Id;
    private String ContentId;
    private String Text;
    private java.util.Date CreatedAt;
    private String UserScreenName;
    private String UserId;
    private Long Index;
    private String UserProfileImageUrl;
    private String UserName;
    private Boolean Deleted;

    /**
     * Excluded from serialization, like myDao, so a deserialized instance is detached until
     * __setDaoSession is called again.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TweetDao myDao;

    /**
     * Cached Content from the last load or setContent; only valid while content__resolvedKey
     * matches ContentId.
     */
    private Content content;
    /**
     * The ContentId value that content was resolved for, or null if nothing has been resolved yet.
     */
    private String content__resolvedKey;


    public Tweet() {
    }

    public Tweet(String Id) {
        this.Id = Id;
    }

    public Tweet(String Id, String ContentId, String Text, java.util.Date CreatedAt, String UserScreenName, String UserId, Long Index, String UserProfileImageUrl, String UserName, Boolean Deleted) {
        this.Id = Id;
        this.ContentId = ContentId;
        this.Text = Text;
        this.CreatedAt = CreatedAt;
        this.UserScreenName = UserScreenName;
        this.UserId = UserId;
        this.Index = Index;
        this.UserProfileImageUrl = UserProfileImageUrl;
        this.UserName = UserName;
        this.Deleted = Deleted;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both fields, which makes getContent, delete, update and refresh
        // throw DaoException.
        myDao = daoSession != null ? daoSession.getTweetDao() : null;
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

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public java.util.Date getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(java.util.Date CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    public String getUserScreenName() {
        return UserScreenName;
    }

    public void setUserScreenName(String UserScreenName) {
        this.UserScreenName = UserScreenName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public Long getIndex() {
        return Index;
    }

    public void setIndex(Long Index) {
        this.Index = Index;
    }

    public String getUserProfileImageUrl() {
        return UserProfileImageUrl;
    }

    public void setUserProfileImageUrl(String UserProfileImageUrl) {
        this.UserProfileImageUrl = UserProfileImageUrl;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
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
        // The check compares references, so a ContentId replaced by an equal but distinct String
        // triggers one more load, while an unchanged ContentId returns the cached object with no
        // query.
        if (content__resolvedKey == null || content__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ContentDao targetDao = daoSession.getContentDao();
            Content contentNew = targetDao.load(__key);
            // The object and its key are assigned together under the entity's lock so that the
            // cached pair stays consistent with each other.
            synchronized (this) {
                content = contentNew;
            	content__resolvedKey = __key;
            }
        }
        return content;
    }

    public void setContent(Content content) {
        if (content == null) {
            throw new DaoException("To-one property 'ContentId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.content = content;
            // Points ContentId at the new object's id and marks it resolved, so the next
            // getContent returns this object without loading it from the database.
            ContentId = content.getId();
            content__resolvedKey = ContentId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is only non-null after __setDaoSession received a non-null session.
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

}
