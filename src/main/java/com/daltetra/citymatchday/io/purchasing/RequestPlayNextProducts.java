/*
 * Downloads the list of upcoming products and replaces the stored next products with it, linking
 * each one to the locally stored user. The constructor sets the parameters from the current time
 * only. prepareResponse parses only when the user table has a row: the first row becomes the
 * synchronized user, the product table is cleared and each JSON product is inserted. The same list
 * then replaces the user's in-memory next products and becomes the response. With no stored user
 * the response is an empty list and nothing is stored; any exception gives code 2 and a null
 * response.
 */
package com.daltetra.citymatchday.io.purchasing;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.NextProduct;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.NextProductDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestPlayNextProducts extends Request {

    private DaoSession mDaoSession;
    private CityMatchDayApplication mApplication;
    private SynchronizerDataSingleton mSynchroData;

    /**
     * Key names in the next-products JSON response: the top-level keys, the per-product keys and
     * the keys of an error object.
     */
    public interface PLAY_NEXT_PRODUCTS {
        String RESULT = "result";
        String PRODUCTS = "products";
        String TIMESTAMP = "timestamp";
        String ERROR = "error";

        interface PRODUCTS_LIST {
            String PRODUCT_ID = "product_id";
            String MATCH_OPTA_CODE = "match_opta_code";
            String NAME = "name";
            String STORE = "store";
            String TYPE = "type";
            String HOME_TEAM = "home_team";
            String VISITOR_TEAM = "visitor_team";
            String MATCH_FIELD = "match_field";
            String MATCH_DATE = "match_date";
            String FREE = "free";
            String SEASON = "season";
        }

        interface ERROR_RESPONSE {
            String CODE = "code";
            String MESSAGE = "message";
            String ATTRIBUTE = "attribute";
        }
    }

    public RequestPlayNextProducts(Context context, int id, RequestListener listener, DaoSession session, CityMatchDayApplication application, boolean cache) {
        super(context, id, listener, Config.nextProductsUrl, true, false);
        
        String format = "54";
        mParams = ParamService.NextProducts(format, DateService.formatISODate(new Date()));
         
        mDaoSession = session;
        mApplication = application;
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
    }

    /**
     * Get response as JSON, and process it.
     */
    @Override
    protected void prepareResponse() {

        super.prepareResponse();
        try {

            Log.d("JSON Response: " + mResponseText);

            // This list is returned even when no user is stored, so in that case the caller gets
            // an empty list rather than null.
            List<NextProduct> listNextProductResult = new ArrayList<NextProduct>();
            List<User> listUsers = mDaoSession.getUserDao().queryBuilder().list();
            int sizeUser = listUsers.size();
            if (sizeUser > 0) {
                // The first row of the user table is taken as the current user and also replaces
                // the singleton's user. The in-memory list updated below therefore belongs to this
                // same object.
                User user = listUsers.get(0);
                mSynchroData.setUser(user);
                JSONObject jPosition = new JSONObject(mResponseText);
                NextProductDao nextProductDao = mDaoSession.getNextProductDao();
                // The whole table is cleared before inserting, so products missing from this
                // response do not stay stored.
                nextProductDao.deleteAll();
                JSONArray jsonNextProductsList = jPosition.getJSONArray(PLAY_NEXT_PRODUCTS.PRODUCTS);
                for (int i = 0; i < jsonNextProductsList.length(); i++)
                {
                    JSONObject jsonNextProduct = jsonNextProductsList.getJSONObject(i);
                    NextProduct nextProduct = new NextProduct();
                    // Every key read here is required: getString or getBoolean throws if one is
                    // missing, and the response is then reported as code 2. free must be a boolean
                    // or the text true or false.
                    nextProduct.setId(jsonNextProduct.getString(PLAY_NEXT_PRODUCTS.PRODUCTS_LIST.PRODUCT_ID));
                    nextProduct.setMatchId(jsonNextProduct.getString(PLAY_NEXT_PRODUCTS.PRODUCTS_LIST.MATCH_OPTA_CODE));
                    nextProduct.setName(jsonNextProduct.getString(PLAY_NEXT_PRODUCTS.PRODUCTS_LIST.NAME));
                    nextProduct.setStore(jsonNextProduct.getString(PLAY_NEXT_PRODUCTS.PRODUCTS_LIST.STORE));
                    nextProduct.setType(jsonNextProduct.getString(PLAY_NEXT_PRODUCTS.PRODUCTS_LIST.TYPE));
                    nextProduct.setHomeTeam(jsonNextProduct.getString(PLAY_NEXT_PRODUCTS.PRODUCTS_LIST.HOME_TEAM));
                    nextProduct.setVisitorTeam(jsonNextProduct.getString(PLAY_NEXT_PRODUCTS.PRODUCTS_LIST.VISITOR_TEAM));
                    nextProduct.setMatchField(jsonNextProduct.getString(PLAY_NEXT_PRODUCTS.PRODUCTS_LIST.MATCH_FIELD));
                    nextProduct.setMatchDate(jsonNextProduct.getString(PLAY_NEXT_PRODUCTS.PRODUCTS_LIST.MATCH_DATE));
                    nextProduct.setFree(jsonNextProduct.getBoolean(PLAY_NEXT_PRODUCTS.PRODUCTS_LIST.FREE));
                    nextProduct.setUser(user);// sets user manyToOne
                    nextProductDao.insertOrReplace(nextProduct);
                    listNextProductResult.add(nextProduct);
                    
                }
                // Clearing and then adding keeps the user's cached list equal to the rows stored
                // for this response; for example, 3 JSON entries give 3 rows and a list of 3.
                mSynchroData.getUser().getNextProducts().clear();
                mSynchroData.getUser().getNextProducts().addAll(listNextProductResult);
                mResponse = listNextProductResult;
            } else {
                mResponse = listNextProductResult;
            }

        } catch (Exception e) {
            Log.d("DEBUG", "Exception RequestPlayNextProducts " + e.getMessage());
            e.printStackTrace();
            mResponseCode = 2;
            mResponse = null;
        }
    }
}
