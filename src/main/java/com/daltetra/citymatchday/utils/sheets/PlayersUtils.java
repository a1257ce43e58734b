/*
 * Converts home and away team-sheet objects into lists of PlayerInfo and looks up player names by
 * id. Each list builder copies the same nine fields into a fresh PlayerInfo and orders entries
 * with Collections.sort, which relies on PlayerInfo's own natural ordering. The lists passed in
 * are only read. The has-played variants drop players whose flag is null or false and skip
 * repeated ids. The name lookups take the id as a string and compare it with each player's id
 * converted by toString. The builders differ in where the sort happens and which nulls they
 * tolerate, so home and away results are not ordered the same way.
 */
package com.daltetra.citymatchday.utils.sheets;

import com.daltetra.citymatchday.dao.AwayTeamStartingPlayer;
import com.daltetra.citymatchday.dao.AwayTeamSubstitute;
import com.daltetra.citymatchday.dao.HomeTeamStartingPlayer;
import com.daltetra.citymatchday.dao.HomeTeamSubstitute;
import com.daltetra.citymatchday.dao.Player;
import com.daltetra.citymatchday.dao.PlayerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayersUtils {

    /**
     * Linear search for the first PlayerInfo whose id's string form equals id. Returns the part of
     * the full name before the first space, or the whole name if it has none, and "" when no
     * player matches. For example, full name "Kevin De Bruyne" gives "Kevin". A null id argument
     * never matches, since equals(null) is false.
     */
    public static String getNameFromId(List<PlayerInfo> listPlayers, String id){

        PlayerInfo playerFinal = null;

        for(PlayerInfo player: listPlayers){
            if(player.getId() != null &&  player.getId().toString().equals(id)){
                playerFinal = player;
                break;
            }
        }

        String keyName = "";

        if(playerFinal != null){
            keyName = playerFinal.getFullName();

            // Only split[0] is kept, so middle and last names are dropped; a single-word name such
            // as "Sergio" skips this branch and is returned whole.
            if(keyName.contains(" ")){
                String split[] = playerFinal.getFullName().split(" ");
                keyName = split[0];
            }
        }

        return keyName;
    }

    /**
     * Same search over Player objects by getPlayerId, but returns getName unchanged with no
     * trimming to a first word, and "" when nothing matches.
     */
    public static String getNameFromIdPlayers(List<Player> listPlayers, String id){

        Player playerFinal = null;

        for(Player player: listPlayers){
            if(player.getPlayerId() != null &&  player.getPlayerId().toString().equals(id)){
                playerFinal = player;
                break;
            }
        }

        String keyName = "";

        if(playerFinal != null){
            keyName = playerFinal.getName();
        }

        return keyName;
    }


    /**
     * Starters are sorted on their own before substitutes are appended. The result is sorted
     * starters followed by substitutes in their input order. There is no has-played filter, no
     * null-element check and no removal of repeated ids.
     */
    public static List<PlayerInfo> getPlayersHome(List<HomeTeamStartingPlayer> players,List<HomeTeamSubstitute> sustitutes){
        List<PlayerInfo> listPlayers = new ArrayList<>();

        for(int i = 0; i < players.size(); i++){

            PlayerInfo player = new PlayerInfo();
            player.setFirstName(players.get(i).getFirstName());
            player.setFormationPlace(players.get(i).getFormationPlace());
            player.setFullName(players.get(i).getFullName());
            player.setHasPlayed(players.get(i).getHasPlayed());
            player.setId(players.get(i).getId());
            player.setKnownName(players.get(i).getKnownName());
            player.setLastName(players.get(i).getLastName());
            player.setNumber(players.get(i).getNumber());
            player.setTeamId(players.get(i).getTeamId());
            listPlayers.add(player);
        }

        // Sorting here, before the substitute loop, keeps substitutes out of the ordering; moving
        // it after that loop would mix them in as getPlayersAway does.
        Collections.sort(listPlayers);

        for(int a = 0; a < sustitutes.size(); a++){

            PlayerInfo player = new PlayerInfo();
            player.setFirstName(sustitutes.get(a).getFirstName());
            player.setFormationPlace(sustitutes.get(a).getFormationPlace());
            player.setFullName(sustitutes.get(a).getFullName());
            player.setHasPlayed(sustitutes.get(a).getHasPlayed());
            player.setId(sustitutes.get(a).getId());
            player.setKnownName(sustitutes.get(a).getKnownName());
            player.setLastName(sustitutes.get(a).getLastName());
            player.setNumber(sustitutes.get(a).getNumber());
            player.setTeamId(sustitutes.get(a).getTeamId());
            listPlayers.add(player);

        }

        return listPlayers;
    }

    /**
     * Keeps only players whose has-played flag is true, adding starters first and then
     * substitutes, and finally sorts the combined list.
     */
    public static List<PlayerInfo> getPlayersHomeHasPlayed(List<HomeTeamStartingPlayer> players,List<HomeTeamSubstitute> sustitutes){
        List<PlayerInfo> listPlayers = new ArrayList<>();

        // Ids already added, shared by both loops. A player listed as both starter and substitute
        // is kept once, from the starting entry. The check uses Long.equals, so equal values match
        // even when they are different objects.
        List<Long> listIds = new ArrayList<>();

        for(int i = 0; i < players.size(); i++){

            // A null flag counts as not played. The null test must come first because unboxing a
            // null Boolean would throw.
            if(players.get(i).getHasPlayed() != null && players.get(i).getHasPlayed()) {
                Long idPlayer = players.get(i).getId();

                if(!listIds.contains(idPlayer)){
                    PlayerInfo player = new PlayerInfo();
                    player.setFirstName(players.get(i).getFirstName());
                    player.setFormationPlace(players.get(i).getFormationPlace());
                    player.setFullName(players.get(i).getFullName());
                    player.setHasPlayed(players.get(i).getHasPlayed());
                    player.setId(players.get(i).getId());
                    player.setKnownName(players.get(i).getKnownName());
                    player.setLastName(players.get(i).getLastName());
                    player.setNumber(players.get(i).getNumber());
                    player.setTeamId(players.get(i).getTeamId());
                    listPlayers.add(player);

                    listIds.add(idPlayer);
                }
            }
        }


        for(int a = 0; a < sustitutes.size(); a++){

            if(sustitutes.get(a).getHasPlayed()!= null && sustitutes.get(a).getHasPlayed()) {
                Long idPlayer = sustitutes.get(a).getId();

                if(!listIds.contains(idPlayer)) {
                    PlayerInfo player = new PlayerInfo();
                    player.setFirstName(sustitutes.get(a).getFirstName());
                    player.setFormationPlace(sustitutes.get(a).getFormationPlace());
                    player.setFullName(sustitutes.get(a).getFullName());
                    player.setHasPlayed(sustitutes.get(a).getHasPlayed());
                    player.setId(sustitutes.get(a).getId());
                    player.setKnownName(sustitutes.get(a).getKnownName());
                    player.setLastName(sustitutes.get(a).getLastName());
                    player.setNumber(sustitutes.get(a).getNumber());
                    player.setTeamId(sustitutes.get(a).getTeamId());
                    listPlayers.add(player);
                    listIds.add(idPlayer);
                }

            }

        }

        // Unlike getPlayersHome, substitutes are sorted together with starters here.
        Collections.sort(listPlayers);

        return listPlayers;
    }

    /**
     * Null entries in either list are skipped. All other entries are kept regardless of the
     * has-played flag or repeated ids. The whole combined list is then sorted, so substitutes
     * interleave with starters by PlayerInfo's ordering.
     */
    public static List<PlayerInfo> getPlayersAway(List<AwayTeamStartingPlayer> players,List<AwayTeamSubstitute> sustitutes){
        List<PlayerInfo> listPlayers = new ArrayList<>();

        for(int i = 0; i < players.size(); i++){

            if(players.get(i) != null) {
                PlayerInfo player = new PlayerInfo();
                player.setFirstName(players.get(i).getFirstName());
                player.setFormationPlace(players.get(i).getFormationPlace());
                player.setFullName(players.get(i).getFullName());
                player.setHasPlayed(players.get(i).getHasPlayed());
                player.setId(players.get(i).getId());
                player.setKnownName(players.get(i).getKnownName());
                player.setLastName(players.get(i).getLastName());
                player.setNumber(players.get(i).getNumber());
                player.setTeamId(players.get(i).getTeamId());
                listPlayers.add(player);
            }
        }

        for(int a = 0; a < sustitutes.size(); a++){

            if(sustitutes.get(a) != null) {
                PlayerInfo player = new PlayerInfo();
                player.setFirstName(sustitutes.get(a).getFirstName());
                player.setFormationPlace(sustitutes.get(a).getFormationPlace());
                player.setFullName(sustitutes.get(a).getFullName());
                player.setHasPlayed(sustitutes.get(a).getHasPlayed());
                player.setId(sustitutes.get(a).getId());
                player.setKnownName(sustitutes.get(a).getKnownName());
                player.setLastName(sustitutes.get(a).getLastName());
                player.setNumber(sustitutes.get(a).getNumber());
                player.setTeamId(sustitutes.get(a).getTeamId());
                listPlayers.add(player);

            }

        }
        Collections.sort(listPlayers);

        return listPlayers;
    }

    /**
     * Applies the same has-played filter as the home variant, but tracks repeated ids separately
     * for each list.
     */
    public static List<PlayerInfo> getPlayersAwayHasPlayed(List<AwayTeamStartingPlayer> players,List<AwayTeamSubstitute> sustitutes){
        List<PlayerInfo> listPlayers = new ArrayList<>();

        List<Long> listIds = new ArrayList<>();

        for(int i = 0; i < players.size(); i++){

            if(players.get(i).getHasPlayed() != null && players.get(i).getHasPlayed()) {

                Long idPlayer = players.get(i).getId();

                if(!listIds.contains(idPlayer)){
                    PlayerInfo player = new PlayerInfo();
                    player.setFirstName(players.get(i).getFirstName());
                    player.setFormationPlace(players.get(i).getFormationPlace());
                    player.setFullName(players.get(i).getFullName());
                    player.setHasPlayed(players.get(i).getHasPlayed());
                    player.setId(players.get(i).getId());
                    player.setKnownName(players.get(i).getKnownName());
                    player.setLastName(players.get(i).getLastName());
                    player.setNumber(players.get(i).getNumber());
                    player.setTeamId(players.get(i).getTeamId());
                    listPlayers.add(player);
                    listIds.add(idPlayer);
                }
            }
        }

        // A second, separate id list, so an id seen among starters does not block the same id
        // among substitutes, and such a player appears twice in the result. Repeats within each
        // list are still dropped.
        List<Long> listIds1 = new ArrayList<>();

        for(int a = 0; a < sustitutes.size(); a++){

            // Null substitute entries are skipped here before the flag is read.
            if(sustitutes.get(a) != null && sustitutes.get(a).getHasPlayed() != null && sustitutes.get(a).getHasPlayed()) {

                Long idPlayer = sustitutes.get(a).getId();

                if(!listIds1.contains(idPlayer)){
                    PlayerInfo player = new PlayerInfo();
                    player.setFirstName(sustitutes.get(a).getFirstName());
                    player.setFormationPlace(sustitutes.get(a).getFormationPlace());
                    player.setFullName(sustitutes.get(a).getFullName());
                    player.setHasPlayed(sustitutes.get(a).getHasPlayed());
                    player.setId(sustitutes.get(a).getId());
                    player.setKnownName(sustitutes.get(a).getKnownName());
                    player.setLastName(sustitutes.get(a).getLastName());
                    player.setNumber(sustitutes.get(a).getNumber());
                    player.setTeamId(sustitutes.get(a).getTeamId());
                    listPlayers.add(player);
                    listIds1.add(idPlayer);
                }
            }

        }

        Collections.sort(listPlayers);

        return listPlayers;
    }

    /**
     * Starters only, copied and sorted: getPlayersHome without the substitute step.
     */
    public static List<PlayerInfo> getPlayers(List<HomeTeamStartingPlayer> players){
        List<PlayerInfo> listPlayers = new ArrayList<>();

        for(int i = 0; i < players.size(); i++){

            PlayerInfo player = new PlayerInfo();
            player.setFirstName(players.get(i).getFirstName());
            player.setFormationPlace(players.get(i).getFormationPlace());
            player.setFullName(players.get(i).getFullName());
            player.setHasPlayed(players.get(i).getHasPlayed());
            player.setId(players.get(i).getId());
            player.setKnownName(players.get(i).getKnownName());
            player.setLastName(players.get(i).getLastName());
            player.setNumber(players.get(i).getNumber());
            player.setTeamId(players.get(i).getTeamId());
            listPlayers.add(player);
        }

        Collections.sort(listPlayers);


        return listPlayers;
    }





}
