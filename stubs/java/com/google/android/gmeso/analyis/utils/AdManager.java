// Stand-in for the social network's share dialog, which is not rebuilt here: it hands the link
// to the system's share sheet (ACTION_SEND), so the user leaves the store and comes back.
package com.google.android.gmeso.analyis.utils;

import android.app.Activity;
import android.content.Intent;

public class AdManager {
    private final Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ContentAdRequest.class;
    }

    public void show(ContentAdRequest content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, content.contentUrl.toString());
        activity.startActivity(send);
    }
}
