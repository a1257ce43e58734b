/*
 * Answers purchase questions about fixtures by reading the current user's list of next products.
 * That list comes from the SynchronizerDataSingleton instance obtained with the given Context and
 * application. Every method is static and keeps no state of its own.
 */
package com.daltetra.citymatchday.utils.purchasing;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.NextProduct;

import java.util.List;

public class PurchasingUtils {



    /**
     * True when some next product's match id equals idCurrentFixture (ignoring case) and is marked
     * free, or whenever the singleton reports it is not match day. With no user the result is
     * false, even outside match day.
     */
    public static boolean isProductFree(String idCurrentFixture, Context mContext, CityMatchDayApplication mApplication){

        boolean isFree = false;

        SynchronizerDataSingleton synchronizerDataSingleton = SynchronizerDataSingleton.getInstance(mContext,mApplication);

        if(synchronizerDataSingleton.getUser()!= null) {
            List<NextProduct> mProductsList = synchronizerDataSingleton.getUser().getNextProducts();
            for (NextProduct nextProduct : mProductsList) {
                if (nextProduct.getMatchId().equalsIgnoreCase(idCurrentFixture) && nextProduct.getFree() == true) {
                    isFree = true;
                    break;
                }
            }

            if(!synchronizerDataSingleton.isMatchDay()){
                isFree = true;
            }
        }

        return isFree;
    }

    /**
     * Returns true on every call without reading either argument.
     */
    public static boolean isPurchasedFixture(Context mContext,CityMatchDayApplication mApplication){
        boolean isPurchased = true;


        return isPurchased;
    }


    /**
     * Compares the SKU against each product's match id, ignoring case, and stops at the first
     * match.
     */
    public static boolean isProductFromCurrentFixture(Context mContext,CityMatchDayApplication mApplication,String skuProduct){
        boolean isCurrent = false;

        SynchronizerDataSingleton synchronizerDataSingleton = SynchronizerDataSingleton.getInstance(mContext,mApplication);
        List<NextProduct> mProductsList = synchronizerDataSingleton.getUser().getNextProducts();
        for (NextProduct nextProduct : mProductsList) {
            if (nextProduct.getMatchId().equalsIgnoreCase(skuProduct) ) {
                isCurrent = true;
                break;
            }
        }
        return isCurrent;

    }
}
