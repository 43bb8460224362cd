package androidx.work;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.history.HistoryViewModel;

/**
 * View model factory of a history tab: builds the HistoryViewModel for the tab's type.
 */
public final class e_2 implements ViewModelProvider.Factory {

    public final int type;

    public e_2(int type) {
        this.type = type;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new HistoryViewModel(type);
    }
}
