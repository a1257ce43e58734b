/*
 * Notification screen that works only when the shared synchronizer holds its BeTheRef list. In
 * that case it adds itself to the list and offers a cancel area and an alert area; otherwise it
 * closes at once. Cancel behaves like the Back key. The alert asks the game controller for the
 * intent matching the game's current state. It opens that intent directly for a logged-in user, or
 * else sends the user to UserMandatoryActivity carrying the intent under "intentToGo".
 * onFinishActivity closes the screen when called.
 */
package com.daltetra.citymatchday.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.interfaces.IFinalizeActivities;
import com.daltetra.citymatchday.utils.tools.Utils;

public class BeTheRefNotificationActivity extends CityMatchDayActivity implements IFinalizeActivities {

    /**
     * Same object as this; kept so the anonymous listeners can reach the activity.
     */
    private BeTheRefNotificationActivity instance;
    private SynchronizerDataSingleton mSynchroData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_be_the_ref_notification);
        instance = this;
        mSynchroData = SynchronizerDataSingleton.getInstance(this, (CityMatchDayApplication)getApplication());
        if (mSynchroData.getListBeTheRefNot()!=null) {
            mSynchroData.getListBeTheRefNot().add(this);
            findViewById(R.id.linearCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    instance.onBackPressed();
                }
            });
            findViewById(R.id.relativeAlert).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent iBeTheRef = mSynchroData.getmGameControllerBTR().startGameFromState(instance, false);
                    if(Utils.isUserLogged(instance)){
                        instance.goToIntent(iBeTheRef);
                    }else{
                        Intent iUserMandatory = new Intent(instance, UserMandatoryActivity.class);
                        iUserMandatory.putExtra("intentToGo", iBeTheRef);
                        instance.goToIntent(iUserMandatory);                        
                    }
                }
            });
        }else {
            finish();
        }
    }

    @Override
    public void onFinishActivity() { finish();    }
}
