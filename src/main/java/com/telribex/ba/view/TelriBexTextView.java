/*
 * TextView whose three constructors each replace the default typeface with one loaded from the
 * app's font asset, so each instance renders in that font whether it is built in code or from
 * layout XML.
 */
package com.telribex.ba.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TelriBexTextView extends TextView {

    public TelriBexTextView(Context context) {
        super(context);
        
        setTypeface(context);
    }

    public TelriBexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        setTypeface(context);
    }

    public TelriBexTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        setTypeface(context);
    }
    
    /**
     * Overloads setTypeface with a Context parameter and builds a new Typeface from the assets on
     * every call, so each view created loads the font file again.
     */
    public void setTypeface(Context context) {
        Typeface face = Typeface.createFromAsset(context.getAssets(),  
                "font/segoemcl.ttf");

        setTypeface(face);
    }
}
