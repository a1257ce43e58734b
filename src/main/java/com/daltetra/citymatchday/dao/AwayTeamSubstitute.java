/*
 * Holds one away-team substitute row as a greenDAO entity: names, shirt number, formation place
 * and substitution flags, plus a to-one link to an AwayTeam through TeamId. A DaoSession must
 * first be attached with __setDaoSession; until then, and after it is cleared, delete, update,
 * refresh and any getAwayTeam call that needs a load throw DaoException. getAwayTeam loads the
 * team lazily and caches it with the TeamId it was loaded for, so it reloads only when TeamId
 * changes. setAwayTeam writes the team, TeamId and that cached key together, so the next read
 * needs no database access.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.AwayTeamDao;
import com.daltetra.citymatchday.dao.data.AwayTeamSubstituteDao;
import com.daltetra.citymatchday.dao.data.DaoSession;

import de.greenrobot.dao.DaoException;

public class AwayTeamSubstitute {

    /**
     * Boxed key, so it is null on instances built with the no-argument constructor until something
     * sets it.
     */
    private Long Id;
    /**
     * Primitive long, so it is never null and is 0 until set; getAwayTeam loads the team with this
     * value.
     */
    private long TeamId;
    private String FirstName;
    private String LastName;
    private String FullName;
    private String KnownName;
    private Integer Number;
    private Integer FormationPlace;
    private Boolean HasPlayed;
    private Boolean FromSubstitution;
    private Long IdSubstitutionBy;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AwayTeamSubstituteDao myDao;

    /**
     * Cached related team, paired with the TeamId value it was loaded or set for; both stay null
     * until the first resolve or set.
     */
    private AwayTeam awayTeam;
    private Long awayTeam__resolvedKey;


    public AwayTeamSubstitute() {
    }

    /**
     * Sets only the key; TeamId stays 0 and every other field stays null.
     */
    public AwayTeamSubstitute(Long Id) {
        this.Id = Id;
    }

    /**
     * Builds a detached entity: no session is attached and the team relation is not resolved until
     * getAwayTeam is called.
     */
    public AwayTeamSubstitute(Long Id, long TeamId, String FirstName, String LastName, String FullName, String KnownName, Integer Number, Integer FormationPlace, Boolean HasPlayed, Boolean FromSubstitution, Long IdSubstitutionBy) {
        this.Id = Id;
        this.TeamId = TeamId;
        this.FirstName = FirstName;
        this.LastName = LastName;
        this.FullName = FullName;
        this.KnownName = KnownName;
        this.Number = Number;
        this.FormationPlace = FormationPlace;
        this.HasPlayed = HasPlayed;
        this.FromSubstitution = FromSubstitution;
        this.IdSubstitutionBy = IdSubstitutionBy;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, because myDao is cleared along with the session.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAwayTeamSubstituteDao() : null;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getTeamId() {
        return TeamId;
    }

    /**
     * Changing TeamId leaves the cached team in place; getAwayTeam spots the key mismatch and
     * reloads it on the next call.
     */
    public void setTeamId(long TeamId) {
        this.TeamId = TeamId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getKnownName() {
        return KnownName;
    }

    public void setKnownName(String KnownName) {
        this.KnownName = KnownName;
    }

    public Integer getNumber() {
        return Number;
    }

    public void setNumber(Integer Number) {
        this.Number = Number;
    }

    public Integer getFormationPlace() {
        return FormationPlace;
    }

    public void setFormationPlace(Integer FormationPlace) {
        this.FormationPlace = FormationPlace;
    }

    public Boolean getHasPlayed() {
        return HasPlayed;
    }

    public void setHasPlayed(Boolean HasPlayed) {
        this.HasPlayed = HasPlayed;
    }

    public Boolean getFromSubstitution() {
        return FromSubstitution;
    }

    public void setFromSubstitution(Boolean FromSubstitution) {
        this.FromSubstitution = FromSubstitution;
    }

    public Long getIdSubstitutionBy() {
        return IdSubstitutionBy;
    }

    public void setIdSubstitutionBy(Long IdSubstitutionBy) {
        this.IdSubstitutionBy = IdSubstitutionBy;
    }

    /** To-one relationship, resolved on first access. */
    public AwayTeam getAwayTeam() {
        // TeamId is read once, so the lookup and the cached key use the same value even if TeamId
        // changes meanwhile.
        long __key = this.TeamId;
        // Example: a team cached under key 5 with TeamId now 7 fails equals, so team 7 is loaded;
        // with TeamId still 5 the cached team is returned.
        if (awayTeam__resolvedKey == null || !awayTeam__resolvedKey.equals(__key)) {
            // The session is checked only when a load is needed, so a team that is already cached
            // is still returned after detach.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AwayTeamDao targetDao = daoSession.getAwayTeamDao();
            // If no row has this key the result is null, and that null is cached with the key, so
            // no new load happens until TeamId changes.
            AwayTeam awayTeamNew = targetDao.load(__key);
            // The load runs outside the lock; only the paired assignment of team and key is
            // synchronized, so they are written together.
            synchronized (this) {
                awayTeam = awayTeamNew;
            	awayTeam__resolvedKey = __key;
            }
        }
        return awayTeam;
    }

    public void setAwayTeam(AwayTeam awayTeam) {
        // Null is refused because the primitive TeamId cannot express a missing team.
        if (awayTeam == null) {
            throw new DaoException("To-one property 'TeamId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.awayTeam = awayTeam;
            // TeamId and the cached key both come from the given team, so a later getAwayTeam
            // returns this object without a load.
            TeamId = awayTeam.getId();
            awayTeam__resolvedKey = TeamId;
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
        // Writes the current field values back through the attached DAO, under the same attachment
        // rule as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Reloads this entity's fields from the database through the attached DAO, under the same
        // attachment rule.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
