package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.NextProductDao;
import com.daltetra.citymatchday.dao.data.PurchasedProductDao;
import com.daltetra.citymatchday.dao.data.UserDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity for the signed-in user, keyed by the member number, with its next and purchased products.
 */
public class User {

    private String Id;
    private String Email;
    private String FirstName;
    private String NickName;
    private String DeviceCode;
    private String Token;
    /**
     * Points and Position are boxed Integers, so null means the value was never set, which is
     * different from 0.
     */
    private Integer Points;
    private Integer Position;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    private List<NextProduct> NextProducts;
    private List<PurchasedProduct> PurchasedProducts;

    public User() {
    }

    public User(String Id) {
        this.Id = Id;
    }

    public User(String Id, String Email, String FirstName, String NickName, String DeviceCode, String Token, Integer Points, Integer Position) {
        this.Id = Id;
        this.Email = Email;
        this.FirstName = FirstName;
        this.NickName = NickName;
        this.DeviceCode = DeviceCode;
        this.Token = Token;
        this.Points = Points;
        this.Position = Position;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity. After that, relation getters, delete, update and
        // refresh throw DaoException.
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String DeviceCode) {
        this.DeviceCode = DeviceCode;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public Integer getPoints() {
        return Points;
    }

    public void setPoints(Integer Points) {
        this.Points = Points;
    }

    public Integer getPosition() {
        return Position;
    }

    public void setPosition(Integer Position) {
        this.Position = Position;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<NextProduct> getNextProducts() {
        if (NextProducts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NextProductDao targetDao = daoSession.getNextProductDao();
            // The query runs outside the lock. The second null check keeps whichever list was
            // stored first, so callers that raced both return that same list.
            List<NextProduct> NextProductsNew = targetDao._queryUser_NextProducts(Id);
            synchronized (this) {
                if(NextProducts == null) {
                    NextProducts = NextProductsNew;
                }
            }
        }
        return NextProducts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetNextProducts() {
        // Only clears the cache. The next getNextProducts call runs the query again and needs an
        // attached session.
        NextProducts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PurchasedProduct> getPurchasedProducts() {
        if (PurchasedProducts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PurchasedProductDao targetDao = daoSession.getPurchasedProductDao();
            // The query runs outside the lock. The second null check keeps whichever list was
            // stored first, so racing callers return the same list.
            List<PurchasedProduct> PurchasedProductsNew = targetDao._queryUser_PurchasedProducts(Id);
            synchronized (this) {
                if(PurchasedProducts == null) {
                    PurchasedProducts = PurchasedProductsNew;
                }
            }
        }
        return PurchasedProducts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPurchasedProducts() {
        // Only clears the cache. The next getPurchasedProducts call runs the query again and needs
        // an attached session.
        PurchasedProducts = null;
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
