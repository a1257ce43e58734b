/*
 * Fetches advertising data once for each instance. The constructor builds a query from a fixed
 * parameter and the current date, then starts a request against the ad endpoint with this object
 * as the listener. Every outcome of that request ends in the same notification to subscribers:
 * code 103 with an empty string. That covers a response, an error, an exception and a network
 * error alike. No channel, no local table setup and no returned data are involved here, so those
 * overrides do nothing or return null.
 */
package com.daltetra.citymatchday.controllers.advertising;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.advertising.RequestAdvertisingData;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.util.Date;

import org.json.JSONObject;

public class SynchronizerControllerAdvertisingData extends SynchronizerController implements Request.RequestListener{
	
	private RequestAdvertisingData mRequestAdvertisingData;
	private ISequentialLoadData mISequentialLoadData;
	
	public SynchronizerControllerAdvertisingData(Context context, CityMatchDayApplication application,ISequentialLoadData isequentialLoadData)
	{
		super(context,application,false);
		mSynchroData=SynchronizerDataSingleton.getInstance(mContext,mApplication);
		mISequentialLoadData=isequentialLoadData;
		// The request starts inside the constructor, so creating this controller is enough to
		// trigger the download.
		callWebService();
	}
	
	@Override
	public void suscribeChannel() {
		// No hay canal de subscripcion
		
	}

	@Override
	public void unsuscribeChannel() {
		// No hay canal de desuscripcion
		
	}

	@Override
	public void initDB() {
		// No se inicia nada en la base de datos
		
	}

	@Override
	public void syncrhonizeInfoWithDB(JSONObject jsonObject) {
	}

	@Override
	public Object getData() {
		//Devuelve null ya que no hay que devolver información
		return null;
	}

	@Override
	public void insertToDB(Object mNewObject) {
		//No inserta en BD
	}

	@Override
	public void onRequestResponse(int requestCode, Object arrayList, String responseCode) {
		// Pinta la información de los datos de la publicidad (código 103).
		paintInfoInSuscribers(103, "");
		
	}

	@Override
	public void callWebService() {
		//Preparar las urls
		String strParam = ParamService.AdList("54",DateService.formatISODate(new Date()));
		// The URL is Config.adsUrl, then '?', then the parameter string built from the fixed value
		// and today's date in ISO format.
		String strUrl = Config.adsUrl+"?"+strParam;

		//Obtener db
		DaoSession mDB = mApplication.getDaoSession();
		
		//Ejecutar llamada
		mRequestAdvertisingData= new RequestAdvertisingData(mContext,16,this,strUrl, mDB,mApplication,true);
		mRequestAdvertisingData.execute();
		
	}
	
	@Override
	public void onRequestError(int requestCode, int errorStatus, Object object, String errorCodeInfo) {
		// Failures notify with the same code and payload as success, so subscribers get the
		// notification on every path.
		paintInfoInSuscribers(103, "");
		
	}

	@Override
	public void onRequestException(int requestCode, String exceptionInfo) {		
		paintInfoInSuscribers(103, "");
		
	}

	@Override
	public void onNetworkError(int requestCode, String exceptionInfo) {
		paintInfoInSuscribers(103, "");
		
	}
}
