/*
 * Sets each tab's text in a TabLayoutMediator from the string resource at the same position in
 * textResIds, resolved through the resources of the tab's parent view.
 */
package app.history;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab configuration strategy of a TabLayoutMediator. Both modes set the same text, so mode does
 * not change the result.
 */
public final class TabTextBinder implements TabLayoutMediator.TabConfigurationStrategy {

    public final int mode;

    public final int[] textResIds;

    public TabTextBinder(int[] textResIds, int mode) {
        this.mode = mode;
        this.textResIds = textResIds;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (mode) {
            case 0: {
                // Position must lie within the array, so three IDs cover positions 0 to 2 and a
                // fourth tab throws ArrayIndexOutOfBoundsException.
                int i = textResIds[position];
                View view = tab.parent;
                // The text is looked up through the parent's resources, so the tab must already be
                // attached to a TabLayout.
                if (view == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                tab.setText(view.getResources().getText(i));
                break;
            }
            default: {
                int i = textResIds[position];
                View view = tab.parent;
                if (view == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                tab.setText(view.getResources().getText(i));
                break;
            }
        }
    }
}
