/*
 * Keeps a local copy of one fixture's live commentary in step with a history request and a PubNub
 * channel. The constructor calls initDB, which leaves one Content row keyed by the current fixture
 * id and then asks for the commentary history. When that request returns, onRequestResponse
 * subscribes to the match's commentary channel, reports load step 12 on the first response, and
 * records the last stored comment's index for the channel. Each channel message goes through
 * syncrhonizeInfoWithDB, which stores updates only when they continue the cached index,
 * re-requests history on a gap, and marks deleted ids. Every stored or deleted comment is painted
 * to subscribers with code 13, and the per-channel last index lives in the shared
 * SynchronizerDataSingleton.
 */
package com.daltetra.citymatchday.controllers.content;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Commentary;
import com.daltetra.citymatchday.dao.Content;
import com.daltetra.citymatchday.dao.data.CommentaryDao;
import com.daltetra.citymatchday.dao.data.ContentDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.datamodel.PubnubDataComments;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.content.RequestCommentaryData;
import com.daltetra.citymatchday.utils.ComparatorCommentary;
import com.daltetra.citymatchday.utils.commentary.CommentaryUtils;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizerControllerComments extends SynchronizerController implements Request.RequestListener{
	/**
	 * Commentary channel name, null until suscribeChannel finds a match; it is also the key for
	 * the cached last index.
	 */
	private String pubnubchannel;
	private ISequentialLoadData mISequentialLoadData;
	/**
	 * True until the first history response, so OnLoadData(12) is sent from onRequestResponse only
	 * that once; it is also cleared before a gap-triggered reload.
	 */
	private boolean flagOnLoadData=true;
	private RequestCommentaryData mRequestCommentaryData;

	public SynchronizerControllerComments(Context context, CityMatchDayApplication application,String idPubnub,ISequentialLoadData isequentialLoadData)
	{
		super(context,application,idPubnub,false,true);
		// Any exception from setup, including the table work and request start in initDB, is
		// printed and swallowed, so construction always completes.
		try{
			mSynchroData=SynchronizerDataSingleton.getInstance(mContext,mApplication);
			mISequentialLoadData=isequentialLoadData;
            initDB();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/*
	 * Al volver de IO con el historial de comentarios, se suscribe al canal,
	 * se guarda el último índice y se pinta el comentario.
	 */
	@Override
	public void onRequestResponse(int requestCode, Object arrayList, String responseCode) {

        // Subscribing here sets pubnubchannel, which the index writes below use as their key.
        suscribeChannel();

		// Only the first response reports step 12; responses from later reloads skip it.
		if(flagOnLoadData) {
			mISequentialLoadData.OnLoadData(12);
			flagOnLoadData=false;
		}
        DaoSession mDB=mApplication.getDaoSession();
        List<Commentary> listCommentsDB = mDB.getCommentaryDao().queryBuilder().list();
        if(listCommentsDB!=null && listCommentsDB.size()>0)
        {
            // Sorting with ComparatorCommentary and then reversing puts the comment that
            // comparator ranks last at position 0, and its index becomes the channel's last index.
            Collections.sort(listCommentsDB,new ComparatorCommentary());
            Collections.reverse(listCommentsDB);
            Commentary mCommentary = listCommentsDB.get(0);
            mSynchroData.putLastIndexInChannel(pubnubchannel, mCommentary.getIndex());
            paintInfoInSuscribers(13,mCommentary);
        }else
        {
            // With no stored comments the last index is 0, so the next accepted live update must
            // carry index 1.
            mSynchroData.putLastIndexInChannel(pubnubchannel, 0L);
        }
		
	}

	@Override
	public void callWebService() {
		//Creamos el IO
		mRequestCommentaryData= new RequestCommentaryData(mContext, 13, this, Config.commentaryUrl+mSynchroData.getCurrentFixture().getId(),mApplication.getDaoSession(),mApplication,true);
		mRequestCommentaryData.execute();
	}

	@Override
	public void onRequestError(int requestCode, int errorStatus,
			Object object, String errorCodeInfo) {
		// Errors still report step 12 so the sequential loader can move on, but no channel is
		// subscribed on these paths.
		mISequentialLoadData.OnLoadData(12);
		
	}

	@Override
	public void onRequestException(int requestCode, String exceptionInfo) {
		mISequentialLoadData.OnLoadData(12);
		
	}

	@Override
	public void onNetworkError(int requestCode, String networkErrorInfo) {
		mISequentialLoadData.OnLoadData(12);
		
	}

	@Override
	public void suscribeChannel()
	{
		// Without a match there is no channel name, so nothing is subscribed and pubnubchannel
		// keeps its previous value.
		if(mSynchroData.getMatch()!=null)
		{
            pubnubchannel= mSynchroData.getMatch().getLatestCommentaryChannel();
			if(mIsPubnubInfo&&mSynchroData.getmPubnubGeneral()!=null)
			{
				Log.d("suscribe to channel "+pubnubchannel+" "+mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames());
				try
				{
                    mSynchroData.getmPubnubGeneral().subscribe(pubnubchannel, new Callback() {
					    @Override
                        public void connectCallback(String channel, Object message) {

					    	Log.d("Suscribe: " + channel);
					    }

                        @Override
                        public void disconnectCallback(String channel, Object message) {

                        }

                        @Override
                        public void reconnectCallback(String channel, Object message) {

                        }

					    @Override
                        public void successCallback(String channel, Object message) {

					    	Log.d("Receive: " + message);
					    	try {
					    		// Each message is parsed twice, once to update the local table and
					    		// once to forward through SendInfoPubnub; a parse failure skips
					    		// both.
					    		syncrhonizeInfoWithDB(new JSONObject(message.toString()));
					    		SendInfoPubnub.sendInfo(new JSONObject(message.toString()), mContext);
					    	} catch (JSONException e) {
					    		e.printStackTrace();
					    	}	
					    }

					    @Override
					    public void errorCallback(String channel, PubnubError error) {
                        }
                    });
				}catch(Exception e)
				{
				}
			}
		}	
	}

	@Override
	public void unsuscribeChannel() {
		// Leaves whichever channel name suscribeChannel last stored in pubnubchannel.
		if(mIsPubnubInfo&&mSynchroData.getmPubnubGeneral()!=null)
		{
			Log.d("Unsuscribe channel..."+pubnubchannel);
			if(mSynchroData.getmPubnubGeneral()!=null)
			{
				mSynchroData.getmPubnubGeneral().unsubscribe(pubnubchannel);
			}
		}
	}

	@Override
	public void initDB() {
		/*1.- ContentDao, content. Para cada contenido solamente existe un evento con el que se relacione. 
		* Cada vez que se cambie el evento, se borra el antiguo para añadir los nuevos.
		* 2.- Llamar a webService para obtener el historico de los comentarios
		 */
		
		initContent();

        callWebService();
	}

	/**
	 * Keeps exactly one Content row: a single existing row is reused only if its id equals the
	 * current fixture id, otherwise the table is cleared and a new row is written and cached in
	 * the shared data. Returns true when the row was recreated, though initDB ignores the result.
	 */
	private boolean initContent() {
		boolean isNewContent=false;
		DaoSession mDB = mApplication.getDaoSession();
		//Comprobamos si tiene información.
		ContentDao mContentDao=mDB.getContentDao();
		List<Content> mListContent=mContentDao.queryBuilder().list();
		// For example, one stored row for fixture A while the current fixture is B, or zero rows,
		// or two rows, all take the else branch.
		if(mListContent.size()==1&&mListContent.get(0).getId().equals(mSynchroData.getCurrentFixture().getId()))
		{
			mSynchroData.setContent(mListContent.get(0));
		}else
		{
			mContentDao.deleteAll();
			Content mPostContent= new Content();
			mPostContent.setId(mSynchroData.getCurrentFixture().getId());
			mContentDao.insertOrReplace(mPostContent);
			mSynchroData.setContent(mPostContent);
			isNewContent=true;
		}
		return isNewContent;
	}

	

	@Override
	public void syncrhonizeInfoWithDB(JSONObject jsonObject) {
		Log.d("syncrhonizeInfoWithDB...");
		/* Si el indice que se recibe es el esperado, se incluye en la base de datos;
		 * si es mayor, se vuelve a pedir el historial.
		 */
		PubnubDataComments mPubnubDataComments= new PubnubDataComments();
		try {
			mPubnubDataComments.setJSONtoData(jsonObject);
			// The casts assume the parser hands back ArrayList instances.
			ArrayList<Commentary> listUpdates = (ArrayList<Commentary>) mPubnubDataComments.getListUpdated();
			// This sort uses Commentary's natural ordering, not the ComparatorCommentary used for
			// stored rows; the first element after sorting supplies the received index.
			Collections.sort(listUpdates);
			ArrayList<String> listDeletes = (ArrayList<String>) mPubnubDataComments.getListDeleted();

			//1.- Compruebo si hay actualizaciones:
			if(listUpdates.size()>0){
				Commentary firstCommentUpdate=listUpdates.get(0);
				long indexRecibe=firstCommentUpdate.getIndex();

				//Si no hay índice del canal en caché, se toma el último de la base de datos
				if(mSynchroData.getmCacheIndexChannel()==null||mSynchroData.getmCacheIndexChannel().isEmpty()||!mSynchroData.getmCacheIndexChannel().containsKey(pubnubchannel))
				{
					DaoSession mDB = mApplication.getDaoSession();
					List<Commentary> listCommentaryDB=mDB.getCommentaryDao().queryBuilder().list();
					Collections.sort(listCommentaryDB,new ComparatorCommentary());
					Collections.reverse(listCommentaryDB);

					if(listCommentaryDB!=null&&listCommentaryDB.size()>0)
					{
						Commentary lastCommentary = listCommentaryDB.get(0);
						mSynchroData.putLastIndexInChannel(pubnubchannel, lastCommentary.getIndex());
					}else
					{
						mSynchroData.putLastIndexInChannel(pubnubchannel, 0L);
					}
				}

				// Example: a cached last index of 41 gives 42 as expected. A batch starting at 42
				// is stored, one starting at 45 triggers a history reload, and one starting at 40
				// is ignored along with its deletions.
				long indexExpected = mSynchroData.getLastIndexFromChannel(pubnubchannel)+1;
				if(indexRecibe==indexExpected)
				{	
					Log.d("Index esperado");
					for(Commentary commentary:listUpdates)
					{
						//Añadimos el nuevo comentario:
						mSynchroData.putLastIndexInChannel(pubnubchannel, commentary.getIndex());
						commentary.setDeleted(false);
						// Every stored comment is linked to the single Content row set up by
						// initContent.
						commentary.setContentId(mSynchroData.getContent().getId());
						//Modify HTML
						commentary=modifyHTMLComment(commentary);

						mApplication.getDaoSession().getCommentaryDao().insertOrReplace(commentary);
						mSynchroData.putLastIndexInChannel(pubnubchannel, commentary.getIndex());
						paintInfoInSuscribers(13,commentary);
					}


					// Deletions in the same message are applied only when its updates were
					// accepted.
					if(listDeletes.size()>0)
					{
						for (String id : listDeletes) {

							// A deleted comment stays as a row with the deleted flag set and is
							// repainted rather than removed; ids not found locally are skipped.
							List<Commentary> commentaryListId = mApplication.getDaoSession().getCommentaryDao().queryBuilder().where(CommentaryDao.Properties.Id.eq(id)).list();
							if(commentaryListId!=null&&commentaryListId.size()>0)
							{
								Commentary commentaryId = commentaryListId.get(0);
								commentaryId.setDeleted(true);
								commentaryId.setContentId(mSynchroData.getContent().getId());
								mApplication.getDaoSession().getCommentaryDao().insertOrReplace(commentaryId);
								paintInfoInSuscribers(13,commentaryId);
							}
						}
					}
				}
				else if (indexRecibe>indexExpected)
				{
					Log.d("Index mayor, llamamos a historial INDEX REC: " + indexRecibe + " INDEX EXP: " + indexExpected);
					// Clearing the flag stops the reload's response from reporting step 12 again.
					flagOnLoadData=false;
					callWebService();
				}
				else
				{
					Log.d("Index menor. El index esperado: "+indexExpected);
				}

			}else if(listDeletes.size()>0)
			{
			
				// A message with only deletions is applied without any index check.
				for (String id : listDeletes) {

					List<Commentary> commentaryListId = mApplication.getDaoSession().getCommentaryDao().queryBuilder().where(CommentaryDao.Properties.Id.eq(id)).list();
					if(commentaryListId!=null&&commentaryListId.size()>0)
					{
						Commentary commentaryId = commentaryListId.get(0);
						commentaryId.setDeleted(true);
						commentaryId.setContentId(mSynchroData.getContent().getId());
						mApplication.getDaoSession().getCommentaryDao().insertOrReplace(commentaryId);
						paintInfoInSuscribers(13,commentaryId);
					}
				}
			}
		} catch (JSONException e)
		{
			Log.d("Exception "+e.getMessage());
		}
		catch (NullPointerException eNullPointer) {
			// A null or out-of-range error stops the rest of the message, but rows already written
			// stay stored.
			eNullPointer.printStackTrace();
		}catch (IndexOutOfBoundsException outOfBoundsException) {
			outOfBoundsException.printStackTrace();
		}
	}
	
	@Override
	public Object getData() {	
		return null;
	}

	@Override
	public void insertToDB(Object mNewObject) {
		
	}
	
	/**
	 * Only the event type and the text change. The event type is recomputed by CommentaryUtils
	 * from the old type and the text, then the text is rebuilt from event type, minute, match time
	 * and timestamp. The other get/set pairs write back the same values, and deleted is forced to
	 * false.
	 */
	private Commentary modifyHTMLComment(Commentary commentary)
	{
		//Revisar HTML de Comment:
		String comment = commentary.getComment();

		String eventtype=commentary.getEventType();
		eventtype=CommentaryUtils.getEventType(eventtype, comment);
		commentary.setEventType(eventtype);
		String status = commentary.getMatchMinute();
		commentary.setMatchMinute(status);
		String matchTime = commentary.getMatchTime();
		commentary.setMatchTime(matchTime);
		java.util.Date timeasp=commentary.getTimeStamp();
		commentary.setTimeStamp(timeasp);
		String headertext = commentary.getHeaderText();
		commentary.setHeaderText(headertext);
		commentary.setDeleted(false);
		comment =CommentaryUtils.getComment(commentary.getEventType(), commentary.getMatchMinute(), commentary.getMatchTime(), commentary.getTimeStamp(), comment);
		
		commentary.setComment(comment);
		
		return commentary;
	}
}
