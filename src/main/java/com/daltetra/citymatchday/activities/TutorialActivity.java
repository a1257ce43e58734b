/*
 * Shows the tutorial full screen with the action bar hidden. TutorialFragment is added only on a
 * fresh start, so a recreated activity keeps its restored fragment. Every onCreate also stores
 * true under "tutorial" in a private preferences file. isModal comes from the "ismodal" extra and
 * is false when no extras are passed.
 */
package com.daltetra.citymatchday.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.fragments.CityMatchDayFragment;
import com.daltetra.citymatchday.fragments.TutorialFragment;

public class TutorialActivity extends CityMatchDayActivity {

	private Context mContext;
    private boolean isModal = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial_layout);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // getBoolean returns false when the key is absent, so a bundle without "ismodal"
            // leaves the screen non-modal.
            isModal = extras.getBoolean("ismodal");
        }

		initActionBar();
		if (savedInstanceState == null) {
			initFragment();
		}

		mContext = this;

        SharedPreferences prefsMCFC = getSharedPreferences("MCFC_Preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorMCFC = prefsMCFC.edit();
        editorMCFC.putBoolean("tutorial", true);
        // commit writes synchronously on the calling thread. Its success result is not checked.
        editorMCFC.commit();

	}

	private void initFragment(){
		CityMatchDayFragment fragment = TutorialFragment.newInstance();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.main, fragment);
		ft.commit();
	}
	private void initActionBar(){
		mActionBar.hide();
	}

    public boolean isModal() {
        return isModal;
    }

    public void setModal(boolean isModal) {
        this.isModal = isModal;
    }
}
