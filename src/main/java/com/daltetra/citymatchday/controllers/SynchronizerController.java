/*
 * Abstract base for controllers that each fetch one kind of match data, store it locally and push
 * it to screen listeners. Subclasses implement the web-service call, database setup, channel
 * subscription and synchronization. The base keeps the context, application, request objects and a
 * list of TriggerInfoPaintListener subscribers, and fans inserts, errors and exceptions out to
 * each of them. The five-argument constructor also lazily creates Pubnub clients on the object
 * from SynchronizerDataSingleton.getInstance, one for general info and one for player stats,
 * reusing a client already set there. The three-argument constructor skips all of this.
 */
package com.daltetra.citymatchday.controllers;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.io.Request;
import com.pubnub.api.Pubnub;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Componente que realiza las peticiones periódicas o puntuales requeridas por los
 * BaseFragment que condenza. Se encarga de inicializar, si es necesario, los objetos de suscripción,
 * gestionar suscripciones y realizar las llamadas al webservice montando localmente un objeto Request
 * y encargándose de la respuesta
 *
 */
public abstract class SynchronizerController {
	
	/**
	 * Ids para la gestión de los objetos sincronizadores
	 *
	 */
	public interface CONTROLLER_ID {
		/**
		 * Ids 0 to 25 identify data types; 100 to 103 form a separate range for finished-load
		 * markers, and the gap keeps the two sets from colliding.
		 */
		public static final int LAST_FIXTURE= 0;
		public static final int NEXT_FIXTURE= 1;
		public static final int MATCH_DATA= 2;		
		public static final int LINE_UP_DATA= 3;		
		public static final int OTHER_RESULTS_DATA= 4;
		public static final int HIGHLIGHTS_DATA= 5;
		public static final int CLASSIFICATION_DATA= 6;
		public static final int MARKER_DATA= 7;
		public static final int MATCH_STATS_DATA = 8;
		public static final int PLAYER_STATS_DATA= 9;
		public static final int SHOTS_STATS_DATA= 10;
		public static final int PHOTOS_DATA= 11;
		public static final int VIDEOS_DATA= 12;
		public static final int COMMENTARY_DATA= 13;
		public static final int NEXT_PRODUCTS= 14;
		public static final int PURCHASED_PRODUCTS= 15;
		public static final int ADVERTISING= 16;
		
		public static final int GAMES_LIST_DATA= 17;		 
		public static final int GAMES_PLAYERS_DATA= 18;
		public static final int GAMES_USER_ANSWER_DATA = 19;
		public static final int GAMES_LIST_RESULTS_DATA = 20;
		public static final int LEADER_BOARD_DATA = 21;
		public static final int USER_SCORE = 22;
		public static final int CHANGE_USER_NICKNAME = 23;
		
		public static final int TWEET_DATA= 24;
		public static final int STREAMING= 25;
		
		public static final int VIDEO_FINISH_LOAD = 100;
		public static final int PHOTOS_FINISH_LOAD = 101;
		public static final int GAMES_FINISH_LOAD = 102;
		public static final int ADV_FINISH_LOAD = 103;
		
		
	}
	
	protected Context mContext;
	
	protected boolean mIsSynchronous;
	
	protected Request mRequest;
	
	/**
	 * True only after the five-argument constructor, where it gates Pubnub creation.
	 */
	protected boolean mIsPubnubInfo;	
	
	/**
	 * Object from SynchronizerDataSingleton.getInstance that carries the general and player-stats
	 * Pubnub clients.
	 */
	protected SynchronizerDataSingleton mSynchroData;
	
	protected TriggerInfoPaintListener mTriggerInfoPaintListener;
	
	protected Request.RequestListener mRequestListener;
	
	protected CityMatchDayApplication mApplication;

	/*
	 * Suscribers list
	 *  
	 */
	protected ArrayList<TriggerInfoPaintListener> mListTriggerInfoPaintListener;
	
	public SynchronizerController(Context paramContext, CityMatchDayApplication paramApplication, String uuidKey, boolean paramIsSynchronous, boolean paramIsGeneral)
	{
		mContext = paramContext;
		mApplication = paramApplication;
		mIsPubnubInfo = true;
		
		mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
		
		// The field has no initializer, so this always creates the list during this constructor.
		if(mListTriggerInfoPaintListener == null)
		{
			mListTriggerInfoPaintListener = new ArrayList<TriggerInfoPaintListener>();
		}
				
		//PUBNUB INITIALIZATION
		if(mIsPubnubInfo && uuidKey != null && !uuidKey.equals(""))
		{
			//SEPARATE PUBNUB INSTANCES FOR GENERAL INFO AND PLAYERSTATS INFO
			if(paramIsGeneral)
			{
				// A client already stored is kept, so the first controller's uuidKey decides the
				// client later controllers of the same kind use.
				if(mSynchroData.getmPubnubGeneral() == null)
				{
					mSynchroData.setmPubnubGeneral(new Pubnub(uuidKey, uuidKey, false));
				}
			}else
			{				
				if(mSynchroData.getmPubnubPlayerStats() == null)
				{
					mSynchroData.setmPubnubPlayerStats(new Pubnub(uuidKey, uuidKey, false));
				}
			}
		}
		
		mIsSynchronous = paramIsSynchronous;
	}
	
	/**
	 * Leaves the listener list and mSynchroData null, so for controllers built this way the
	 * register, remove and paint methods below do nothing.
	 */
	public SynchronizerController(Context paramContext, CityMatchDayApplication paramApplication, boolean paramIsSynchronous)
	{
		mContext = paramContext;
		mApplication = paramApplication;
		mIsPubnubInfo = false;
		mIsSynchronous = paramIsSynchronous;
	}
	
	public abstract void callWebService();

	public abstract void initDB();
	
	public abstract void suscribeChannel();
	
	public abstract void unsuscribeChannel();
	
	public abstract void syncrhonizeInfoWithDB(JSONObject paramJSONINfo);
		
	public abstract void insertToDB(Object objectToInsert);
	
	public abstract Object getData();
		
	/**
	 * Callbacks delivered to registered screens; onTriggerDBInsert, onTriggerError and
	 * onTriggerException are called by the paint methods below, while onNetworkError is not called
	 * in this class.
	 */
	public interface TriggerInfoPaintListener{
		public void onTriggerDBInsert(int typeInfo, Object generationObject);
		public void onTriggerError(int typeInfo, int errorType, Object informationObject);
		public void onTriggerException(int exception);
		public void onNetworkError(int errorType);
	}
	
	/**
	 * Duplicates are allowed: a listener added twice receives each callback twice and has to be
	 * removed twice, because ArrayList.remove drops only the first match.
	 */
	public void setTriggerInfoListener(TriggerInfoPaintListener triggerInfoPaintListener)
	{
		if(mListTriggerInfoPaintListener != null )
		{
			mListTriggerInfoPaintListener.add(triggerInfoPaintListener);
		}
		
	}

	/**
	 * Removes one registration of the listener, so a destroyed screen gets no more callbacks.
	 */
	public void removeTriggerInfoListener(TriggerInfoPaintListener triggerInfoPaintListener)
	{
		if(mListTriggerInfoPaintListener != null )
		{
			mListTriggerInfoPaintListener.remove(triggerInfoPaintListener);
		}
	}

	/**
	 * Listeners are called in registration order on the caller's thread, and the loop ends through
	 * return once the iterator is exhausted. A listener must not register or remove listeners
	 * during the callback, since the ArrayList iterator would throw
	 * ConcurrentModificationException.
	 */
	public void paintErrorInSuscribers(int typeInfo, int errorType, Object informationObject)
	{		
		if(mListTriggerInfoPaintListener != null )
		{
			Iterator<TriggerInfoPaintListener> localIterator = mListTriggerInfoPaintListener.iterator();
	        while (true)
	        {
	          if (!localIterator.hasNext())
	            return;
	          (localIterator.next()).onTriggerError(typeInfo, errorType, informationObject);
	        }
		}
	}
	
	/**
	 * Same fan-out, passing only the exception code to onTriggerException.
	 */
	public void paintExceptionInSuscribers(int exception)
	{
		if(mListTriggerInfoPaintListener != null )
		{
			Iterator<TriggerInfoPaintListener> localIterator = mListTriggerInfoPaintListener.iterator();
	        while (true)
	        {
	          if (!localIterator.hasNext())
	            return;
	          (localIterator.next()).onTriggerException(exception);
	        }
		}
	}

	/**
	 * Same fan-out for successful data, delivering typeInfo and the new object to
	 * onTriggerDBInsert.
	 */
	public void paintInfoInSuscribers(int typeInfo, Object generationObject)
	{
		if(mListTriggerInfoPaintListener != null )
		{
			Iterator<TriggerInfoPaintListener> localIterator = mListTriggerInfoPaintListener.iterator();
	        while (true)
	        {
	          if (!localIterator.hasNext())
	            return;
	          (localIterator.next()).onTriggerDBInsert(typeInfo, generationObject);
	        }
		}		
	}	
}
