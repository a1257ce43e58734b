/*
 * Sets up the home screen: a side drawer menu built from the locally stored user, a custom action
 * bar with a menu button and a Cast button, and a HomeFragment in the main container. onCreate
 * runs these steps in a set order, and the action bar button and the drawer callbacks share the
 * flagOpenMenu field to decide whether a tap opens or closes the drawer. Picking logout in the
 * drawer asks for confirmation and then sends a logout request with id 2. The inner listener
 * handles the outcome: on success it deletes the stored user data and reloads the activity, so the
 * drawer is rebuilt for a signed-out user.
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
import android.support.v7.app.MediaRouteButton;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.adapters.MenuListAdapter;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.dao.PurchasedProduct;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.UserDao;
import com.daltetra.citymatchday.datamodel.MenuIcon;
import com.daltetra.citymatchday.datamodel.ResponseLogout;
import com.daltetra.citymatchday.fragments.CityMatchDayFragment;
import com.daltetra.citymatchday.fragments.HomeFragment;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.device.RequestLogout;
import com.daltetra.citymatchday.utils.loader.DataLoader;
import com.daltetra.citymatchday.utils.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends ChromeCastActivity {
    @SuppressWarnings("unused")
    private static final String TAG = "HomeActivity";

    /**
     * Holds the same object as this, typed as CityMatchDayActivity so drawer handlers can call
     * goToIntent on it.
     */
    private CityMatchDayActivity mActivity;
    private Context context;
    private View mActionBarView;
    //************NavigationDrawer**************
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    /**
     * One entry per drawer label, paired with the icon at the same index; filled in
     * initDrawerMenu.
     */
    private ArrayList<MenuIcon> items;
    private ListView listViewDrawer;
    private LinearLayout containerMenu;
    //************Fin NavigationDrawer**************
    private boolean flagOpenMenu = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        context = this;
        mActivity=this;
        // Must be set before initChromeCastButton, which skips attaching the button when the
        // manager is null.
        mCastManager = VideoCastManager.getInstance();

        // The drawer comes first so drawerLayout and containerMenu exist before the action bar
        // menu button can be tapped. initActionBar must run before initChromeCastButton, because
        // the Cast button is looked up inside mActionBarView, which is null until initActionBar
        // inflates it.
        initDrawerMenu();
        initActionBar();
        initChromeCastButton();
        initFragment();
    }

    private void initActionBar(){
        // The inflated view becomes the whole custom action bar, and the title is hidden so only
        // this view shows.
        mActionBarView = getLayoutInflater().inflate(R.layout.home_action_bar, null);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(mActionBarView);

        ImageView imageViewMenu =  (ImageView)mActionBarView.findViewById(R.id.imageViewMenu);
            imageViewMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // flagOpenMenu mirrors the drawer state, and the drawer callbacks also update
                    // it. So after the user closes the drawer by swiping, the next tap still opens
                    // it rather than trying to close it again.
                    if (!flagOpenMenu) {
                        drawerLayout.openDrawer(containerMenu);
                        flagOpenMenu = true;
                    } else {
                        drawerLayout.closeDrawer(containerMenu);
                        flagOpenMenu = false;
                    }
                }
            });
    }


    @Override
    public void initChromeCastButton() {
        MediaRouteButton mMediaRouteButton = (MediaRouteButton) mActionBarView.findViewById(R.id.media_route_button);
        // Either can be missing: the layout may lack the route button, or the Cast manager may not
        // be available.
        if (mMediaRouteButton != null && mCastManager != null) {
            mCastManager.addMediaRouterButton(mMediaRouteButton);
        }
    }

    //region ****DRAWER MENU****
    @SuppressLint("Recycle")
    public void initDrawerMenu(){

        DaoSession daoSession = ((CityMatchDayApplication) getApplicationContext()).getDaoSession();
        UserDao userDao = daoSession.getUserDao();
        // The first stored User is treated as the signed-in one. An empty table selects the
        // signed-out menu labels and leaves products as an empty list, so the subscription loop
        // below does nothing.
        List<User> listUsers = userDao.queryBuilder().list();
        User user = null;
        List<PurchasedProduct>  products = new ArrayList<>();
        String[] opcionesMenu;
        if (listUsers.size() > 0) {
            user = userDao.queryBuilder().list().get(0);
            opcionesMenu = getResources().getStringArray(R.array.slide_menu_home_options);
        } else {
            opcionesMenu = getResources().getStringArray(R.array.slide_menu_home_options_no_login);
        }
        if(user != null){
            products = user.getPurchasedProducts();
        }



        // Icons come from one shared array in both cases, matched to labels by index.
        // getResourceId returns -1 for any index the icon array does not cover.
        TypedArray icon_resources = getResources().obtainTypedArray(R.array.slide_menu_home_drawable);

        items = new ArrayList<>();
        for(int i=0; i<opcionesMenu.length;i++) {
            items.add(new MenuIcon(opcionesMenu[i], icon_resources.getResourceId(i, -1)));
        }

        for(PurchasedProduct product : products){
            // The subscription view is shown if at least one purchased product has type
            // "subscription"; the break stops the scan at the first match.
            if(product.getType().equals("subscription")){
                findViewById(R.id.subcription).setVisibility(View.VISIBLE);
                break;
            }
        }

        // The greeting is set only for a signed-in user; otherwise the user_name view keeps its
        // layout text.
        if(user != null){
            ((TextView)findViewById(R.id.user_name)).setText(getString(R.string.general_hello)+" "+user.getFirstName());
        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        containerMenu = (LinearLayout) findViewById(R.id.container_menu);
        listViewDrawer = (ListView) findViewById(R.id.left_drawer);

        listViewDrawer.setAdapter(new MenuListAdapter(context, items));
        listViewDrawer.setOnItemClickListener(new ListView.OnItemClickListener(){
            public void onItemClick(AdapterView parent, View view, final int position, long id){
                // Actions are chosen by list position alone: 0 closes the drawer, 1 opens the
                // tutorial, 2 starts logout, and any other row does nothing.
                switch (position) {
                    case 0:
                        drawerLayout.closeDrawer(containerMenu);
                        break;
                    case 1:
                        Intent iTutorialActivity = new Intent(mActivity,TutorialActivity.class);
                        // The "ismodal" extra is set to true for TutorialActivity, which is opened
                        // from inside the app here.
                        iTutorialActivity.putExtra("ismodal",true);
                        mActivity.goToIntent(iTutorialActivity);
                        break;
                    case 2:
                        AlertDialog.Builder dialogLogout = Utils.showDialogWithOptions(mActivity.getResources().getString(R.string.logout_desc), context);
                        dialogLogout.setPositiveButton(mActivity.getResources().getString(R.string.general_yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Request id 2 is the value RequestListenerLogout switches on;
                                // both must change together.
                                RequestLogout logOut = new RequestLogout(context, 2, new RequestListenerLogout());
                                logOut.execute();
                                drawerLayout.closeDrawer(containerMenu);
                            }
                        });
                        dialogLogout.setNegativeButton(mActivity.getResources().getString(R.string.general_no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                drawerLayout.closeDrawer(containerMenu);
                            }
                        });
                        // With cancelable off, the back key and outside taps cannot dismiss the
                        // dialog, so the user must pick yes or no.
                        dialogLogout.setCancelable(false);
                        dialogLogout.show();
                        break;
                    default:
                        break;
                }
            }
        });
        // The two string resources are the drawer's open and close descriptions; both use the same
        // text here.
        drawerToggle = new ActionBarDrawerToggle(HomeActivity.this, drawerLayout, R.drawable.ic_navigation_drawer, R.string.register_address, R.string.register_address) {
            /**
             * Called when a drawer has settled in a completely closed state.
             */
            public void onDrawerClosed(View view) {
                flagOpenMenu = false;
                ActivityCompat.invalidateOptionsMenu(HomeActivity.this);
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {
                ActivityCompat.invalidateOptionsMenu(HomeActivity.this);
                flagOpenMenu = true;
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Any drag marks the menu as open, including a drag that is closing it.
                // onDrawerClosed then resets the flag once the drawer settles shut.
                flagOpenMenu = true;
            }
        };
        //Setting the actionbarToggle to drawer layout
        drawerLayout.setDrawerListener(drawerToggle);

    }
    //endregion

    private class RequestListenerLogout implements Request.RequestListener {
        @Override
        public void onRequestResponse(int requestId, Object response, String className) {
            // Only request id 2 is handled; responses with other ids are ignored.
            switch (requestId) {
                case 2:
                    ResponseLogout mResponseLogout = (ResponseLogout) response;
                    // The server result is compared without regard to case, so "ok" also counts as
                    // success. Any other result shows the logout error dialog.
                    if (mResponseLogout.getResult().equalsIgnoreCase("OK")) {
                        AlertDialog.Builder dialogLogoutOk = Utils.showDialogWithOptions(mActivity.getResources().getString(R.string.logout_ok), context);
                        dialogLogoutOk.setPositiveButton(mActivity.getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Stored user data is deleted only after the user confirms the
                                // success dialog. Reloading then runs onCreate again, which finds
                                // no user and builds the signed-out menu.
                                DataLoader.deleteUserDao((CityMatchDayApplication) mActivity.getApplication(), context);
                                Utils.reloadActivity(mActivity);
                            }
                        });
                        dialogLogoutOk.setCancelable(false);
                        dialogLogoutOk.show();
                    } else {
                        AlertDialog.Builder dialogLogoutKo = Utils.showDialogWithOptions(mActivity.getResources().getString(R.string.logout_error), context);
                        dialogLogoutKo.setPositiveButton(mActivity.getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        dialogLogoutKo.setCancelable(false);
                        dialogLogoutKo.show();
                    }
                    break;
                default:
            }
        }

        @Override
        public void onRequestError(int requestId, int statusCode, Object response, String className) {
            // An error response, an exception and a network failure each only inform the user.
            // Stored data is kept and the user stays signed in. Only the network case uses its own
            // message text.
            AlertDialog.Builder dialogLogoutKo = Utils.showDialogWithOptions(mActivity.getResources().getString(R.string.logout_error), context);
            dialogLogoutKo.setPositiveButton(mActivity.getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            dialogLogoutKo.setCancelable(false);
            dialogLogoutKo.show();
        }

        @Override
        public void onRequestException(int requestId, String className) {
            AlertDialog.Builder dialogLogoutKo = Utils.showDialogWithOptions(mActivity.getResources().getString(R.string.logout_error), context);
            dialogLogoutKo.setPositiveButton(mActivity.getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            dialogLogoutKo.setCancelable(false);
            dialogLogoutKo.show();
        }

        @Override
        public void onNetworkError(int requestId, String className) {
            AlertDialog.Builder dialogLogoutKo = Utils.showDialogWithOptions(mActivity.getResources().getString(R.string.general_exception_network), context);
            dialogLogoutKo.setPositiveButton(mActivity.getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            dialogLogoutKo.setCancelable(false);
            dialogLogoutKo.show();
        }
    }
    private void initFragment() {
        // After the activity is recreated, the fragment manager has already restored the earlier
        // fragment into R.id.main. Returning here avoids stacking a second HomeFragment over it.
        if (fragmentManager.findFragmentById(R.id.main) != null) {
            return;
        }
        CityMatchDayFragment fragment = HomeFragment.newInstance();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // add, not replace: a HomeFragment is added only when R.id.main holds none, so a
        // fragment restored after a configuration restart is kept.
        ft.add(R.id.main, fragment);
        ft.commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
            // Every item is reported as handled, and the superclass is never called, so selecting
            // a menu item does nothing. The drawer is opened through the custom imageViewMenu
            // instead.
            return true;


    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * onCreate has already run initDrawerMenu at this point, so drawerToggle is not null.
     */
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    /**
     * Android calls this only for changes that the manifest says the activity handles itself; for
     * other changes the activity is recreated and onCreate runs again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        drawerToggle.onConfigurationChanged(newConfig);
    }

}
