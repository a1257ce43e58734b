package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.GameDao;
import com.daltetra.citymatchday.dao.data.GameInfoDao;
import com.daltetra.citymatchday.dao.data.PlayerDao;
import com.daltetra.citymatchday.dao.data.ScoreDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity for the games of one fixture, keyed by the fixture id, with its games, players and scores.
 */
public class GameInfo {

    private String Id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GameInfoDao myDao;

    private List<Game> Games;
    private List<Player> Players;
    private List<Score> Scores;

    public GameInfo() {
    }

    public GameInfo(String Id) {
        this.Id = Id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches: later relation loads and delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getGameInfoDao() : null;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Game> getGames() {
        // The query runs outside the lock, so two threads may both query; the first result stored
        // is the one kept.
        if (Games == null) {
            if (daoSession == null) {
                // Checked only while nothing is cached; a cached list is still returned after
                // detaching.
                throw new DaoException("Entity is detached from DAO context");
            }
            GameDao targetDao = daoSession.getGameDao();
            // The games whose GameInfoId links them to this Id, loaded by the Id as it is now.
            List<Game> GamesNew = targetDao._queryGameInfo_Games(Id);
            synchronized (this) {
                if(Games == null) {
                    Games = GamesNew;
                }
            }
        }
        return Games;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGames() {
        // The next getGames queries again; lists already handed out keep their contents.
        Games = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Player> getPlayers() {
        // Same lazy load and caching as getGames.
        if (Players == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlayerDao targetDao = daoSession.getPlayerDao();
            List<Player> PlayersNew = targetDao._queryGameInfo_Players(Id);
            synchronized (this) {
                if(Players == null) {
                    Players = PlayersNew;
                }
            }
        }
        return Players;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPlayers() {
        Players = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Score> getScores() {
        // Same lazy load and caching as getGames.
        if (Scores == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScoreDao targetDao = daoSession.getScoreDao();
            List<Score> ScoresNew = targetDao._queryGameInfo_Scores(Id);
            synchronized (this) {
                if(Scores == null) {
                    Scores = ScoresNew;
                }
            }
        }
        return Scores;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetScores() {
        Scores = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until __setDaoSession gets a non-null session, so a GameInfo from either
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
