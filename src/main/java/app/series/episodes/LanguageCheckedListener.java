/*
 * Writes the checked radio button's id into slot 0 of a shared array. Because those ids are list
 * indexes, the value is the chosen language entry's index.
 */
package app.series.episodes;

import android.widget.RadioGroup;

public final class LanguageCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public LanguageCheckedListener(int[] selection) {
        this.selection = selection;
    }

    public final int[] selection;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.selection[0] = checkedId;
    }
}
