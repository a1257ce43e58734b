/*
 * Shows a home screen whose body is a HomeNoMatchFragment, with a sliding drawer menu and a custom
 * action bar. initDrawerMenu reads the local user table to choose the menu options, fill in the
 * greeting and show the subscription marker. It wires the list clicks and creates drawerToggle, so
 * it must run before onPostCreate and onConfigurationChanged use that toggle. flagOpenMenu is
 * shared by the action bar menu button and the drawer listener callbacks. Choosing logout sends a
 * RequestLogout with id 2, and RequestListenerLogout answers it with dialogs; on success it
 * deletes the stored user and reloads the activity.
 */
package com.daltetra.citymatchday.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.adapters.MenuListAdapter;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.dao.PurchasedProduct;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.UserDao;
import com.daltetra.citymatchday.datamodel.MenuIcon;
import com.daltetra.citymatchday.datamodel.ResponseLogout;
import com.daltetra.citymatchday.fragments.HomeNoMatchFragment;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.device.RequestLogout;
import com.daltetra.citymatchday.utils.LocalizerMessages;
import com.daltetra.citymatchday.utils.loader.DataLoader;
import com.daltetra.citymatchday.utils.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer views, the menu items and the toggle are all reassigned each time initDrawerMenu
 * runs.
 */
public class HomeNoMatchActivity extends CityMatchDayActivity {

    //region Members
    private LinearLayout container_menu;
    private ListView listViewDrawer;
    private ArrayList<MenuIcon> items;
    private Context context;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Records whether the menu button's next press should close the drawer; it is written both by
     * button presses and by the drawer listener.
     */
    private boolean flagOpenMenu = false;

    /**
     * Holds the same object as this, so the anonymous listeners can reach the activity without a
     * qualified this.
     */
    private CityMatchDayActivity mActivity;


    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_no_match_activity);
        context = this;
        mActivity = this;

        // Runs before initActionBar, so drawerLayout and container_menu are assigned before the
        // menu button can be pressed.
        initDrawerMenu();
        initActionBar();
        // On re-creation the fragment manager restores the existing fragment, and adding another
        // here would stack a second copy in R.id.main.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the drawer from the database on every resume, so a login or logout made
        // elsewhere shows on return; on first launch the drawer is therefore built twice, once in
        // onCreate and again here.
        initDrawerMenu();
    }

    //region Init methods
    private void initFragment() {
        HomeNoMatchFragment fragment = HomeNoMatchFragment.newInstance();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // add rather than replace, which relies on the savedInstanceState check in onCreate to
        // avoid duplicates.
        ft.add(R.id.main, fragment);
        ft.commit();
    }

    private void initActionBar() {

        View actionBarView = getLayoutInflater().inflate(R.layout.home_no_match_action_bar, null);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setCustomView(actionBarView);

        TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
        tvActionBar.setText(getResources().getString(R.string.home_no_match_come_back));

        //Boton sliding menu
        actionBarView.findViewById(R.id.imageViewMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flagOpenMenu) {
                    drawerLayout.openDrawer(container_menu);
                    flagOpenMenu = true;
                } else {
                    drawerLayout.closeDrawer(container_menu);
                    flagOpenMenu = false;
                }
            }
        });
    }

    @SuppressLint("Recycle")
    public void initDrawerMenu(



    ) {
        // The cast requires the application class to be CityMatchDayApplication.
        DaoSession daoSession = ((CityMatchDayApplication)getApplicationContext()).getDaoSession();
        UserDao userDao = daoSession.getUserDao();
        // Only the size of this list is used, to decide whether a user is stored.
        List<User> listUsers = userDao.queryBuilder().list();
        String [] opcionesMenu=null;
        User user=null;
        List<PurchasedProduct> products = new ArrayList<>();
        // We retrieve the options taking into account if is user is logged in or not

        if(listUsers.size() > 0){
            // Runs the query again and treats the first stored user as the logged-in one; any
            // further rows are ignored.
            user = userDao.queryBuilder().list().get(0);
            opcionesMenu = getResources().getStringArray(R.array.slide_menu_home_options);
        } else {
            opcionesMenu =
                    getResources().getStringArray(R.array.slide_menu_home_options_no_login);
        }
        // With no user, products stays the empty list, so the subscription loop below does
        // nothing.
        if(user != null)
            products = user.getPurchasedProducts();
        // Icons are matched to options by index; getResourceId returns -1 for any index beyond the
        // end of the icon array.
        TypedArray icon_resources = getResources().obtainTypedArray(R.array.slide_menu_home_drawable);

        items = new ArrayList<>();

        for (int i = 0; i < opcionesMenu.length; i++) {
            items.add(new MenuIcon(opcionesMenu[i], icon_resources.getResourceId(i, -1)));

        }

        // Stops at the first product whose type is "subscription"; this method only ever makes
        // that view visible and never hides it.
        for (PurchasedProduct product : products) {
            if (product.getType().equals("subscription")) {
                findViewById(R.id.subcription).setVisibility(View.VISIBLE);
                break;
            }
        }
        //Nombre usuario info
        if(user != null)
            ((TextView) findViewById(R.id.user_name)).setText(getString(R.string.general_hello) + " " + user.getFirstName());

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        container_menu = (LinearLayout) findViewById(R.id.container_menu);
        listViewDrawer = (ListView) findViewById(R.id.left_drawer);

        // Adapter de item drawer
        listViewDrawer.setAdapter(new MenuListAdapter(context, items));

        listViewDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {

                // Cases depend only on the position, whichever of the two option arrays was
                // loaded.
                switch (position) {
                    case 0: //HOME

                        drawerLayout.closeDrawer(container_menu);

                        break;

                    case 1: //TUTORIAL
                        Intent iTutorialActivity = new Intent(mActivity,TutorialActivity.class);
                        // Sets the "ismodal" extra to true on the tutorial intent.
                        iTutorialActivity.putExtra("ismodal", true);
                        mActivity.goToIntent(iTutorialActivity);

                        break;

                    case 2: // LOGOUT

                        final AlertDialog.Builder dialogLogout = Utils.showDialogWithOptions(mActivity.getResources().getString(R.string.logout_desc), context);

                        dialogLogout.setPositiveButton(mActivity.getResources().getString(R.string.general_yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                 // Request id 2 is the id that RequestListenerLogout's
                                 // onRequestResponse checks for.
                                 RequestLogout logOut = new RequestLogout(context, 2,
                                         new RequestListenerLogout());
                                logOut.execute();
                                drawerLayout.closeDrawer(container_menu);

                            }
                        });

                        dialogLogout.setNegativeButton(mActivity.getResources().getString(R.string.general_no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                drawerLayout.closeDrawer(container_menu);
                            }
                        });

                        // With cancelling turned off, the dialog closes only through its Yes or No
                        // button.
                        dialogLogout.setCancelable(false);

                        dialogLogout.show();

                        break;
                }
                // Runs after every case, so the drawer also closes while the logout dialog is
                // still showing.
                drawerLayout.closeDrawer(container_menu);
            }
        });

        // The same string resource is passed as both the open and the close description.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_navigation_drawer, R.string.register_address, R.string.register_address) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                flagOpenMenu = false;
                ActivityCompat.invalidateOptionsMenu(HomeNoMatchActivity.this);
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                ActivityCompat.invalidateOptionsMenu(HomeNoMatchActivity.this);
                flagOpenMenu = true;
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Set to true during any drag, including one that closes the drawer;
                // onDrawerClosed resets it once the drawer settles.
                flagOpenMenu = true;
            }
        };

        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);
    }

    //endregion

    //region Override methods

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes every item without passing it to drawerToggle, so the drawer opens only through
        // the custom menu button or a swipe.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Depends on drawerToggle having already been created by initDrawerMenu in onCreate.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its indicator after a configuration change.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    //endregion

    private class RequestListenerLogout implements Request.RequestListener {

        @Override
        public void onRequestResponse(int requestId, Object response, String codeApp) {
            switch (requestId) {
                // Only id 2, the logout request, is handled; responses with any other id are
                // ignored.
                case 2:
                    //OK
                     ResponseLogout mResponseLogout = (ResponseLogout)response;
                    // The result is compared to "OK" ignoring case; anything else takes the error
                    // branch.
                    if(mResponseLogout.getResult().equalsIgnoreCase("OK")){
                        final AlertDialog.Builder dialogLogoutOk = Utils.showDialogWithOptions(mActivity.getResources().getString(R.string.logout_ok), context);

                        dialogLogoutOk.setPositiveButton(mActivity.getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // The stored user is deleted before the reload, so the rebuilt
                                // drawer shows the no-login options.
                                DataLoader.deleteUserDao((CityMatchDayApplication)mActivity.getApplication(), context);
                                Utils.reloadActivity(mActivity);
                            }
                        });
                        dialogLogoutOk.setCancelable(false);

                        dialogLogoutOk.show();
                    }
                    else{
                        // Turns the server's error code into a message through LocalizerMessages.
                        String messageError =  LocalizerMessages.localizeMessage(mResponseLogout.getError().getCode(), context);
                        final AlertDialog.Builder dialogLogoutKo = Utils.showDialogWithOptions(messageError, context);

                        dialogLogoutKo.setPositiveButton(mActivity.getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        dialogLogoutKo.setCancelable(false);

                        dialogLogoutKo.show();
                    }
                    break;

            }
        }

        /**
         * Error, exception and network callbacks each show a non-cancelable dialog with a single
         * OK button; only the message differs.
         */
        @Override
        public void onRequestError(int requestId, int responseCode, Object response,String codeApp) {

            //KO
            final AlertDialog.Builder dialogLogoutKo = Utils.showDialogWithOptions(mActivity.getResources().getString(R.string.logout_error), context);

            dialogLogoutKo.setPositiveButton(mActivity.getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            dialogLogoutKo.setCancelable(false);

            dialogLogoutKo.show();
        }

        @Override
        public void onRequestException(int requestId,String codeApp) {
            //KO
            final AlertDialog.Builder dialogLogoutKo = Utils.showDialogWithOptions(mActivity.getResources().getString(R.string.logout_error), context);

            dialogLogoutKo.setPositiveButton(mActivity.getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            dialogLogoutKo.setCancelable(false);

            dialogLogoutKo.show();
        }

        @Override
        public void onNetworkError(int requestId, String codeApp) {
            //KO
            final AlertDialog.Builder dialogLogoutKo = Utils.showDialogWithOptions(mActivity.getResources().getString(R.string.general_exception_network), context);

            dialogLogoutKo.setPositiveButton(mActivity.getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            dialogLogoutKo.setCancelable(false);

            dialogLogoutKo.show();
        }
    }
}
