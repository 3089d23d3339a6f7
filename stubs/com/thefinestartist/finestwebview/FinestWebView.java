// Stand-in for FinestWebView (com.thefinestartist:finestwebview, not served): the page opens in the
// device's browser; the look set on the builder (colours, title, icons) has no in-app screen to apply to.
package com.thefinestartist.finestwebview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FinestWebView {
    public static class Builder {
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public Builder statusBarColorRes(int colorRes) { return this; }
        public Builder toolbarColorRes(int colorRes) { return this; }
        public Builder iconDefaultColor(int color) { return this; }
        public Builder titleColorRes(int colorRes) { return this; }
        public Builder titleDefaultRes(int stringRes) { return this; }
        public Builder titleSize(float size) { return this; }
        public Builder showIconBack(boolean show) { return this; }
        public Builder showIconForward(boolean show) { return this; }
        public Builder showIconMenu(boolean show) { return this; }
        public Builder showUrl(boolean show) { return this; }
        public Builder webViewJavaScriptEnabled(boolean enabled) { return this; }

        public void show(String url) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
