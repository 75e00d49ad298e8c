/*
 * Extends BaseViewModel; dispose calls the inherited onCleared directly, which cancels the job
 * behind the coroutine scope.
 */
package com.peltenia.cam1992.develop;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class ItemsViewModel extends BaseViewModel {

    public ItemsViewModel() {
        new MutableLiveData<>();
        new ArrayList<>();
    }

    public final void dispose() {
        super.onCleared();
    }
}
