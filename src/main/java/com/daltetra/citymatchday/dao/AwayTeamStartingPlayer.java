/*
 * A greenDAO entity for one player in an away team's starting line-up, linked by TeamId to an
 * AwayTeam. It holds first, last, full and known names, a number, a formation place, played and
 * substitution flags, and IdSubstitutionBy. With a DaoSession attached, the team is read lazily
 * through getAwayTeam and kept until TeamId changes, while delete, update and refresh go through
 * this entity's own DAO. Any of those calls on a detached entity throws DaoException; the plain
 * getters and setters work either way.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.AwayTeamDao;
import com.daltetra.citymatchday.dao.data.AwayTeamStartingPlayerDao;
import com.daltetra.citymatchday.dao.data.DaoSession;

import de.greenrobot.dao.DaoException;

public class AwayTeamStartingPlayer {

    private Long Id;
    /**
     * TeamId is a primitive long, so it is 0 rather than null until set, for example after the
     * id-only constructor.
     */
    private long TeamId;
    private String FirstName;
    private String LastName;
    private String FullName;
    private String KnownName;
    /**
     * Number, FormationPlace and the two flags are boxed, so each may be null when not set.
     */
    private Integer Number;
    private Integer FormationPlace;
    private Boolean HasPlayed;
    private Boolean FromSubstitution;
    /**
     * Nullable Long, unlike TeamId; nothing in this class resolves it to another entity.
     */
    private Long IdSubstitutionBy;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AwayTeamStartingPlayerDao myDao;

    private AwayTeam awayTeam;
    /**
     * The key that awayTeam was loaded for; it is compared with TeamId on each getAwayTeam call.
     */
    private Long awayTeam__resolvedKey;


    public AwayTeamStartingPlayer() {
    }

    public AwayTeamStartingPlayer(Long Id) {
        this.Id = Id;
    }

    /**
     * Takes every column in order; TeamId must be given as a long value.
     */
    public AwayTeamStartingPlayer(Long Id, long TeamId, String FirstName, String LastName, String FullName, String KnownName, Integer Number, Integer FormationPlace, Boolean HasPlayed, Boolean FromSubstitution, Long IdSubstitutionBy) {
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
        this.daoSession = daoSession;
        // A null session leaves myDao null too, so the three DAO operations throw afterwards.
        myDao = daoSession != null ? daoSession.getAwayTeamStartingPlayerDao() : null;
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
        long __key = this.TeamId;
        // A cached team is reused only while TeamId still equals the resolved key. For example, if
        // it was loaded for 3 and setTeamId(4) then runs, the next call queries team 4.
        if (awayTeam__resolvedKey == null || !awayTeam__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AwayTeamDao targetDao = daoSession.getAwayTeamDao();
            // The query runs outside the lock; only the assignment of the team and its key is
            // synchronized, so both change together.
            AwayTeam awayTeamNew = targetDao.load(__key);
            synchronized (this) {
                awayTeam = awayTeamNew;
            	awayTeam__resolvedKey = __key;
            }
        }
        return awayTeam;
    }

    public void setAwayTeam(AwayTeam awayTeam) {
        if (awayTeam == null) {
            // A null team is refused because TeamId can't hold null.
            throw new DaoException("To-one property 'TeamId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.awayTeam = awayTeam;
            // Unboxing getId means the team needs a non-null id, else a NullPointerException is
            // thrown.
            TeamId = awayTeam.getId();
            // With the key recorded, getAwayTeam returns this team without a database load.
            awayTeam__resolvedKey = TeamId;
        }
    }

    /**
    * Convenient call for {@link AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Deletes through the starting-player DAO bound in __setDaoSession.
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /**
    * Convenient call for {@link AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
