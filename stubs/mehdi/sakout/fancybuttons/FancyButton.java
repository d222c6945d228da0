package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the fancybuttons library's FancyButton: a text button with a rounded, bordered background. */
public class FancyButton extends TextView {
    private final GradientDrawable shape = new GradientDrawable();
    private final int border;

    /**
     * The library's fb_ XML attributes are ignored; the fill comes from android:background and the
     * border from the text color.
     */
    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        border = (int) (2 * dp);
        if (getBackground() instanceof ColorDrawable) shape.setColor(((ColorDrawable) getBackground()).getColor());
        shape.setStroke(border, getCurrentTextColor());
        shape.setCornerRadius(6 * dp);
        setBackground(shape);
        setGravity(Gravity.CENTER);
        setPadding((int) (12 * dp), (int) (8 * dp), (int) (12 * dp), (int) (8 * dp));
        setClickable(true);
    }

    @Override
    public void setBackgroundColor(int color) {
        shape.setColor(color);
    }

    public void setBorderColor(int color) {
        shape.setStroke(border, color);
    }
}
