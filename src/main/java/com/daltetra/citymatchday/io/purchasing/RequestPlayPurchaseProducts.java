/*
 * Downloads the stored user's purchased products and subscriptions and replaces the local
 * purchased-product table with them. The constructor reads the first stored user and sends its id,
 * token and device code together with the season. prepareResponse clears the table and inserts one
 * row for each entry of the optional products and subscriptions arrays. It gives the combined list
 * to the synchronized user and also returns it as the response. Any exception while parsing or
 * storing gives response code 2 and a null response.
 */
package com.daltetra.citymatchday.io.purchasing;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.PurchasedProduct;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.PurchasedProductDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestPlayPurchaseProducts extends Request {

    /**
     * Key names in the purchased-products response; products and subscriptions are separate arrays
     * whose entries share the product_id and type keys.
     */
    public interface PLAY_PURCHASE_PRODUCTS {
        String RESULT = "result";
        String PRODUCTS = "products";
        String SUBSCRIPTIONS = "subscriptions";
        String TIMESTAMP = "timestamp";
        String ERROR = "error";

        interface PRODUCTS_LIST {

            String PRODUCT_ID = "product_id";
            String MATCH_OPTA_CODE = "match_opta_code";
            String NAME = "name";
            String STORE = "store";
            String TYPE = "type";
            String FREE = "free";
            String SEASON = "season";
        }

        interface SUBSCRIPTIONS_LIST {

            String PRODUCT_ID = "product_id";
            String EXPIRATION_DATE = "expiration_date";
            String TYPE = "type";
        }

        interface ERROR_RESPONSE {

            String CODE = "code";
            String MESSAGE = "message";
            String ATTRIBUTE = "attribute";
        }
    }
 
    private DaoSession mDaoSession;
    private CityMatchDayApplication mApplication;
    /**
     * First row of the user table at construction time; every row that prepareResponse inserts is
     * linked to this user.
     */
    private User user;
    private SynchronizerDataSingleton mSynchroData;

    public RequestPlayPurchaseProducts(Context context, int id, RequestListener listener, DaoSession session, CityMatchDayApplication application, boolean cache) {
        super(context, id, listener, Config.purchasedProductsUrl, true, false);
 
        mDaoSession = session;
        mApplication = application;
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        // The user table must hold at least one row, or get(0) throws and the request is never
        // built.
        List<User> listuser = mApplication.getDaoSession().getUserDao().queryBuilder().list();
        user = listuser.get(0);
        String format = "54";
        mParams = ParamService.PurchasedProducts(format, user.getId(), user.getToken(), user.getDeviceCode(),
                Config.SEASON);

    }

    /**
     * Get response as JSON, and process it.
     */
    @Override
    protected void prepareResponse() {
        super.prepareResponse();
        try {

            Log.d("JSON Response: " + mResponseText);

            JSONObject jPosition = new JSONObject(mResponseText);

            PurchasedProductDao purchasedProductDao = mDaoSession.getPurchasedProductDao();
            // The table is cleared before either array is checked, so a response with neither
            // products nor subscriptions leaves it empty and yields an empty list.
            purchasedProductDao.deleteAll();
            List<PurchasedProduct> listPurchasedProductResult = new ArrayList<PurchasedProduct>();

            // Both arrays are optional; each is guarded by has, so a missing key is not an error.
            if (jPosition.has(PLAY_PURCHASE_PRODUCTS.PRODUCTS)) {
                JSONArray jsonPurchasedProductsList = jPosition.getJSONArray(PLAY_PURCHASE_PRODUCTS.PRODUCTS);

                for (int i = 0; i < jsonPurchasedProductsList.length(); i++)
                {
                    JSONObject jsonPurchasedProduct = jsonPurchasedProductsList.getJSONObject(i);

                    PurchasedProduct purchasedProduct = new PurchasedProduct();
                    purchasedProduct.setId(jsonPurchasedProduct.getString(PLAY_PURCHASE_PRODUCTS.PRODUCTS_LIST.PRODUCT_ID));
                    purchasedProduct.setMatchId(jsonPurchasedProduct.getString(PLAY_PURCHASE_PRODUCTS.PRODUCTS_LIST.MATCH_OPTA_CODE));
                    purchasedProduct.setType(jsonPurchasedProduct.getString(PLAY_PURCHASE_PRODUCTS.PRODUCTS_LIST.TYPE));

                    // A product's expiration date is optional: it is parsed only when present and
                    // not null, and otherwise stays unset.
                    if (jsonPurchasedProduct.has(PLAY_PURCHASE_PRODUCTS.SUBSCRIPTIONS_LIST.EXPIRATION_DATE)
                            && !jsonPurchasedProduct.isNull(PLAY_PURCHASE_PRODUCTS.SUBSCRIPTIONS_LIST.EXPIRATION_DATE)) {
                        Date expDate = DateService.parseISOZDate(jsonPurchasedProduct.getString(PLAY_PURCHASE_PRODUCTS.SUBSCRIPTIONS_LIST.EXPIRATION_DATE));
                        purchasedProduct.setExpirationDate(expDate);
                    }
                    // free is required for products; a missing or non-boolean value throws and the
                    // whole response becomes code 2.
                    purchasedProduct.setFree(jsonPurchasedProduct.getBoolean(PLAY_PURCHASE_PRODUCTS.PRODUCTS_LIST.FREE));
                    purchasedProduct.setUser(user);// sets user manyToOne
                    purchasedProductDao.insertOrReplace(purchasedProduct);
                    listPurchasedProductResult.add(purchasedProduct);

                }
            }

            // Subscriptions are appended after products; for example, two products and one
            // subscription give a list of three in that order. Unlike a product, a subscription
            // must carry expiration_date, and no match code or free flag is set for it.
            if (jPosition.has(PLAY_PURCHASE_PRODUCTS.SUBSCRIPTIONS)) {
                JSONArray jsonPurchasedSubsList = jPosition.getJSONArray(PLAY_PURCHASE_PRODUCTS.SUBSCRIPTIONS);

                for (int i = 0; i < jsonPurchasedSubsList.length(); i++)
                {
                    JSONObject jsonPurchasedSubs = jsonPurchasedSubsList.getJSONObject(i);

                    PurchasedProduct purchasedSubs = new PurchasedProduct();
                    purchasedSubs.setId(jsonPurchasedSubs.getString(PLAY_PURCHASE_PRODUCTS.SUBSCRIPTIONS_LIST.PRODUCT_ID));
                    Date expDate = DateService.parseISOZDate(jsonPurchasedSubs.getString(PLAY_PURCHASE_PRODUCTS.SUBSCRIPTIONS_LIST.EXPIRATION_DATE));
                    purchasedSubs.setExpirationDate(expDate);
                    purchasedSubs.setType(jsonPurchasedSubs.getString(PLAY_PURCHASE_PRODUCTS.SUBSCRIPTIONS_LIST.TYPE));
                    purchasedSubs.setUser(user);// sets user manyToOne
                    purchasedProductDao.insertOrReplace(purchasedSubs);
                    listPurchasedProductResult.add(purchasedSubs);

                }

            }
            // The synchronized user's purchased list is replaced with the same objects that were
            // just stored.
            mSynchroData.getUser().getPurchasedProducts().clear();
            mSynchroData.getUser().getPurchasedProducts().addAll(listPurchasedProductResult);
            mResponse = listPurchasedProductResult;

        } catch (Exception e) {
            Log.d("DEBUG", "Exception RequestPurchasedProducts " + e.getMessage());
            e.printStackTrace();
            mResponseCode = 2;
            mResponse = null;
        }
    }

}
