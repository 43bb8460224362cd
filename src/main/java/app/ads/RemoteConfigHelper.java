/*
 * Context-holding callback used in three roles: a task completion listener that starts a remote
 * config fetch, a success listener that checks for a version change, and a function that fills the
 * camera provider singleton.
 */
package app.ads;

import android.content.Context;

import app.version.VersionUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import core.CameraRuntime;

import androidx.arch.core.util.Function;

import app.dismiss.DismissCallback;

public final class RemoteConfigHelper implements Function, OnCompleteListener, DismissCallback {
    public final Context context;

    public RemoteConfigHelper(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Task task) {
        // The finished task is ignored; a fresh helper for the same context goes to the dispatcher
        // handling the fetchAndActivate result.
        RemoteConfigHelper remoteConfigHelper = new RemoteConfigHelper(context);
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(new app.ads.AdCallbackDispatcher(remoteConfigHelper, 29));
    }

    @Override
    public void onSuccess() {
        VersionUtils.checkVersionChange(this.context);
    }

    @Override
    public Object apply(Object obj) {
        CameraProviderHolder provider = CameraProviderHolder.instance;
        provider.cameraRuntime = (CameraRuntime) obj;
        // The application context is stored instead of the given one, and the same singleton
        // instance is returned already filled.
        provider.appContext = VersionUtils.getApplicationContextCompat(this.context);
        return provider;
    }
}
