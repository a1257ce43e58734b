/*
 * Sends the receipt fields of a store purchase for server verification and turns the reply into a
 * verification object. The constructor reads the first stored user and passes its id, token and
 * device code together with the purchase's order, package, product, time, state, payload and token
 * values. prepareResponse chooses a product or a subscription result according to the reply's
 * type. Nothing is written to the database; any exception gives response code 2 and a null
 * response.
 */
package com.daltetra.citymatchday.io.purchasing;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.datamodel.PurchaseProductVerification;
import com.daltetra.citymatchday.datamodel.PurchaseSubscriptionVerification;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.util.List;

import org.json.JSONObject;

public class RequestPlayPurchaseVerification extends Request {
 
    /**
     * Key names in the verification reply; type is compared with the product value to choose which
     * result object to build.
     */
    public interface PLAY_PURCHASE_VERIFICATION {
        String RESULT = "result";
        String MATCH_OPTA_CODE = "match_opta_code";
        String TIMESTAMP = "timestamp";
        String PRODUCT_ID = "product_id";
        String EXPIRATION_DATE = "expiration_date";
        String TYPE = "type";
        String PRODUCT = "product";
        String SUBSCRIPTION = "subscription";

    }
 
    private CityMatchDayApplication mApplication;
    private User user;

    public RequestPlayPurchaseVerification(Context context, int id, RequestListener listener, CityMatchDayApplication application,
            String orderId, String packageName, String productId, String purchaseTime, String purchaseState, String developerPayload,
            String purchaseToken, boolean cache) {
        super(context, id, listener, Config.purchasedReceiptUrl, true, false);
 
        mApplication = application;

        // At least one user must be stored; get(0) throws on an empty table and the constructor
        // fails.
        List<User> listuser = mApplication.getDaoSession().getUserDao().queryBuilder().list();
        user = listuser.get(0);
        String format = "54";
               
        mParams = ParamService.ReceiptVerification(format, user.getId(), user.getToken(), user.getDeviceCode(), orderId, packageName,
                productId, purchaseTime, purchaseState, developerPayload, purchaseToken);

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
            // type is compared with product ignoring case, so PRODUCT or Product take the first
            // branch. Every other value, whether subscription or not, is treated as a
            // subscription.
            if(jPosition.getString(PLAY_PURCHASE_VERIFICATION.TYPE).equalsIgnoreCase(PLAY_PURCHASE_VERIFICATION.PRODUCT)){
                PurchaseProductVerification purchaseProductVerification = new PurchaseProductVerification();
                // Every key read in a branch is required; a missing one throws and the reply is
                // reported as code 2. The product branch needs match_opta_code but not
                // expiration_date.
                purchaseProductVerification.setMatchOptaCode(jPosition.getString(PLAY_PURCHASE_VERIFICATION.MATCH_OPTA_CODE));
                purchaseProductVerification.setResult(jPosition.getString(PLAY_PURCHASE_VERIFICATION.RESULT));
                purchaseProductVerification.setTimestamp(jPosition.getString(PLAY_PURCHASE_VERIFICATION.TIMESTAMP));
                purchaseProductVerification.setProductId(jPosition.getString(PLAY_PURCHASE_VERIFICATION.PRODUCT_ID));
                purchaseProductVerification.setType(jPosition.getString(PLAY_PURCHASE_VERIFICATION.TYPE));
                mResponse = purchaseProductVerification;    
            }else{
                PurchaseSubscriptionVerification puchaseSubsVerification = new PurchaseSubscriptionVerification();
                // The subscription branch needs expiration_date instead of match_opta_code and
                // keeps it as the raw string without parsing it.
                puchaseSubsVerification.setExpirationDate(jPosition.getString(PLAY_PURCHASE_VERIFICATION.EXPIRATION_DATE));
                puchaseSubsVerification.setResult(jPosition.getString(PLAY_PURCHASE_VERIFICATION.RESULT));
                puchaseSubsVerification.setTimestamp(jPosition.getString(PLAY_PURCHASE_VERIFICATION.TIMESTAMP));
                puchaseSubsVerification.setProductId(jPosition.getString(PLAY_PURCHASE_VERIFICATION.PRODUCT_ID));
                puchaseSubsVerification.setType(jPosition.getString(PLAY_PURCHASE_VERIFICATION.TYPE));
                mResponse = puchaseSubsVerification;    
            }
            

        } catch (Exception e) {
            Log.d("DEBUG", "Exception PurchasedProducts " + e.getMessage());
            e.printStackTrace();
            mResponseCode = 2;
            mResponse = null;
        }
    }

}
