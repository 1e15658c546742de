/*
 * Declares the settable and readable properties of a star rating widget: filled and empty star
 * images, given as a resource id or a drawable, the star count, the padding between stars and the
 * current rating.
 */
package com.braroro.threedeffects.ratting;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

interface SimpleRatingBar {

    void setFilledDrawableRes(@DrawableRes int filledDrawableRes);

    void setFilledDrawable(Drawable filledDrawable);

    void setEmptyDrawableRes(@DrawableRes int emptyDrawableRes);

    void setEmptyDrawable(Drawable emptyDrawable);

    void setStarPadding(int starPadding);

    void setNumStars(int numStars);

    int getNumStars();

    void setRating(float rating);

    float getRating();

    int getStarPadding();

}
