// Stand-in for the search service's input tips: name matches in the table.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.Places;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context c, InputtipsQuery query) { this.query = query; }

    public void setInputtipsListener(InputtipsListener l) { listener = l; }

    /**
     * Only table names containing the keyword match; an empty keyword gives none; the code is
     * always 1000.
     */
    public void requestInputtipsAsyn() {
        String k = query.getKeyword();
        List<Tip> tips = Places.ALL.stream().filter(p -> !k.isEmpty() && p.name().contains(k))
                .map(p -> new Tip(p.name(), p.address(), p.point())).toList();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetInputtips(tips, 1000);
        });
    }
}
