/*
 * Maps a (section, position) pair to two drawable resource ids: one image shared by the whole
 * section and one for the chosen entry. Callers build an OnCampusUtils with a Context, call
 * getResource, and read both ids from the returned Pair. A null result means that combination has
 * no images. Sections 0, 1 and 2 use level_1, level_2 and level_3 as the shared image.
 */
package com.daltetra.citymatchday.utils.oncampus;

import android.content.Context;

import com.mcfc.citymatchday.R;

public class OnCampusUtils {

    private Context mContext;

    public OnCampusUtils(Context ctx){
        this.mContext = ctx;
    }

    /**
     * Returns null for any section outside 0–2 and for any position that section does not list.
     * Positions are not contiguous: section 0 covers 0–7, section 1 covers 0–4 and 6–8 (no 5), and
     * section 2 only 0, 2, 3 and 6. For example, getResource(1, 5) falls through every branch and
     * returns null, while getResource(2, 6) gives level_3 with level_3_firt_aid. Callers must
     * check for null before reading the pair.
     */
    public Pair<Integer> getResource(int section, int position){
        Pair<Integer> info = null;
        switch (section){
            case 0:
                if (position == 0){
                    info = new Pair<>(R.drawable.level_1, R.drawable.level_1_toilet);
                } else if (position == 1){
                    info = new Pair<>(R.drawable.level_1, R.drawable.level_1_bar_and_food);
                } else if (position == 2){
                    info = new Pair<>(R.drawable.level_1, R.drawable.level_1_exit);
                } else if (position == 3){
                    info = new Pair<>(R.drawable.level_1, R.drawable.level_1_betting_2nd_icon);
                } else if (position == 4){
                    info = new Pair<>(R.drawable.level_1, R.drawable.level_1_fabulous_fanfayre);
                } else if (position == 5){
                    info = new Pair<>(R.drawable.level_1, R.drawable.level_1_club_shop);
                } else if (position == 6){
                    info = new Pair<>(R.drawable.level_1, R.drawable.level_1_first_aid);
                } else if (position == 7){
                    info = new Pair<>(R.drawable.level_1, R.drawable.level_1_baby_change);
                }

                break;
            case 1:
                if (position == 0){
                    info = new Pair<>(R.drawable.level_2, R.drawable.level_2_toilets);
                } else if (position == 1){
                    info = new Pair<>(R.drawable.level_2, R.drawable.level_2_bar_and_food);
                } else if (position == 2){
                    info = new Pair<>(R.drawable.level_2, R.drawable.level_2_exit);
                } else if (position == 3){
                    info = new Pair<>(R.drawable.level_2, R.drawable.level_2_bettin_2nd_icon);
                } else if (position == 4){
                    info = new Pair<>(R.drawable.level_2, R.drawable.level_2_fabulous_fanfayre);
                } else if (position == 6){
                    info = new Pair<>(R.drawable.level_2, R.drawable.level_2_first_aid);
                } else if (position == 7){
                    info = new Pair<>(R.drawable.level_2, R.drawable.level_2_baby_change);
                } else if (position == 8){
                    info = new Pair<>(R.drawable.level_2, R.drawable.level_2_ea_sport);
                }
                break;
            case 2:
                if (position == 0){
                    info = new Pair<>(R.drawable.level_3, R.drawable.level_3_toilet);
                } else if (position == 2){
                    info = new Pair<>(R.drawable.level_3, R.drawable.level_3_exit);
                } else if (position == 3){
                    info = new Pair<>(R.drawable.level_3, R.drawable.level_3_betting_2nd_icon);
                } else if (position == 6){
                    info = new Pair<>(R.drawable.level_3, R.drawable.level_3_firt_aid);
                }
                break;
        }


       return info;
    }

    /**
     * Inner non-static class, so an instance can only be created through an enclosing
     * OnCampusUtils. Both ids are final and are set once in the constructor.
     */
    public class Pair<T>{

        /**
         * Image shared by every position in the section.
         */
        private final T resourceLevel;
        /**
         * Image for the single chosen position, read through getResourceOption.
         */
        private final T resourceOptions;

        public Pair(T level, T option){
            this.resourceLevel = level;
            this.resourceOptions = option;
        }

        public T getResourceLevel(){
            return resourceLevel;
        }

        public T getResourceOption(){
            return resourceOptions;
        }
    }
}
