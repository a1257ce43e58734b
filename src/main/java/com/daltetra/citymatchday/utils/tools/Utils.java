package com.daltetra.citymatchday.utils.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetra.citymatchday.activities.HomeActivity;
import com.daltetra.citymatchday.activities.HomeNoMatchActivity;
import com.daltetra.citymatchday.activities.TutorialActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Game;
import com.mcfc.citymatchday.R;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Shared helpers of the screens and requests: screen measures, dialogs, images, the user and
 * network state, device data and the games list.
 */
public class Utils {

    // ==================================================
    // Screen and views
    // ==================================================

    public static float convertDpToPixel(float dp, Context context) {
        // Android's baseline density is 160 dpi, so 10 dp at 480 dpi gives 30 px.
        return dp * context.getResources().getDisplayMetrics().densityDpi / 160f;
    }

    /**
     * Gives the list the height of all its rows and dividers, so it shows whole inside a
     * ScrollView.
     */
    public static void setListViewHeightBasedOnChildrens(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;
        // Rows are measured with UNSPECIFIED specs, so each takes its natural height, and the
        // list's width only rides along as the size.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Rows without layout params get WRAP_CONTENT height, so they are measured at their
            // natural height.
            if (item.getLayoutParams() == null)
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            item.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 50 px with a 2 px divider give 154, and an
        // empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Turns a team sheet round (lines in reverse order, and the players of each line too), so the
     * side attacks the other way. The same views move, so their tags stay.
     */
    public static LinearLayout turnLinearLayout(LinearLayout layout, Context context) {
        List<View> lines = new ArrayList<View>();
        // Reading from the last child builds the reversed order. The views are collected before
        // removeAllViews, because getChildAt no longer finds them after it.
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View line = layout.getChildAt(i);
            // Only LinearLayout children are treated as lines of players. Any other child keeps
            // its content but still moves in the line order.
            if (line instanceof LinearLayout) {
                LinearLayout lineLayout = (LinearLayout) line;
                List<View> players = new ArrayList<View>();
                for (int j = lineLayout.getChildCount() - 1; j >= 0; j--)
                    players.add(lineLayout.getChildAt(j));
                lineLayout.removeAllViews();
                for (View player : players)
                    lineLayout.addView(player);
            }
            lines.add(line);
        }
        layout.removeAllViews();
        for (View line : lines)
            layout.addView(line);
        return layout;
    }

    /**
     * Sizes target from model's size, 'percent' percent bigger when bigger is set, else smaller.
     * Runs once model has been laid out.
     */
    public static void resizeImageFromModel(final ImageView model, final ImageView target, final int percent,
            final boolean bigger) {
        // post runs after the current layout pass, when the model has a size. A model still at 0 ×
        // 0, or a target without params, is left untouched.
        model.post(new Runnable() {
            @Override
            public void run() {
                // percent 20 gives a factor of 1.2 when bigger, 0.8 when not.
                float factor = (bigger ? 100 + percent : 100 - percent) / 100f;
                ViewGroup.LayoutParams params = target.getLayoutParams();
                if (params == null || model.getWidth() == 0 || model.getHeight() == 0)
                    return;
                params.width = Math.round(model.getWidth() * factor);
                params.height = Math.round(model.getHeight() * factor);
                target.setLayoutParams(params);
            }
        });
    }

    // ==================================================
    // Images
    // ==================================================

    /**
     * Shows the image stored at path in the assets; a missing file leaves the view as it is.
     */
    public static void setImageFromAssets(String path, ImageView imageView, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            // decodeStream returns null for data it cannot decode, and that clears the view.
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            Log.d("Utils", "No asset " + path);
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static Bitmap toGrayscale(Bitmap bitmap) {
        // A new ARGB_8888 bitmap keeps the source's alpha and leaves the source unchanged.
        // Saturation 0 turns each pixel grey.
        Bitmap grey = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(bitmap, 0, 0, paint);
        return grey;
    }

    // ==================================================
    // Dialogs
    // ==================================================

    /**
     * Shows the message in a dialog whose tvClose closes it; callers may set their own listener
     * on tvClose.
     */
    public static Dialog showDialog(String message, Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        ((TextView) dialog.findViewById(R.id.tvText)).setText(message);
        dialog.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * A builder holding the message; the caller adds the buttons and shows it.
     */
    public static AlertDialog.Builder showDialogWithOptions(String message, Context context) {
        return new AlertDialog.Builder(context).setMessage(message);
    }

    // ==================================================
    // Navigation and state
    // ==================================================

    /**
     * The screen to open after the tutorial or a login, by the rule of SplashActivity: the
     * tutorial until it has been shown, then the match-day home or the home without a match.
     */
    public static Intent chooseKindOfHome(Activity activity) {
        // The flag must be written under the same file name and key, or the tutorial keeps being
        // chosen.
        boolean isTutorialShowed = activity.getSharedPreferences("MCFC_Preferences", Context.MODE_PRIVATE)
                .getBoolean("tutorial", false);
        if (!isTutorialShowed)
            return new Intent(activity, TutorialActivity.class);
        SynchronizerDataSingleton singleData = SynchronizerDataSingleton.getInstance(activity,
                (CityMatchDayApplication) activity.getApplication());
        return new Intent(activity, singleData.isMatchDay() ? HomeActivity.class : HomeNoMatchActivity.class);
    }

    /**
     * Starts the activity again from its own intent, so it is built from the current data.
     */
    public static void reloadActivity(Activity activity) {
        Intent intent = activity.getIntent();
        // The new instance gets the same intent, extras included.
        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * True when a user is stored.
     */
    public static boolean isUserLogged(Context context) {
        // Only counts rows, so any stored user counts, whatever its token.
        return ((CityMatchDayApplication) context.getApplicationContext()).getDaoSession()
                .getUserDao().count() > 0;
    }

    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void printNVPList(List<NameValuePair> list) {
        if (list == null)
            return;
        for (NameValuePair pair : list)
            Log.d(pair.getName() + " = " + pair.getValue());
    }

    // ==================================================
    // Statistics
    // ==================================================

    /**
     * part as a percentage of total, rounded down; 0 when either is missing or total is 0.
     */
    public static long getPercentValue(Integer total, Integer part) {
        if (total == null || part == null || total == 0)
            return 0;
        // 100L makes the product a long, so large counts do not overflow int. 1 of 3 gives 33.
        return part * 100L / total;
    }

    /**
     * A percentage as the progress of a ProgressWheel, whose full turn is 360.
     */
    public static int getProgressValue(long percent) {
        // 50 gives 180, and 33 gives 119 (118.8 rounded).
        return (int) Math.round(percent * 3.6);
    }

    // ==================================================
    // Games
    // ==================================================

    /**
     * Index of the game with this id; 0 when it is not in the list, where a new game is put.
     */
    public static int getGamePosition(List<Game> games, long id) {
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).getId() == id)
                return i;
        }
        // A missing id looks the same as the first game, so use isGameInside to tell the two
        // apart.
        return 0;
    }

    public static boolean isGameInside(List<Game> games, long id) {
        for (Game game : games) {
            if (game.getId() == id)
                return true;
        }
        return false;
    }

    // ==================================================
    // Application and device data (crash reports)
    // ==================================================

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Any failure, a missing permission included, gives null instead of an exception.
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        try {
            // As with the MAC address, any failure gives null.
            return telephony(context).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSimSerialNumber(Context context) {
        try {
            return telephony(context).getSimSerialNumber();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Type of the active network, e.g. "WIFI" or "MOBILE"; null without one.
     */
    public static String getNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? null : info.getTypeName();
    }

    /**
     * Mobile country code: the first three digits of the network operator.
     */
    public static String getMCC(Context context) {
        // The operator is the country code followed by the network code, so 12345 gives 123. A
        // shorter or null value gives null.
        String operator = telephony(context).getNetworkOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : null;
    }

    /**
     * Mobile network code: the digits after the country code.
     */
    public static String getMNC(Context context) {
        String operator = telephony(context).getNetworkOperator();
        // Everything after the first three digits: 12345 gives 45, and a value of exactly three
        // digits gives null.
        return operator != null && operator.length() > 3 ? operator.substring(3) : null;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String md5(String text) {
        return digest("MD5", text);
    }

    public static String sha1(String text) {
        return digest("SHA-1", text);
    }

    // Lower-case hex digest of the UTF-8 text; null for null text.
    private static String digest(String algorithm, String text) {
        if (text == null)
            return null;
        try {
            // UTF-8 fixes the bytes, so the hash does not depend on the device's default charset.
            // Any failure gives null.
            return StringUtils.toHex(MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }
}
