// Replacement for the walkthrough library uk.co.deanwild:materialshowcaseview, which no registry
// here serves: only the members that the app calls, written from those calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One walkthrough step: it dims the whole window but a rectangle over its target, and shows the
 * content text beside the target with the dismiss text under it. A tap on the dismiss text
 * removes the step.
 */
public class MaterialShowcaseView extends FrameLayout {
    private static final int DIM = 0xDD000000;
    private final Paint dim = new Paint();
    private final Rect hole = new Rect();
    private final LinearLayout textBlock;
    private final TextView contentView;
    private final TextView dismissView;
    private View target;
    private Runnable onDismiss;

    MaterialShowcaseView(Activity activity) {
        super(activity);
        setWillNotDraw(false);
        setClickable(true);
        dim.setColor(DIM);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        contentView = new TextView(activity);
        contentView.setTextSize(20);
        dismissView = new TextView(activity);
        dismissView.setTextSize(18);
        dismissView.setTypeface(Typeface.DEFAULT_BOLD);
        dismissView.setPadding(0, padding, 0, 0);
        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(MaterialShowcaseView.this);
                onDismiss.run();
            }
        });
        textBlock = new LinearLayout(activity);
        textBlock.setOrientation(LinearLayout.VERTICAL);
        textBlock.setPadding(padding, padding, padding, padding);
        textBlock.setBackgroundColor(DIM);
        textBlock.addView(contentView);
        textBlock.addView(dismissView);
        addView(textBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void show(Runnable onDismiss) {
        this.onDismiss = onDismiss;
        ViewGroup window = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        window.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] at = new int[2];
        int[] own = new int[2];
        target.getLocationInWindow(at);
        getLocationInWindow(own);
        hole.set(at[0] - own[0], at[1] - own[1], at[0] - own[0] + target.getWidth(), at[1] - own[1] + target.getHeight());
        // Below the target where there is room, else above it, else at the top of the window.
        int height = textBlock.getHeight();
        textBlock.setY(hole.bottom + height <= getHeight() ? hole.bottom : Math.max(0, hole.top - height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        canvas.drawRect(0, 0, width, hole.top, dim);
        canvas.drawRect(0, hole.bottom, width, getHeight(), dim);
        canvas.drawRect(0, hole.top, hole.left, hole.bottom, dim);
        canvas.drawRect(hole.right, hole.top, width, hole.bottom, dim);
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentView.setText(text);
            return this;
        }

        public Builder setContentTextColor(int color) {
            view.contentView.setTextColor(color);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissView.setText(text);
            return this;
        }

        public Builder setDismissTextColor(int color) {
            view.dismissView.setTextColor(color);
            return this;
        }

        /** The rectangle is the only shape that this replacement draws. */
        public Builder withRectangleShape() {
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
