/*
 * Turns a pushed JSON change set for photos into pending update and delete entries on the
 * PubnubData base. The optional "Updated" array holds photo objects, each converted through the
 * RequestPhotosData supplied at construction. The optional "Deleted" array holds ids to remove.
 * Updates are queued first, then deletes, each in array order.
 */
package com.daltetra.citymatchday.datamodel;

import com.daltetra.citymatchday.dao.Photo;
import com.daltetra.citymatchday.io.content.RequestPhotosData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PubnubDataPhotos extends PubnubData {
    public RequestPhotosData mRequestPhotos;

    public PubnubDataPhotos(RequestPhotosData request){
        mRequestPhotos = request;
    }

    @Override
    public void setJSONtoData(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArrayUpdated;
        JSONArray jsonArrayDeleted;
        JSONObject jsonPhotos;
        Photo photoUpdate;
        String idToDelete;

        // An absent key is skipped; a non-array value makes getJSONArray throw JSONException, and
        // entries queued before that remain queued.
        if (jsonObject.has("Updated")) {
            jsonArrayUpdated = jsonObject.getJSONArray("Updated");
            for (int i = 0, sizeUpdated = jsonArrayUpdated.length(); i < sizeUpdated; i++) {
                jsonPhotos = jsonArrayUpdated.getJSONObject(i);
                photoUpdate = jsonToPhoto(jsonPhotos);
                addObjectToUpdate(photoUpdate);
            }
        }
        if (jsonObject.has("Deleted")) {
            jsonArrayDeleted = jsonObject.getJSONArray("Deleted");

            for (int i = 0, sizeDeleted = jsonArrayDeleted.length(); i < sizeDeleted; i++) {
                idToDelete = jsonArrayDeleted.getString(i);
                addObjectToDelete(idToDelete);
            }
        }
    }

    private Photo jsonToPhoto(JSONObject jsonPhoto) throws JSONException {
        Photo photo = new Photo();
        // Conversion relies on mRequestPhotos, so a null request fails only when there are updates
        // to parse.
        photo = mRequestPhotos.JSONObjectToMemory(jsonPhoto);
        return photo;
    }
}
