/*
 * Turns a pushed JSON change set for highlights into pending update and delete entries kept by the
 * PubnubData base class. setJSONtoData reads an optional "Updated" array of highlight objects and
 * converts each one with the request helper given to the constructor. It then reads an optional
 * "Deleted" array of ids. Updates are queued before deletes, each in array order.
 */
package com.daltetra.citymatchday.datamodel;

import com.daltetra.citymatchday.dao.Highlight;
import com.daltetra.citymatchday.io.content.RequestHighlightsData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PubnubDataHighlights extends PubnubData {
    public RequestHighlightsData mRequestHighlight;

    public PubnubDataHighlights(RequestHighlightsData request){
        mRequestHighlight = request;
    }

    @Override
    public void setJSONtoData(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArrayUpdated;
        JSONArray jsonArrayDeleted;
        JSONObject jsonHighlight;
        Highlight highlightUpdate;
        String idToDelete;

        // Either key may be absent, and a missing key adds nothing; a present key whose value is
        // not an array makes getJSONArray throw JSONException and stops the remaining parsing.
        if (jsonObject.has("Updated")) {
            jsonArrayUpdated = jsonObject.getJSONArray("Updated");
            for (int i = 0, sizeUpdated = jsonArrayUpdated.length(); i < sizeUpdated; i++) {
                jsonHighlight = jsonArrayUpdated.getJSONObject(i);
                highlightUpdate = jsonToHighlight(jsonHighlight);
                addObjectToUpdate(highlightUpdate);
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

    private Highlight jsonToHighlight(JSONObject jsonHighlight) throws JSONException {
        Highlight highlight = new Highlight();
        // The request helper builds the Highlight, called with its second argument false; it must
        // be non-null whenever "Updated" has entries.
        highlight = mRequestHighlight.JSONObjectHighlightToMemory(jsonHighlight, false);
        return highlight;
    }
}
