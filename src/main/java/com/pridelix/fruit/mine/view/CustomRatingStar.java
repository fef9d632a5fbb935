/*
 * Shows a row of up to eight star images from an inflated layout and reveals a chosen number of
 * them. The constructor looks up all eight views once. setLevel1 then switches each one between
 * visible and gone, so the first n stars show and the rest take no space.
 */
package com.pridelix.fruit.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridelix.fruit.R;

/**
 * 星级显示控件，最多显示8颗星。
 */
public class CustomRatingStar extends LinearLayout {

    /**
     * The eight star views in left-to-right order; each is assigned once in the constructor, and
     * afterwards only its visibility changes.
     */
    private ImageView ivStar1;
    private ImageView ivStar2;
    private ImageView ivStar3;
    private ImageView ivStar4;
    private ImageView ivStar5;
    private ImageView ivStar6;
    private ImageView ivStar7;
    private ImageView ivStar8;

    /**
     * The only constructor takes an AttributeSet, so the control is declared in XML or built with
     * both arguments; there is no single-argument form.
     */
    public CustomRatingStar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as the parent attaches the inflated layout as children of this
        // LinearLayout. The returned view is this control, so the lookups below search its own
        // children.
        View view = layoutInflater.inflate(R.layout.custom_ratingstar, this);
        ivStar1 = view.findViewById(R.id.iv_star1);
        ivStar2 = view.findViewById(R.id.iv_star2);
        ivStar3 = view.findViewById(R.id.iv_star3);
        ivStar4 = view.findViewById(R.id.iv_star4);
        ivStar5 = view.findViewById(R.id.iv_star5);
        ivStar6 = view.findViewById(R.id.iv_star6);
        ivStar7 = view.findViewById(R.id.iv_star7);
        ivStar8 = view.findViewById(R.id.iv_star8);

    }

    /**
     * Makes stars 1 through levelCode visible and the rest GONE; for example, 3 shows stars 1–3
     * and removes 4–8. The row then shrinks instead of leaving blank slots, as INVISIBLE would.
     * Valid input is 0 to 8.
     */
    public void setLevel1(int levelCode) {

        // A value outside 0–8, such as -1 or 9, matches no case, so every star keeps its previous
        // visibility; if this was never called, that is the layout's initial state.
        switch (levelCode) {
            // Zero hides every star, so the control shows nothing.
            case 0:
                ivStar1.setVisibility(View.GONE);
                ivStar2.setVisibility(View.GONE);
                ivStar3.setVisibility(View.GONE);
                ivStar4.setVisibility(View.GONE);
                ivStar5.setVisibility(View.GONE);
                ivStar6.setVisibility(View.GONE);
                ivStar7.setVisibility(View.GONE);
                ivStar8.setVisibility(View.GONE);
                break;
            case 1:
                ivStar1.setVisibility(View.VISIBLE);
                ivStar2.setVisibility(View.GONE);
                ivStar3.setVisibility(View.GONE);
                ivStar4.setVisibility(View.GONE);
                ivStar5.setVisibility(View.GONE);
                ivStar6.setVisibility(View.GONE);
                ivStar7.setVisibility(View.GONE);
                ivStar8.setVisibility(View.GONE);
                break;
            case 2:
                ivStar1.setVisibility(View.VISIBLE);
                ivStar2.setVisibility(View.VISIBLE);
                ivStar3.setVisibility(View.GONE);
                ivStar4.setVisibility(View.GONE);
                ivStar5.setVisibility(View.GONE);
                ivStar6.setVisibility(View.GONE);
                ivStar7.setVisibility(View.GONE);
                ivStar8.setVisibility(View.GONE);
                break;
            case 3:
                ivStar1.setVisibility(View.VISIBLE);
                ivStar2.setVisibility(View.VISIBLE);
                ivStar3.setVisibility(View.VISIBLE);
                ivStar4.setVisibility(View.GONE);
                ivStar5.setVisibility(View.GONE);
                ivStar6.setVisibility(View.GONE);
                ivStar7.setVisibility(View.GONE);
                ivStar8.setVisibility(View.GONE);
                break;
            case 4:
                ivStar1.setVisibility(View.VISIBLE);
                ivStar2.setVisibility(View.VISIBLE);
                ivStar3.setVisibility(View.VISIBLE);
                ivStar4.setVisibility(View.VISIBLE);
                ivStar5.setVisibility(View.GONE);
                ivStar6.setVisibility(View.GONE);
                ivStar7.setVisibility(View.GONE);
                ivStar8.setVisibility(View.GONE);
                break;
            case 5:
                ivStar1.setVisibility(View.VISIBLE);
                ivStar2.setVisibility(View.VISIBLE);
                ivStar3.setVisibility(View.VISIBLE);
                ivStar4.setVisibility(View.VISIBLE);
                ivStar5.setVisibility(View.VISIBLE);
                ivStar6.setVisibility(View.GONE);
                ivStar7.setVisibility(View.GONE);
                ivStar8.setVisibility(View.GONE);
                break;
            case 6:
                ivStar1.setVisibility(View.VISIBLE);
                ivStar2.setVisibility(View.VISIBLE);
                ivStar3.setVisibility(View.VISIBLE);
                ivStar4.setVisibility(View.VISIBLE);
                ivStar5.setVisibility(View.VISIBLE);
                ivStar6.setVisibility(View.VISIBLE);
                ivStar7.setVisibility(View.GONE);
                ivStar8.setVisibility(View.GONE);
                break;

            case 7:
                ivStar1.setVisibility(View.VISIBLE);
                ivStar2.setVisibility(View.VISIBLE);
                ivStar3.setVisibility(View.VISIBLE);
                ivStar4.setVisibility(View.VISIBLE);
                ivStar5.setVisibility(View.VISIBLE);
                ivStar6.setVisibility(View.VISIBLE);
                ivStar7.setVisibility(View.VISIBLE);
                ivStar8.setVisibility(View.GONE);
                break;

            // Eight is the largest handled level and makes all stars visible; larger values match
            // no case and change nothing.
            case 8:
                ivStar1.setVisibility(View.VISIBLE);
                ivStar2.setVisibility(View.VISIBLE);
                ivStar3.setVisibility(View.VISIBLE);
                ivStar4.setVisibility(View.VISIBLE);
                ivStar5.setVisibility(View.VISIBLE);
                ivStar6.setVisibility(View.VISIBLE);
                ivStar7.setVisibility(View.VISIBLE);
                ivStar8.setVisibility(View.VISIBLE);
                break;
        }
    }


}
