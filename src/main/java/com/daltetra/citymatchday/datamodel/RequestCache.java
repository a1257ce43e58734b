/*
 * Bounded list of unique strings that evicts its oldest entry once full. The limit defaults to 5
 * unless given to the constructor. add returns false and changes nothing for a duplicate.
 */
package com.daltetra.citymatchday.datamodel;

import java.util.ArrayList;

public class RequestCache extends ArrayList<String>{
    private static final int MAX_SIZE = 5;
    private int mMaxSize;
    private static final long serialVersionUID = 7837250517984027385L;

    public RequestCache(){
        mMaxSize = MAX_SIZE;
    }

    public RequestCache(int maxSize){
        super();
        mMaxSize = maxSize;
    }

    @Override
    public boolean add(String object) {
        boolean syncHelper = false;

        if (!super.contains(object)) {
            // With a limit of 5 holding a to e, adding f removes a at index 0, leaving b to f.
            if (size() == mMaxSize) {
                super.remove(0);
            }
            super.add(object);
            syncHelper = true;
        }
        return syncHelper;
    }
}
