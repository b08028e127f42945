// Stand-in for the pull-to-refresh library's footer view.
package com.liaoinstan.springview.a;

import android.content.Context;
import android.widget.TextView;

public class c extends TextView {
    public c(Context context) {
        super(context);
        setText("上拉加载");
    }
}
