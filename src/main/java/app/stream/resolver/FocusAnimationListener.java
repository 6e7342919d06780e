/*
 * Focus listener for an image button. On gaining focus it plays the in animation and shows the
 * focused image resource, and on losing focus it plays the out animation with the unfocused image.
 * It always acts on the stored button, not on the view passed to onFocusChange.
 */
package app.stream.resolver;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;

public final class FocusAnimationListener implements View.OnFocusChangeListener {

    public final ImageButton button;
    public final Animation inAnimation;
    public final Animation outAnimation;
    public final int focusedImage;
    public final int unfocusedImage;

    public FocusAnimationListener(ImageButton button, Animation inAnimation, int focusedImage, Animation outAnimation, int unfocusedImage) {
        this.button = button;
        this.inAnimation = inAnimation;
        this.focusedImage = focusedImage;
        this.outAnimation = outAnimation;
        this.unfocusedImage = unfocusedImage;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            button.startAnimation(inAnimation);
            button.setImageResource(focusedImage);
        } else {
            button.startAnimation(outAnimation);
            button.setImageResource(unfocusedImage);
        }
    }


}
