// Stand-in for the app invitation service, which is not rebuilt here: the builder makes the
// invitation Intent, and the ids of the invitations sent come back in the returned data.
package com.google.android.gmeso.analyis.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppInvite {
    public static final String ACTION_INVITE = "com.google.android.gmeso.analyis.utils.INVITE";
    public static final String EXTRA_INVITATION_IDS = "invitation_ids";

    public static String[] getInvitationIds(int resultCode, Intent data) {
        String[] ids = data == null ? null : data.getStringArrayExtra(EXTRA_INVITATION_IDS);
        return resultCode != Activity.RESULT_OK || ids == null ? new String[0] : ids;
    }

    public static class IntentBuilder {
        private final Intent intent = new Intent(ACTION_INVITE);

        public IntentBuilder(CharSequence title) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra(Intent.EXTRA_TEXT, message);
            return this;
        }

        public IntentBuilder setDeepLink(Uri link) {
            intent.setData(link);
            return this;
        }

        public IntentBuilder setCustomImage(Uri image) {
            intent.putExtra("image", image);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence text) {
            intent.putExtra("call_to_action", text);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
