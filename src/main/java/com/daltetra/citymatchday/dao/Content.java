package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.CommentaryDao;
import com.daltetra.citymatchday.dao.data.ContentDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.PhotoDao;
import com.daltetra.citymatchday.dao.data.TweetDao;
import com.daltetra.citymatchday.dao.data.VideoDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity for the content of one fixture, keyed by the fixture id, with its commentary, photos, tweets and videos.
 */
public class Content {

    private String Id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ContentDao myDao;

    private List<Commentary> Commentaries;
    private List<Photo> Photos;
    private List<Tweet> Tweets;
    private List<Video> Videos;

    public Content() {
    }

    public Content(String Id) {
        this.Id = Id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches: later relation loads and delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getContentDao() : null;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Commentary> getCommentaries() {
        // The query runs outside the lock, so two threads may both query; the first result stored
        // is the one kept.
        if (Commentaries == null) {
            if (daoSession == null) {
                // Checked only while nothing is cached; a cached list is still returned after
                // detaching.
                throw new DaoException("Entity is detached from DAO context");
            }
            CommentaryDao targetDao = daoSession.getCommentaryDao();
            // Loads by the current Id; changing Id later has no effect until reset.
            List<Commentary> CommentariesNew = targetDao._queryContent_Commentaries(Id);
            synchronized (this) {
                if(Commentaries == null) {
                    Commentaries = CommentariesNew;
                }
            }
        }
        // Same list object on every call until reset.
        return Commentaries;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCommentaries() {
        // The next getCommentaries queries again; lists already handed out keep their contents.
        Commentaries = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Photo> getPhotos() {
        // Same lazy load and caching as getCommentaries.
        if (Photos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PhotoDao targetDao = daoSession.getPhotoDao();
            List<Photo> PhotosNew = targetDao._queryContent_Photos(Id);
            synchronized (this) {
                if(Photos == null) {
                    Photos = PhotosNew;
                }
            }
        }
        return Photos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPhotos() {
        Photos = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Tweet> getTweets() {
        // Same lazy load and caching as getCommentaries.
        if (Tweets == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TweetDao targetDao = daoSession.getTweetDao();
            List<Tweet> TweetsNew = targetDao._queryContent_Tweets(Id);
            synchronized (this) {
                if(Tweets == null) {
                    Tweets = TweetsNew;
                }
            }
        }
        return Tweets;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTweets() {
        Tweets = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Video> getVideos() {
        // Same lazy load and caching as getCommentaries.
        if (Videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            List<Video> VideosNew = targetDao._queryContent_Videos(Id);
            synchronized (this) {
                if(Videos == null) {
                    Videos = VideosNew;
                }
            }
        }
        return Videos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVideos() {
        Videos = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until __setDaoSession gets a non-null session, so a Content from either
        // constructor starts detached.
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
