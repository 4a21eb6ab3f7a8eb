/*
 * Draws a gray debug panel with a large percent-played label and a small coloured state label.
 * Both setState and update post their changes with View.post, so the player control can call them
 * from its timer thread.
 */
package com.calbeto.adk.videokernel.impl.debug.perfect;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PerfectVideoImplementationView extends RelativeLayout {

    /**
     * SEEKING exists only on the view; the player control sets it directly while a seek made
     * during playback is pending.
     */
    public static enum State {
        PAUSING,
        PLAYING,
        SEEKING
    }

    private final TextView                               percentPlayedTextView;
    private final TextView                               stateTextView;
    /**
     * Becomes true at the end of the constructor; update ignores calls made before then.
     */
    private boolean                                      ready        = false;

    public PerfectVideoImplementationView(final Context context) {
        super(context);

        setBackgroundColor(Color.GRAY);

        percentPlayedTextView = new TextView(getContext());
        percentPlayedTextView.setText("0%");
        percentPlayedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 30f);
        percentPlayedTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        addView(percentPlayedTextView);

        stateTextView = new TextView(getContext());
        // Gives the label its first PAUSING text and red colour through the same posted path as
        // later changes.
        setState(State.PAUSING);
        stateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10f);
        stateTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        addView(stateTextView);

        ready = true;
    }

    public void setState(final State state) {
        post(new Runnable() {
            @Override
            public void run() {
                stateTextView.setText(state.toString());
                switch(state) {
                    case PAUSING:
                        stateTextView.setTextColor(Color.RED);
                        break;
                    case PLAYING:
                        stateTextView.setTextColor(Color.GREEN);
                        break;
                    case SEEKING:
                        stateTextView.setTextColor(Color.YELLOW);
                        break;
                }
            }
        });
    }

    public void update(final int currentPosition, final int duration) {
        if(ready) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (duration > 0 && currentPosition >= 0) {
                        // Rounds to three decimals. For example, position 1234 of 10000 gives
                        // 0.1234 * 100000 = 12340, and dividing by 1000 gives 12.34.
                        float percentComplete = Math.round((float) currentPosition / (float) duration * 100000f) / 1000f;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(percentComplete);
                        // Pads with zeros to six characters, so 12.34 becomes 12.340 and 5.5
                        // becomes 5.5000, giving a label such as 12.340% [1234/10000].
                        while (stringBuilder.length() < 6)
                            stringBuilder.append(0);
                        stringBuilder.append("% [").append(currentPosition).append("/").append(duration).append("]");
                        percentPlayedTextView.setText(stringBuilder.toString());
                    } else {
                        // An unknown duration or a negative position shows 0%, such as the -1 the
                        // control reports before its duration is set.
                        percentPlayedTextView.setText("0%");
                    }
                }
            });
        }
    }
}
