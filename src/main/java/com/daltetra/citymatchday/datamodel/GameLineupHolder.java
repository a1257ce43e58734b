package com.daltetra.citymatchday.datamodel;

import com.daltetra.citymatchday.dao.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory line-up of one team (formation and starting players), not stored in the database.
 */
public class GameLineupHolder {

    private String formation;
    /**
     * Starts empty and has no setter; callers fill the list returned by getStartingLineup
     * directly.
     */
    private List<Player> startingLineup = new ArrayList<Player>();

    public String getFormation() {
        return formation;
    }

    public void setFormation(String formation) {
        this.formation = formation;
    }

    public List<Player> getStartingLineup() {
        return startingLineup;
    }
}
