package com.daltetra.citymatchday.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.UserDao;
import com.daltetra.citymatchday.interfaces.IFinalizeActivities;

import java.util.List;

/**
 * Base activity of the app with some functions for general navigation
 *
 */
public class CityMatchDayActivity extends AppCompatActivity implements IFinalizeActivities {

	// Controller encargado de llevar las actividades del sistema.
	public SynchronizerDataSingleton mSynchroData;

	// Controller para la actionbar de forma global
	public ActionBar mActionBar;

	// Controller para gestión de fragmentos.
	public FragmentManager fragmentManager;

	/**
	 * Each screen sets up tracking and registers itself with the shared activity controller before
	 * fragments or the action bar are used.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initGATracker();
		initListActivities();
		fragmentManager = getSupportFragmentManager();
		mActionBar = getSupportActionBar();// in order to customize the action bar
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Configuracion de Google Analytics
	 */
	private void initGATracker() {

		// Get tracker.
		((CityMatchDayApplication) getApplication()).getTracker(CityMatchDayApplication.TrackerName.APP_TRACKER);
		// An empty id is sent when no user is stored.
		String userId = "";
		// obteniendo el id user para enviarlo a los registro de traking
		DaoSession daoSession = ((CityMatchDayApplication) getApplicationContext()).getDaoSession();
		UserDao userDao = daoSession.getUserDao();
		// loading user
		List<User> listUsers = userDao.queryBuilder().list();
		// Only the first stored user is used as the tracking id.
		if (listUsers.size() > 0) {
			User user = listUsers.get(0);
			if (user != null) {
				userId = user.getId();
			}
		}

		((CityMatchDayApplication) getApplication()).getTracker(CityMatchDayApplication.TrackerName.APP_TRACKER).set(
				"&uid", userId);

	}

	/**
	 * Inicializamos el controlador de Actividades.
	 */
	private void initListActivities() {
		// Instanciamos el gestor de las actividades propias de la app.
		mSynchroData = SynchronizerDataSingleton.getInstance(CityMatchDayActivity.this,
				(CityMatchDayApplication) getApplication());

		// Añadimos la actividad al gestor
		mSynchroData.addActivity(CityMatchDayActivity.this);
	}

	/**
	 * Iniciar un intent de forma slide desde la derecha
	 * 
	 * @param pIntent
	 *            Intent para iniciar
	 */
	public void goToIntent(Intent pIntent) {

		startActivity(pIntent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/**
	 * Iniciar un intent de forma slide desde botton arriba
	 * 
	 * @param pIntent
	 *            Intent para iniciar
	 */
	public void goToIntentFromBotton(Intent pIntent) {

		startActivity(pIntent);
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
	}

	/**
	 * Iniciar un intent de forma slide desde top abajo
	 * 
	 * @param pIntent
	 *            Intent para iniciar
	 */
	public void goToIntentFromTop(Intent pIntent) {

		startActivity(pIntent);
		overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
	}

	/**
	 * Iniciar un intent de forma slide desde top abajo, sin animación de salida
	 * 
	 * @param pIntent
	 *            Intent para iniciar
	 */
	public void goToIntentFromTopModal(Intent pIntent) {

		startActivity(pIntent);
		// An exit animation of 0 leaves the screen underneath still while the new one slides in
		// from the top.
		overridePendingTransition(R.anim.slide_in_top, 0);
	}

	@Override
	public void onBackPressed() {
		finish();
		// Home and Tutorial close with no slide-right animation; the class name is matched as a
		// substring, so any class whose name contains these words is also skipped.
		if (!this.getClass().getName().contains("HomeActivity")
				&& !this.getClass().getName().contains("TutorialActivity")) {
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
	}

	// Get current active Fragment
	public Fragment getCurrentFragment() {
		FragmentManager fm = getSupportFragmentManager();
		// An empty Fragment is returned when the back stack cannot be read; with an empty back
		// stack, index -1 throws and is caught here.
		Fragment currentFragment = new Fragment();
		try {
			int backStackEntryCount = fm.getBackStackEntryCount();
			String entryAt = (fm.getBackStackEntryAt(backStackEntryCount - 1)).getName();
			// Fragments must be added with their back stack name as the tag, or this returns null.
			currentFragment = fm.findFragmentByTag(entryAt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentFragment;
	}

	// Check whether the current active Fragment has the same class as the given one
	public Boolean isInstanceOfFragment(Fragment typeFragment) {
		Boolean result;
		Fragment classFragment = getCurrentFragment();
		if (classFragment != null) {
			// Only the exact class counts; a subclass of the given fragment's class does not
			// match.
			if (classFragment.getClass().equals(typeFragment.getClass())) {
				result = true;
			} else {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public void onFinishActivity() {
		finish();
	}
}
