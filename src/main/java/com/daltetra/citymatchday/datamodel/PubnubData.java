/*
 * Base for parsed payloads carrying two lists, items to update and items to delete. A subclass
 * implements setJSONtoData and fills the lists through addObjectToUpdate and addObjectToDelete.
 */
package com.daltetra.citymatchday.datamodel;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class PubnubData {


    public final String UPDATED = "Updated";
    public final String DELETED = "Deleted";

    private ArrayList<Object> mListUpdated;
    private ArrayList<Object> mListDeleted;


    public PubnubData(){
        mListDeleted = new ArrayList<>();
        mListUpdated = new ArrayList<>();
    }

    /**
     * Returned as Object, so callers cast it back, as PubnubDataComments does to
     * ArrayList<Commentary>.
     */
    public Object getListUpdated() {
        return mListUpdated;
    }

    public Object getListDeleted() {
        return mListDeleted;
    }

    /**
     * Replaces the list reference, so later add calls append to the new list.
     */
    public void setListUpdated(ArrayList<Object> listUpdated) {
        mListUpdated = listUpdated;
    }

    public void setListDeleted(ArrayList<Object> listDeleted) {
        mListDeleted = listDeleted;
    }

    public void addObjectToUpdate(Object objectUpdate){
        mListUpdated.add(objectUpdate);
    }

    public void addObjectToDelete(Object objectDelete){
        mListDeleted.add(objectDelete);
    }

    public abstract void setJSONtoData(JSONObject jsonObject) throws Exception;

}
