package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.GameDao;
import com.daltetra.citymatchday.dao.data.PossibleAnswer2Dao;
import com.daltetra.citymatchday.dao.data.PossibleAnswerDao;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Entity for one game, keyed by game_id, linked to its GameInfo by GameInfoId, with both lists of possible answers.
 */
public class Game {

    private Long Id;
    private String GameInfoId;
    private Date StartTime;
    private Double Duration;
    private Date EndTime;
    private String Question;
    private String Type;
    private String State;
    private String RightAnswer;
    private String RightAnswer2;
    private String Answer;
    private String Answer2;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GameDao myDao;

    private List<PossibleAnswer> PossibleAnswers;
    private List<PossibleAnswer2> PossibleAnswers2;

    public Game() {
    }

    public Game(Long Id) {
        this.Id = Id;
    }

    /**
     * Argument order follows the fields; most are Strings, so two swapped arguments still compile.
     */
    public Game(Long Id, String GameInfoId, Date StartTime, Double Duration, Date EndTime, String Question, String Type, String State, String RightAnswer, String RightAnswer2, String Answer, String Answer2) {
        this.Id = Id;
        this.GameInfoId = GameInfoId;
        this.StartTime = StartTime;
        this.Duration = Duration;
        this.EndTime = EndTime;
        this.Question = Question;
        this.Type = Type;
        this.State = State;
        this.RightAnswer = RightAnswer;
        this.RightAnswer2 = RightAnswer2;
        this.Answer = Answer;
        this.Answer2 = Answer2;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches: later relation loads and delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getGameDao() : null;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getGameInfoId() {
        return GameInfoId;
    }

    public void setGameInfoId(String GameInfoId) {
        this.GameInfoId = GameInfoId;
    }

    public Date getStartTime() {
        // Returns the stored Date itself; changing it changes this entity's start time.
        return StartTime;
    }

    public void setStartTime(Date StartTime) {
        // Keeps the caller's Date, not a copy.
        this.StartTime = StartTime;
    }

    public Double getDuration() {
        return Duration;
    }

    public void setDuration(Double Duration) {
        this.Duration = Duration;
    }

    public Date getEndTime() {
        // EndTime is shared the same way as StartTime.
        return EndTime;
    }

    public void setEndTime(Date EndTime) {
        this.EndTime = EndTime;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getRightAnswer() {
        return RightAnswer;
    }

    public void setRightAnswer(String RightAnswer) {
        this.RightAnswer = RightAnswer;
    }

    public String getRightAnswer2() {
        return RightAnswer2;
    }

    public void setRightAnswer2(String RightAnswer2) {
        this.RightAnswer2 = RightAnswer2;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public String getAnswer2() {
        return Answer2;
    }

    public void setAnswer2(String Answer2) {
        this.Answer2 = Answer2;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PossibleAnswer> getPossibleAnswers() {
        // The query runs outside the lock, so two threads may both query; the first result stored
        // is the one kept.
        if (PossibleAnswers == null) {
            if (daoSession == null) {
                // Checked only while nothing is cached; a cached list is still returned after
                // detaching.
                throw new DaoException("Entity is detached from DAO context");
            }
            PossibleAnswerDao targetDao = daoSession.getPossibleAnswerDao();
            // Loads by the current Id; changing Id later has no effect until reset.
            List<PossibleAnswer> PossibleAnswersNew = targetDao._queryGame_PossibleAnswers(Id);
            synchronized (this) {
                if(PossibleAnswers == null) {
                    PossibleAnswers = PossibleAnswersNew;
                }
            }
        }
        return PossibleAnswers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPossibleAnswers() {
        // The next getPossibleAnswers queries again; lists already handed out keep their contents.
        PossibleAnswers = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PossibleAnswer2> getPossibleAnswers2() {
        // A second list with its own cache and reset, separate from PossibleAnswers.
        if (PossibleAnswers2 == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PossibleAnswer2Dao targetDao = daoSession.getPossibleAnswer2Dao();
            List<PossibleAnswer2> PossibleAnswers2New = targetDao._queryGame_PossibleAnswers2(Id);
            synchronized (this) {
                if(PossibleAnswers2 == null) {
                    PossibleAnswers2 = PossibleAnswers2New;
                }
            }
        }
        return PossibleAnswers2;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPossibleAnswers2() {
        PossibleAnswers2 = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until __setDaoSession gets a non-null session, so a Game from any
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
