/*
 * Callback contract holding int data-set codes in DATA_SET and two methods: OnLoadData receives
 * one of those codes, and OnExceptionLoadData receives exception text instead.
 */
package com.daltetra.citymatchday.interfaces;

/**
 * Interface para tratar el acceso a ISequentialLoadData
 */
public interface ISequentialLoadData {

    /**
     * Codes run from 0 to 20 with no gaps or duplicates, so each value names exactly one data set.
     */
    interface DATA_SET {

        int LATS_FIXTURE = 0;
        int NEXT_FIXTURE = 1;
        int MATCH_DETAILS = 2;
        int STREAMING = 3;
        int LINE_UP = 4;
        int OTHER_RESULTS = 5;
        int HIGHLIGHTS = 6;
        int MATCH_STATS = 7;
        int PLAYER_STATS = 8;
        int SHOTS_STATS = 9;
        int NEXT_PRODUCTS = 10;
        int PURCHASED_PRODUCTS = 11;
        int COMMENTS = 12;
        int GAMES_PLAYERS = 13;
        int GAMES_LIST = 14;
        int GAMES_USER_ANSWER = 15;
        int GAMES_RESULTS = 16;
        int PHOTOS = 17;
        int VIDEOS = 18;
        int LEADER_BOARD = 19;
        int TWEETS = 20;

    }

    void OnLoadData(final int DATA);

    void OnExceptionLoadData(final String EXCEPTION);



}
