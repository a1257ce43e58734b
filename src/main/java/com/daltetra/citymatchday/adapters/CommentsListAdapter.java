/*
 * Renders Commentary entries as rows that cannot be selected, each showing its comment text in a
 * WebView, a match-minute or clock-time label, and an icon for one event type. Each getView starts
 * an AsyncTask that builds an HTML page from the comment off the UI thread, then posts loadData
 * back through the activity's runOnUiThread. Rows are recycled through ViewHolder tags, and each
 * WebView is configured once, when its row is inflated.
 */
package com.daltetra.citymatchday.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.dao.Commentary;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CommentsListAdapter extends BaseAdapter{

	/**
	 * The list is kept by reference, so the caller's changes appear after notifyDataSetChanged.
	 */
	private List<Commentary> data=null;
	private Activity mActivity;
	private LayoutInflater inflater=null;
	/**
	 * Holds only the most recently started task; every getView call overwrites it.
	 */
	private AsyncTask<String, Void, Void> asyncPruebas;

	public CommentsListAdapter(Context c,List<Commentary> d, Activity activity){
		data=d;
		mActivity = activity;
		inflater=LayoutInflater.from(c);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	/**
	 * Returns false for every position, so no row can be selected or clicked as a list item.
	 */
	public boolean isEnabled(int position) {
        return false;
    }
	
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder{
		WebView webComment;
		TextView tvMatchMinute;
		TextView tvMatchHour;
		ImageView ivIconComment;
	}


	@SuppressLint("SetJavaScriptEnabled")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unnecessary calls
		// to findViewById() on each row.
		ViewHolder holder;

		// When convertView is not null, we can reuse it directly, there is no need
		// to reinflate it. We only inflate a new View when the view supplied by ListView is null.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_layout, null);

			// Creates a ViewHolder and store references to the children views
			// we want to bind data to.
			holder = new ViewHolder();
            holder.webComment = (WebView) convertView.findViewById(R.id.webViewComment);
			// JavaScript and the chrome client are set only when the WebView is created, so reused
			// rows keep these settings.
			holder.webComment.getSettings().setJavaScriptEnabled(true);
			holder.webComment.setWebChromeClient(new WebChromeClient());
            holder.tvMatchMinute = (TextView) convertView.findViewById(R.id.textViewMinute);
            holder.tvMatchHour = (TextView) convertView.findViewById(R.id.textViewMatchHour);
            holder.ivIconComment = (ImageView) convertView.findViewById(R.id.imageViewSource);
			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the child views.
			holder = (ViewHolder) convertView.getTag();
		}

        final Commentary comment= data.get(position);

        final String matchMinute = comment.getMatchMinute();
        final String matchTime = comment.getMatchTime();
        // The timestamp goes into a Calendar so hour and minute can be read out when the comment
        // has no match minute.
        final Date matchDate = comment.getTimeStamp();
        Calendar cMatch = new GregorianCalendar();
        cMatch.setTime(matchDate);
        final String eventype = comment.getEventType();
        // A final copy, because the anonymous task and runnable can only capture final locals.
        final ViewHolder holder1 = holder;

        asyncPruebas = new AsyncTask<String, Void, Void>() {

			@Override
			protected Void doInBackground(String... params) {
				// Html.fromHtml strips the comment to plain text and htmlEncode escapes it again,
				// so any markup in the comment is shown as literal text; the viewport meta fixes
				// the scale and images fill the width.
				final String textHtmlComment = "<html><head><meta name=\"viewport\" content=\"initial-scale=1.0; " +
				"user-scalable=0; minimum-scale=1.0; maximum-scale=1.0\"/><style type=\"text/css\">img { width: 100%; }</style>" +
		        "</head><body>" + TextUtils.htmlEncode(Html.fromHtml(comment.getComment()).toString())	+ "</body></html>";

				// The WebView may only be touched on the UI thread, so the background work ends at
				// building the string.
				mActivity.runOnUiThread(new Runnable() {
					public void run(){
						holder1.webComment.loadData(textHtmlComment, "text/html", "utf-8");
					}
				});
				return null;
			}
		};
		asyncPruebas.execute();

        // An empty minute shows the clock time instead, with no zero padding: hour 14 and minute 5
        // give "14:5".
        if (matchMinute.equalsIgnoreCase("")){
            holder.tvMatchHour.setText(cMatch.get(Calendar.HOUR_OF_DAY) + ":"
                    + cMatch.get(Calendar.MINUTE));
            holder.tvMatchHour.setVisibility(View.VISIBLE);
            holder.tvMatchMinute.setVisibility(View.GONE);
        }else{
            holder.tvMatchMinute.setVisibility(View.VISIBLE);
            // The label is the part of matchTime before the first colon plus an apostrophe, so
            // "67:12" shows as "67'".
            holder.tvMatchMinute.setText(matchTime.split(":")[0]+"'");
            holder.tvMatchHour.setVisibility(View.GONE);
        }
        // Only the "Embedded" type, in any letter case, sets the icon; other types keep whatever
        // image the layout or a recycled row already has.
        if(eventype.equalsIgnoreCase("Embedded"))
            holder.ivIconComment.setImageResource(R.drawable.ico_twitter);

		return convertView;
	}
}
