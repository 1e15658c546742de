/*
 * Keeps a star count, a float rating, star padding and two drawables, and redraws its ImageView
 * children when the rating or a drawable changes. Star i shows the filled drawable when i <
 * rating. setNumStars rebuilds the children, giving each a click that sets the rating to its
 * 1-based position, and setRating notifies the listener. Drawables and padding set before the
 * stars exist are kept in fields and applied when setNumStars creates the stars, so the setters
 * can be called in any order.
 */
package com.braroro.threedeffects.ratting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

// A row of star ImageViews: the first "rating" stars show the filled drawable, the rest the empty one
public class BaseRatingBar extends LinearLayout implements SimpleRatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private int numStars;
    private int starPadding;
    private float rating;
    private Drawable filledDrawable, emptyDrawable;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setFilledDrawableRes(int filledDrawableRes) {
        // Resources.getDrawable throws Resources.NotFoundException if the id does not exist.
        setFilledDrawable(getContext().getResources().getDrawable(filledDrawableRes));
    }

    @Override
    public void setFilledDrawable(Drawable filledDrawable) {
        this.filledDrawable = filledDrawable;
        updateStars();
    }

    @Override
    public void setEmptyDrawableRes(int emptyDrawableRes) {
        setEmptyDrawable(getContext().getResources().getDrawable(emptyDrawableRes));
    }

    @Override
    public void setEmptyDrawable(Drawable emptyDrawable) {
        this.emptyDrawable = emptyDrawable;
        updateStars();
    }

    @Override
    public void setStarPadding(int starPadding) {
        this.starPadding = starPadding;
        // Repads only the stars that already exist; stars made later take the value from the
        // field.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(starPadding, starPadding, starPadding, starPadding);
        }
    }

    @Override
    public int getStarPadding() {
        return starPadding;
    }

    @Override
    public void setNumStars(int numStars) {
        this.numStars = numStars;
        // Drops all old stars and their click listeners, so a repeat call leaves exactly numStars
        // children. A count of 0 or less leaves none.
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            // Copied into a final local so that each click listener keeps its own index; star 0
            // sets a rating of 1.
            final int star = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setPadding(starPadding, starPadding, starPadding, starPadding);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(star + 1);
                }
            });
            addView(imageView);
        }
        updateStars();
    }

    @Override
    public int getNumStars() {
        return numStars;
    }

    @Override
    public void setRating(float rating) {
        // Not limited to the star count: on five stars, 7 fills all five while getRating still
        // returns 7, and a negative value fills none.
        this.rating = rating;
        updateStars();
        // Fires for calls from code as well as for clicks, including
        // RatingDialog.setDefaultRating.
        if (listener != null) {
            listener.onRatingChange(this, rating);
        }
    }

    @Override
    public float getRating() {
        return rating;
    }

    private void updateStars() {
        // Fractional ratings round up on screen: with 2.5, stars 0, 1 and 2 pass i < 2.5 and show
        // filled. A drawable not yet set makes its stars show no image.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < rating ? filledDrawable : emptyDrawable);
        }
    }
}
