/*
 * Exception for a fragment placed in an unsuitable container. A violationType of 1 produces the
 * not-a-FragmentContainerView message, and any other value produces the fragment-tag message. The
 * container is kept in a field.
 */
package app.fragment.violation;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentContainerViolation extends FragmentViolation {
    public final ViewGroup container;

    public FragmentContainerViolation(Fragment fragment, ViewGroup container, int violationType) {
        super(fragment, violationType == 1 ? "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView" : "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);

        this.container = container;
    }

}
