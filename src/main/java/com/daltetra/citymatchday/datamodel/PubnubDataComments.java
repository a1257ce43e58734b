package com.daltetra.citymatchday.datamodel;

import com.daltetra.citymatchday.dao.Commentary;
import com.daltetra.citymatchday.utils.DateService;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PubnubDataComments extends PubnubData{


	public PubnubDataComments(){
		super();
	}

	/**
	 * Funcion que parsea los elementos que llegan del JSON a un DAO
	 * @param jsonObject
	 * @throws JSONException
	 */
	@Override
	public void setJSONtoData(JSONObject jsonObject) throws JSONException {

			JSONArray jsonArrayUpdated;
			JSONArray jsonArrayDeleted;

			// Either key may be missing; a missing key just leaves that list unchanged. Calling
			// this again appends to what is already there.
			if (jsonObject.has(UPDATED)) {
				jsonArrayUpdated = jsonObject.getJSONArray(UPDATED);
				int sizeUpdated = jsonArrayUpdated.length();

				for (int i = 0; i < sizeUpdated; i++) {
					JSONObject jsonComment = jsonArrayUpdated.getJSONObject(i);
					Commentary commentaryUpdate = jsonToCommentary(jsonComment);
					addObjectToUpdate(commentaryUpdate);
				}
			}

			if (jsonObject.has(DELETED)) {
				jsonArrayDeleted = jsonObject.getJSONArray(DELETED);
				int sizeDeleted = jsonArrayDeleted.length();

				for (int j = 0; j < sizeDeleted; j++) {
					// Deletions are plain id strings, not Commentary objects, so the deleted list
					// holds Strings.
					String idToDelete = jsonArrayDeleted.getString(j);
					addObjectToDelete(idToDelete);
				}
			}
	}


	/**
	 * Funcion que obtiene por objecto el commentario del JSON
	 * @param jsonCommentary
	 * @return el comentario leido del JSON
	 */
	private Commentary jsonToCommentary(JSONObject jsonCommentary) throws JSONException{

		Commentary commentary = new Commentary();
		if (jsonCommentary.has("Id"))
			commentary.setId(jsonCommentary.getString("Id"));
		if (jsonCommentary.has("Index"))
			commentary.setIndex(jsonCommentary.getLong("Index"));
		if (jsonCommentary.has("Comment"))
			commentary.setComment(jsonCommentary.getString("Comment"));
		if (jsonCommentary.has("MatchTime"))
			commentary.setMatchTime(jsonCommentary.getString("MatchTime"));
		if (jsonCommentary.has("EventType"))
			commentary.setEventType(jsonCommentary.getString("EventType"));
		if (jsonCommentary.has("MatchMinute"))
			commentary.setMatchMinute(jsonCommentary.getString("MatchMinute"));

		//TimeStamp
		if (jsonCommentary.has("TimeStamp")) {
			String date = jsonCommentary.getString("TimeStamp");
			try {
				java.util.Date timeStamp = DateService.parseISODate(date);
				commentary.setTimeStamp(timeStamp);

			} catch (ParseException e) {
			}
		}

		return commentary;
	}



	/**
	 * Funcion que devuelve el comment con el indice minimo
	 * @return el comentario con menor indice, o uno vacio si no hay ninguno
	 */
	public Commentary getMinIndexCommentaryUpdates(){

		long indexAux = Long.MAX_VALUE;
		Commentary commentaryMin = new Commentary();

		ArrayList<Commentary> listCommentary = (ArrayList<Commentary>) getListUpdated();

		for(Commentary commentary : listCommentary){
			if (commentary.getIndex() < indexAux)  {
				commentaryMin = commentary;
				indexAux =  commentaryMin.getIndex();
			}
		}

		return commentaryMin;

	}



}
