// Stand-in for the pull-to-refresh library's header view.
package com.liaoinstan.springview.a;

import android.content.Context;
import android.widget.TextView;

public class d extends TextView {
    public d(Context context) {
        super(context);
        setText("下拉刷新");
    }
}
