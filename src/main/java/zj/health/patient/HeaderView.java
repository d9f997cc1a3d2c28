/*
 * Binds the header views by id from an activity whose layout is already set, and wires the back
 * button at construction. Its setters can be chained because each returns this.
 */
package zj.health.patient;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanrelor.resource.R;

import butterknife.ButterKnife;

/**
 * The header of a screen: back, title and a right image button.
 */
public class HeaderView {
    final Activity activity;
    /**
     * backToTarget and target are package-visible and are assigned nowhere in this class.
     */
    boolean backToTarget;
    Class<?> target;
    private final TextView titleText;
    private final ImageButton backButton;
    private final ImageButton rightButton;

    public HeaderView(Activity activity) {
        this.activity = activity;
        titleText = ButterKnife.findById(activity, R.id.header_title);
        backButton = ButterKnife.findById(activity, R.id.header_left_small);
        rightButton = ButterKnife.findById(activity, R.id.header_right_small);
        // The click handler receives this header, so it can reach the activity and the fields
        // above.
        backButton.setOnClickListener(new HeaderView$1(this));
    }

    public HeaderView hideBack() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        backButton.setVisibility(View.INVISIBLE);
        return this;
    }

    public HeaderView hideRight() {
        rightButton.setVisibility(View.INVISIBLE);
        return this;
    }

    public HeaderView setTitle(int res) {
        titleText.setText(res);
        return this;
    }

    public HeaderView setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    // The right button shows only once it has an image.
    public HeaderView setRightImage(int res) {
        rightButton.setImageResource(res);
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }
}
