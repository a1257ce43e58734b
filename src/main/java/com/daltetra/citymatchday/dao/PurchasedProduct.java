package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.PurchasedProductDao;
import com.daltetra.citymatchday.dao.data.UserDao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

/**
 * Entity for a bought product or subscription, keyed by the product id, with a to-one link to User through UserId.
 */
public class PurchasedProduct {

    private String Id;
    /** Not-null value. */
    private String UserId;
    private String MatchId;
    private String Type;
    private Date ExpirationDate;
    private Boolean Free;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PurchasedProductDao myDao;

    private User user;
    private String user__resolvedKey;

    public PurchasedProduct() {
    }

    public PurchasedProduct(String Id) {
        this.Id = Id;
    }

    public PurchasedProduct(String Id, String UserId, String MatchId, String Type, Date ExpirationDate, Boolean Free) {
        this.Id = Id;
        // The constructor does not check that UserId is non-null. The not-null rule is only
        // enforced by setUser.
        this.UserId = UserId;
        this.MatchId = MatchId;
        this.Type = Type;
        // ExpirationDate is stored and returned as passed, so changes made by a caller to that
        // Date show up here.
        this.ExpirationDate = ExpirationDate;
        this.Free = Free;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity. After that, getUser, delete, update and refresh
        // throw DaoException.
        myDao = daoSession != null ? daoSession.getPurchasedProductDao() : null;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    /** Not-null value. */
    public String getUserId() {
        return UserId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getMatchId() {
        return MatchId;
    }

    public void setMatchId(String MatchId) {
        this.MatchId = MatchId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public Date getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(Date ExpirationDate) {
        this.ExpirationDate = ExpirationDate;
    }

    public Boolean getFree() {
        return Free;
    }

    public void setFree(Boolean Free) {
        this.Free = Free;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        String __key = this.UserId;
        // Loads the user when none has been resolved yet or when UserId no longer matches the key
        // it was resolved for. Otherwise it returns the cached user with no query.
        if (user__resolvedKey == null || user__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            // The load runs outside the lock. Only the swap of user and its key is synchronized,
            // so both always change together.
            User userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    public void setUser(User user) {
        if (user == null) {
            throw new DaoException("To-one property 'UserId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            // The user, UserId and resolved key are set together under the lock, so the next
            // getUser returns this user without a load.
            this.user = user;
            UserId = user.getId();
            user__resolvedKey = UserId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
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
