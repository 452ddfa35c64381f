// Replacement for the walkthrough library uk.co.deanwild:materialshowcaseview, which no registry
// here serves: only the members that the app calls, written from those calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its items one after another, each after the one before is dismissed and the config's
 * delay. How many items were dismissed is kept under the sequence id, so a finished sequence is
 * not shown again, on this launch or the next.
 */
public class MaterialShowcaseSequence {

    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView itemView, int position);
    }

    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SharedPreferences prefs;
    private final String sequenceId;
    private ShowcaseConfig config = new ShowcaseConfig();
    private OnSequenceItemShownListener onItemShownListener;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.prefs = activity.getSharedPreferences("material_showcase", Context.MODE_PRIVATE);
        this.sequenceId = sequenceId;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener listener) {
        onItemShownListener = listener;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public void addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
    }

    public void start() {
        showItem(prefs.getInt(sequenceId, 0));
    }

    private void showItem(final int position) {
        if (position >= items.size()) {
            return;
        }
        MaterialShowcaseView item = items.get(position);
        item.show(new Runnable() {
            @Override
            public void run() {
                prefs.edit().putInt(sequenceId, position + 1).apply();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showItem(position + 1);
                    }
                }, config.getDelay());
            }
        });
        if (onItemShownListener != null) {
            onItemShownListener.onShow(item, position);
        }
    }
}
