// Stand-in for the Mobile Ads banner view: loads no ad, shows a plain placeholder in its place.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import request.LoadRequest;

public class AdView extends FrameLayout {
    private TextView placeholder;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests nothing from any server: the first call puts a grey box with the word "Ad" where the
     * banner would be; later calls keep it.
     */
    public void loadAd(LoadRequest request) {
        if (placeholder != null) {
            return;
        }
        // The box is always 50dp high, whatever ad size the layout names, while the real banner
        // takes its size from the view's ad size.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(97, 97, 97));
        placeholder.setTextColor(Color.WHITE);
        addView(placeholder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
