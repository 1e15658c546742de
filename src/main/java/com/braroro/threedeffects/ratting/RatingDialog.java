/*
 * Builds a dialog without a title around a five-star BaseRatingBar. It passes three kinds of
 * events to an optional RatingDialogInterFace: each rating change, the rating at submit, and every
 * dismissal. Submitting calls onSubmit and then dismisses, so the listener gets onSubmit before
 * onDismiss. Each callback first checks for a null listener, so the dialog also works without one.
 */
package com.braroro.threedeffects.ratting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.braroro.threedeffects.R;

// The rating dialog: a star bar and a submit button
public class RatingDialog extends Dialog {

    public interface RatingDialogInterFace {
        void onDismiss();

        void onSubmit(float rating);

        void onRatingChanged(float rating);
    }

    private RatingDialogInterFace listener;
    private BaseRatingBar ratingBar;

    public RatingDialog(Context context) {
        super(context);
        // Must come before setContentView; once content is set, Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating_dialog);

        ratingBar = (BaseRatingBar) findViewById(R.id.rating_star_bar);
        ratingBar.setFilledDrawableRes(R.drawable.rating_star_filled);
        ratingBar.setEmptyDrawableRes(R.drawable.rating_star_empty);
        // Converts 4 dp to pixels: a density of 2.0 gives 8 px, and the int cast drops any
        // fraction.
        ratingBar.setStarPadding((int) (4 * context.getResources().getDisplayMetrics().density));
        // Runs after the drawables and padding are set, so each new star gets them as it is
        // created.
        ratingBar.setNumStars(5);
        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar bar, float rating) {
                if (listener != null) {
                    listener.onRatingChanged(rating);
                }
            }
        });

        Button btnSubmit = (Button) findViewById(R.id.rating_btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubmit(ratingBar.getRating());
                }
                // Runs even without a listener, and it triggers the dismiss listener below.
                dismiss();
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setRatingDialogListener(RatingDialogInterFace listener) {
        this.listener = listener;
    }

    /**
     * Goes through BaseRatingBar.setRating, so a listener that is already set also receives
     * onRatingChanged for this value.
     */
    public void setDefaultRating(int rating) {
        ratingBar.setRating(rating);
    }

    public void showDialog() {
        show();
    }
}
