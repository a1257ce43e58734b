/*
 * Keeps a fixture's photo list in the local database in step with a history request and a live
 * PubNub photo channel. The constructor runs initDB, which requests the history when a current
 * fixture exists, and then subscribes to the match's photo channel. The history response reports
 * load step 17 once and stores the last stored photo's index for the channel. Live messages go
 * through syncrhonizeInfoWithDB, which stores updates only when they follow the cached index,
 * reloads history on a gap, and flags deleted photos. Each changed photo is painted with code 11.
 * Content ids come from the Content held in the shared SynchronizerDataSingleton, which this class
 * reads but never creates.
 */
package com.daltetra.citymatchday.controllers.content;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.Photo;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.PhotoDao;
import com.daltetra.citymatchday.datamodel.PubnubDataPhotos;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.content.RequestPhotosData;
import com.daltetra.citymatchday.utils.ComparatorPhotos;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizerControllerPhotos extends SynchronizerController implements Request.RequestListener
{
    /**
     * Every PubnubDataPhotos parser is built with this request; it is null until callWebService
     * runs with a fixture.
     */
    private RequestPhotosData mRequestPhotosData;
    /**
     * Photo channel name taken from the match, used as the key for the cached last index.
     */
    private String pubnubchannel;
    /**
     * True until the history response or any request failure has reported step 17.
     */
    private boolean flagOnLoadData = true;
    private ISequentialLoadData mISequentialLoadData;

    /**
     * Constructor
     *
     * @param context          Contexto
     * @param application      CityMatchDayApplication
     * @param idPubnub         Identificador de Pubnub
     * @param iSequentialLoadData ISequentialLoadData
     */
    public SynchronizerControllerPhotos(Context context, CityMatchDayApplication application, String idPubnub, ISequentialLoadData iSequentialLoadData) {
        super(context, application, idPubnub, false, true);
        // The subscription follows initDB, so the history request is started before the channel
        // name is set; any exception is printed and construction continues.
        try {
            mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
            mISequentialLoadData = iSequentialLoadData;
            initDB();
            suscribeChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestResponse(int requestCode, Object arrayList, String responseCode) {

        //Se ha obtenido el historial de fotos:
        if (flagOnLoadData) {
            // Reports step 17 on the first response, and each request failure path also clears the
            // flag.
            mISequentialLoadData.OnLoadData(17);
            flagOnLoadData = false;
        }

        DaoSession mDB = mApplication.getDaoSession();
        List<Photo> listPhotosDB = mDB.getPhotoDao().queryBuilder().list();
        // ComparatorPhotos and then reverse put the photo that comparator ranks last first; its
        // index is stored as the channel's last index and it is painted with code 11.
        Collections.sort(listPhotosDB, new ComparatorPhotos());
        Collections.reverse(listPhotosDB);

        if (listPhotosDB != null && listPhotosDB.size() > 0) {
            Photo lastPhoto = listPhotosDB.get(0);
            mSynchroData.putLastIndexInChannel(pubnubchannel, lastPhoto.getIndex().intValue());
            paintInfoInSuscribers(11, lastPhoto);
        } else {
            // An empty table sets the last index to 0, so the next accepted live batch must start
            // at 1.
            mSynchroData.putLastIndexInChannel(pubnubchannel, 0L);
        }

    }

    @Override
    public void callWebService() {
        //Comprobar si el fixture es valido, sino no invocar al servicio web
        Fixture currentFixture = mSynchroData.getCurrentFixture();
        // Without a current fixture there is no URL, so step 17 is reported at once with no
        // request, and flagOnLoadData stays true.
        if (currentFixture != null) {
            //Preparar las urls
            String strUrl = Config.photoUrl+currentFixture.getId();

            //Obtener db
            DaoSession mDB = mApplication.getDaoSession();

            //Ejecutar llamada
            mRequestPhotosData = new RequestPhotosData(mContext, 11, this, strUrl, mDB, mApplication, true);
            mRequestPhotosData.execute();
        } else
            mISequentialLoadData.OnLoadData(17);
    }

    @Override
    public void onRequestError(int requestCode, int errorStatus,
                               Object object, String errorCodeInfo) {
        // Reports step 17 so loading moves on, and clears the flag so a later successful response
        // does not report it again.
        mISequentialLoadData.OnLoadData(17);
        flagOnLoadData = false;

    }

    @Override
    public void onRequestException(int requestCode, String exceptionInfo) {
        mISequentialLoadData.OnLoadData(17);
        flagOnLoadData = false;

    }

    @Override
    public void onNetworkError(int requestCode, String networkErrorInfo) {
        mISequentialLoadData.OnLoadData(17);
        flagOnLoadData = false;

    }

    @Override
    public void suscribeChannel() {
        if(mSynchroData.getMatch()!=null)
        {
            // The channel name is set only when a match exists; otherwise nothing is subscribed.
            pubnubchannel = mSynchroData.getMatch().getPhotoChannel();
            if (mIsPubnubInfo && mSynchroData.getmPubnubGeneral() != null) {
                Log.d("suscribe to channel " + pubnubchannel + " " + mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames());
                try {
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
                                // The raw message is parsed twice, for the local update and for
                                // SendInfoPubnub; a malformed message is only printed.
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
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void unsuscribeChannel() {
        // Unsubscribes only the channel last set by suscribeChannel.
        if (mIsPubnubInfo && mSynchroData.getmPubnubGeneral() != null) {
            Log.d("Unsuscribe channel..." + pubnubchannel);
            if (mSynchroData.getmPubnubGeneral() != null) {
                mSynchroData.getmPubnubGeneral().unsubscribe(pubnubchannel);
            }
        }
    }

    /**
     * Unlike the commentary controller, no Content row is prepared here; photo content ids rely on
     * the Content the shared data already holds.
     */
    @Override
    public void initDB() {
        /*CASO1:
        * Si no hay nada en la base de datos:
        *  - no hay índice en el synchoData
        *  - hay que lanzar la llamada
        *  - actualizar el index
        *  - pintar las fotos descargadas
        *  */
        //LLamamos al Historial
        callWebService();
    }

    @Override
    public void syncrhonizeInfoWithDB(JSONObject jsonObject) {
        Log.d("syncrhonizeInfoWithDB...");
        /* Si el indice que se recibe es el esperado, se incluye en la base de datos;
         * si es mayor, se vuelve a pedir el historial.
         */
        PubnubDataPhotos mPubnubDataPhotos = new PubnubDataPhotos(mRequestPhotosData);
        try {
            mPubnubDataPhotos.setJSONtoData(jsonObject);
            ArrayList<Photo> listUpdates = (ArrayList<Photo>) mPubnubDataPhotos.getListUpdated();
            // Updates are sorted with the same ComparatorPhotos used for stored rows, and the
            // first element gives the received index.
            Collections.sort(listUpdates, new ComparatorPhotos());
            ArrayList<String> listDeletes = (ArrayList<String>) mPubnubDataPhotos.getListDeleted();

            //1.- Compruebo si hay actualizaciones:
            if (listUpdates.size() > 0) {
                Photo firstPhotoUpdate = listUpdates.get(0);
                long indexRecibe = firstPhotoUpdate.getIndex().intValue();

                //Si no hay índice del canal en caché, se toma el último de la base de datos
                if (mSynchroData.getmCacheIndexChannel() == null || mSynchroData.getmCacheIndexChannel().isEmpty() || !mSynchroData.getmCacheIndexChannel().containsKey(pubnubchannel)) {
                    DaoSession mDB = mApplication.getDaoSession();
                    List<Photo> listPhotoDB = mDB.getPhotoDao().queryBuilder().list();
                    Collections.sort(listPhotoDB, new ComparatorPhotos());
                    Collections.reverse(listPhotoDB);

                    if (listPhotoDB != null && listPhotoDB.size() > 0) {
                        Photo lastPhoto = listPhotoDB.get(0);
                        mSynchroData.putLastIndexInChannel(pubnubchannel, lastPhoto.getIndex().intValue());
                    } else {
                        mSynchroData.putLastIndexInChannel(pubnubchannel, 0L);
                    }
                }

                // Example: a last index of 7 gives 8 as expected. A batch starting at 8 is stored,
                // one starting at 10 reloads history, and one starting at 6 is ignored together
                // with its deletions.
                long indexExpected = mSynchroData.getLastIndexFromChannel(pubnubchannel) + 1;
                Log.d("Index recibido: " + indexRecibe + " Index BD: " + indexExpected);
                if (indexRecibe == indexExpected) {
                    Log.d("Index esperado");
                    for (Photo photo : listUpdates) {
                        //Añadimos el nuevo Photo:
                        mSynchroData.putLastIndexInChannel(pubnubchannel, photo.getIndex().intValue());
                        photo.setDeleted(false);
                        photo.setContentId(mSynchroData.getContent().getId());


                        // insertOrReplace makes a repeated photo id overwrite the earlier row
                        // instead of adding another.
                        mApplication.getDaoSession().getPhotoDao().insertOrReplace(photo);

                        mSynchroData.putLastIndexInChannel(pubnubchannel, photo.getIndex().intValue());
                        paintInfoInSuscribers(11, photo);
                    }

                    //Si hay que eliminar fotos publicadas
                    if (listDeletes.size() > 0) {
                        for (String id : listDeletes) {

                            // A deleted photo stays as a row with the deleted flag set and is
                            // repainted; ids not found locally are skipped.
                            List<Photo> photoListId = mApplication.getDaoSession().getPhotoDao().queryBuilder().where(PhotoDao.Properties.Id.eq(id)).list();
                            if (photoListId != null && photoListId.size() > 0) {
                                Photo photoId = photoListId.get(0);
                                photoId.setDeleted(true);
                                photoId.setContentId(mSynchroData.getContent().getId());
                                mApplication.getDaoSession().getPhotoDao().insertOrReplace(photoId);

                                paintInfoInSuscribers(11, photoId);
                            }
                        }
                    }
                } else if (indexRecibe > indexExpected) {
                    Log.d("Index mayor, llamamos a historial");
                    // The flag is left as is: it is cleared once the first history has been
                    // reported, so a reload caused by a gap does not report step 17 again.
                    callWebService();
                } else {
                    Log.d("Index menor");
                }

            } else if (listDeletes.size() > 0) {

                // A message with only deletions skips the index check entirely.
                for (String id : listDeletes) {

                    List<Photo> photoListId = mApplication.getDaoSession().getPhotoDao().queryBuilder().where(PhotoDao.Properties.Id.eq(id)).list();
                    if (photoListId != null && photoListId.size() > 0) {
                        Photo photoId = photoListId.get(0);
                        photoId.setDeleted(true);
                        photoId.setContentId(mSynchroData.getContent().getId());
                        mApplication.getDaoSession().getPhotoDao().insertOrReplace(photoId);

                        paintInfoInSuscribers(11, photoId);
                    }
                }
            }
        } catch (JSONException e) {
            Log.d("Exception " + e.getMessage());
        } catch (NullPointerException eNullPointer) {
            // Processing stops at the first null or out-of-range error, and photos written before
            // it stay stored.
            eNullPointer.printStackTrace();
        } catch (IndexOutOfBoundsException outOfBoundsException) {
            outOfBoundsException.printStackTrace();
        }
    }

    @Override
    public Object getData() {
        // Always returns null; photos reach subscribers only through paintInfoInSuscribers.
        return null;
    }

    @Override
    public void insertToDB(Object mNewObject) {
        //No inserta en BD
    }
}
