package app.stream.resolver;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;

public final class FocusAnimationListener implements View.OnFocusChangeListener {

    public final ImageButton button;
    public final Animation inAnimation;
    public final Animation outAnimation;
    public final int inColor;
    public final int outColor;

    public FocusAnimationListener(ImageButton button, Animation inAnimation, int inColor, Animation outAnimation, int outColor) {
        this.button = button;
        this.inAnimation = inAnimation;
        this.inColor = inColor;
        this.outAnimation = outAnimation;
        this.outColor = outColor;
    }

    @Override
    public final void onFocusChange(View v, boolean b) {

        ImageButton btn = this.button;

        Animation in = this.inAnimation;
        int color = this.inColor;

        Animation out = this.outAnimation;
        int color2 = this.outColor;

        if (b) {
            btn.startAnimation(in);
            btn.setImageResource(color);
        } else {
            btn.startAnimation(out);
            btn.setImageResource(color2);
        }
    }


}
