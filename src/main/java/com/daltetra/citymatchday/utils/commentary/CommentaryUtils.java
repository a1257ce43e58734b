/*
 * Builds the HTML for match commentary: getComment turns one event into a styled post block,
 * getEventType refines an embedded event's type by the site it links to, and getHtmlData wraps the
 * stored strings of a Commentary list in a full page.
 */
package com.daltetra.citymatchday.utils.commentary;

import android.text.Html;

import com.daltetra.citymatchday.dao.Commentary;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CommentaryUtils {

	public static String getComment(String eventype, String matchMinute, String matchTime, Date matchDate,
			String comment) {

		String data = "";
		String lowerType = eventype.toLowerCase();
		Calendar calendarMatch = new GregorianCalendar();
		calendarMatch.setTime(matchDate);

		data += "<div class=\"post " + lowerType + "\">";
		data += "<div class=\"icn\"></div>";
		// An empty minute shows the time of day from matchDate instead, as unpadded numbers, so
		// 21:05 prints "21:5". Otherwise the part of matchTime before the first colon is shown, so
		// "45:30" gives "45'".
		if (matchMinute.equalsIgnoreCase("")){

			data += "<div class=\"minute\">" + calendarMatch.get(Calendar.HOUR_OF_DAY) + ":"
					+ calendarMatch.get(Calendar.MINUTE) + "</div>";
		}
		else {
			
			data += "<div class=\"minute\">" + matchTime.split(":")[0] + "'</div>";
					
		}

		// Fix issue to view embedded when the src does not contain http or
		// https
		String text = Html.fromHtml(comment).toString();
		// fromHtml decodes entities and drops the tags it parses, so entity-escaped embed markup
		// comes out as literal markup before newlines and tabs are stripped.
		text = text.replaceAll("[\\n\\t]", "");
		text = text.replaceAll("src=\"//", "src=\"http://");

		data += "<div class=\"innerpost\">";
		data += "<div class=\"arrow\"></div>";
		data += "<div class=\"text\">";

		data += text + "</div></div></div>";
		return data;
	}

	/**
	 * Only "embedded" is refined, and the domain match ignores case; other types and other domains
	 * come back unchanged.
	 */
	public static String getEventType(String eventype, String comment) {

		if (eventype.equalsIgnoreCase("embedded")) {

			if (comment.toLowerCase().contains("instagram.com".toLowerCase())) {
				eventype = "insta";
			}
			else if (comment.toLowerCase().contains("vine.co".toLowerCase())) {
				eventype = "vine";
			}
		}
		return eventype;
	}

	/**
	 * An empty list still yields a full page, with an empty posts container.
	 */
	public static String getHtmlData(List<Commentary> listCommentary) {

		String data = "";

		/* CREATE COMMENTS */
		data += "<!DOCTYPE html>" + "<html><head><meta charset=\"UTF-8\"><title>Commentaries</title>"
				+ "<link rel=\"stylesheet\" href=\"css/all.css\" type=\"text/css\" media=\"screen\" /></head>"
				+ "<body><div class=\"commentaries posts\">";

		for (Commentary comment : listCommentary) {
			data += comment.getComment();
		}

		data += "</div>";

		data += "</body></html>";

		return data;
	}

}
