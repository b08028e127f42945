// Stand-in for the share SDK's platform: a share leaves as an ACTION_SEND intent to the platform's app.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public abstract class Platform {
    private final Context context;
    private final String packageName;

    protected Platform(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * This stub sends a plain ACTION_SEND intent to the platform's package, ignores shareType and
     * drops a missing app silently, while ShareSDK sends through each platform and reports results
     * or errors to a PlatformActionListener.
     */
    public void share(ShareParams params) {
        String url = params.url != null ? params.url : params.titleUrl;
        String text = params.text == null ? url : url == null ? params.text : params.text + "\n" + url;
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(packageName)
                .putExtra(Intent.EXTRA_SUBJECT, params.title).putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (params.imagePath == null || params.imagePath.isEmpty()) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(params.imagePath)));
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // the platform's app is not installed: nothing is shared
        }
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imagePath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
