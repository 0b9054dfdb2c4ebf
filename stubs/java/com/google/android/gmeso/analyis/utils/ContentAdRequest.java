// Stand-in for the share dialog's content: the link that is shared.
package com.google.android.gmeso.analyis.utils;

import android.net.Uri;

public class ContentAdRequest {
    final Uri contentUrl;

    private ContentAdRequest(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public static class Builder {
        private Uri contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ContentAdRequest build() {
            return new ContentAdRequest(contentUrl);
        }
    }
}
