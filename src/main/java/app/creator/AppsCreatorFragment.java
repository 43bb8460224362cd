/*
 * Builds a screen that lists apps in a vertical RecyclerView and starts a spinning loading icon
 * when the view is created. The view model's allApps LiveData is observed for the life of the view
 * and handed to an AppsObserver, which is given this fragment along with the number 9. The adapter
 * and loading icon are public fields set in onCreateView, so any code holding the fragment can
 * reach them. The spin animation is cleared in onPause.
 */
package app.creator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import app.ui.AppListAdapter;
import observer.AppsObserver;
import qrcode.reader.barcode.scanner.R;

public class AppsCreatorFragment extends BaseCreatorFragment {
    /**
     * Public and assigned only in onCreateView, so it is null before the view exists.
     */
    public AppListAdapter appAdapter;
    public ImageView loadingIcon;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_apps_creator, container, false);

        loadingIcon = root.findViewById(R.id.iv_loading);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_circle_rotate);
        // A linear interpolator keeps the rotation at a constant speed, so there is no easing at
        // the start or end of each turn.
        anim.setInterpolator(new LinearInterpolator());
        loadingIcon.startAnimation(anim);
        RecyclerView rvApps = root.findViewById(R.id.rv_app_list);
        rvApps.setLayoutManager(new LinearLayoutManager(getContext()));
        appAdapter = new AppListAdapter(this);
        rvApps.setAdapter(appAdapter);

        AppViewModel model = new ViewModelProvider(this).get(AppViewModel.class);
        // Observing with getViewLifecycleOwner stops updates when the view is destroyed, and a
        // recreated view does not add a second live observer.
        model.allApps.observe(getViewLifecycleOwner(), new AppsObserver(this, 9));

        return root;
    }

    @Override
    public final Map<Integer, Integer> getRequiredFieldMap() {
        // Returns null, not an empty map.
        return null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // loadingIcon is set only in onCreateView, so this needs the view to have been created
        // before the fragment pauses.
        loadingIcon.clearAnimation();
    }
}
