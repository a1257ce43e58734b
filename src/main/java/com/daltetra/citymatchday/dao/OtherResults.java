package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.MatchDayDao;
import com.daltetra.citymatchday.dao.data.OtherResultsDao;
import com.daltetra.citymatchday.dao.data.TableItemDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Results entity for another competition. It owns two to-many lists, MatchDays and Table, which
 * are loaded lazily by this entity's Id.
 */
public class OtherResults {

    private String Id;
    private String Tournament;
    private String TournamentCrest;
    private String LeagueTableTimestamp;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OtherResultsDao myDao;

    /**
     * A null list means not yet loaded. An empty list is a loaded result, so it is not queried
     * again until reset.
     */
    private List<MatchDay> MatchDays;
    private List<TableItem> Table;

    public OtherResults() {
    }

    public OtherResults(String Id) {
        this.Id = Id;
    }

    /**
     * Full constructor in DAO column order; the lists are never passed in and always start
     * unloaded.
     */
    public OtherResults(String Id, String Tournament, String TournamentCrest, String LeagueTableTimestamp) {
        this.Id = Id;
        this.Tournament = Tournament;
        this.TournamentCrest = TournamentCrest;
        this.LeagueTableTimestamp = LeagueTableTimestamp;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing the session with null also clears myDao, which makes the active-record methods
        // throw.
        myDao = daoSession != null ? daoSession.getOtherResultsDao() : null;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTournament() {
        return Tournament;
    }

    public void setTournament(String Tournament) {
        this.Tournament = Tournament;
    }

    public String getTournamentCrest() {
        return TournamentCrest;
    }

    public void setTournamentCrest(String TournamentCrest) {
        this.TournamentCrest = TournamentCrest;
    }

    public String getLeagueTableTimestamp() {
        return LeagueTableTimestamp;
    }

    public void setLeagueTableTimestamp(String LeagueTableTimestamp) {
        this.LeagueTableTimestamp = LeagueTableTimestamp;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MatchDay> getMatchDays() {
        if (MatchDays == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MatchDayDao targetDao = daoSession.getMatchDayDao();
            // The query runs without the lock, so two threads may both query. Only the first
            // result is stored, and both callers then return that stored list.
            List<MatchDay> MatchDaysNew = targetDao._queryOtherResults_MatchDays(Id);
            synchronized (this) {
                // Re-checked under the lock so a list set by another thread, or a reset, between
                // the check and the assignment is not overwritten twice.
                if(MatchDays == null) {
                    MatchDays = MatchDaysNew;
                }
            }
        }
        // Adding to or removing from this list is not saved; change the MatchDay rows and call
        // resetMatchDays.
        return MatchDays;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMatchDays() {
        // Synchronized with the assignment in getMatchDays, so a reset is never lost halfway
        // through a store.
        MatchDays = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TableItem> getTable() {
        if (Table == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TableItemDao targetDao = daoSession.getTableItemDao();
            // Same lazy-load pattern as getMatchDays: the query runs outside the lock and the
            // first stored result wins.
            List<TableItem> TableNew = targetDao._queryOtherResults_Table(Id);
            synchronized (this) {
                if(Table == null) {
                    Table = TableNew;
                }
            }
        }
        return Table;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTable() {
        // The next getTable queries again, which picks up TableItem rows changed in the database
        // since the first load.
        Table = null;
    }

    /** Deletes this entity through its DAO. Entity must be attached to a DAO context. */
    public void delete() {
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
