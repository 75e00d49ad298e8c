/*
 * Keeps settings state in plain fields behind getters and setters. Two fields are seeded from
 * AppPrefs at construction and the rest from fixed defaults. No method here writes back to
 * AppPrefs, so a setter changes only this instance.
 */
package com.peltenia.cam1992.develop;

import com.peltenia.cam1992.config.AppPrefs;

public final class SettingsViewModel extends BaseViewModel {

    private int pageIndex, savedPosition, step, flashlight;
    private long lastSyncTime;
    private boolean firstRun;

    public SettingsViewModel() {
        this.firstRun = true;
        // Read once at construction; a later change to the stored timer reaches this field only
        // through setLastSyncTime.
        this.lastSyncTime = AppPrefs.getInstance().getTimer();
        this.savedPosition = -1;
        // Like lastSyncTime, this is copied from AppPrefs once, and setFlashlight afterwards
        // updates only the field.
        this.flashlight = AppPrefs.getInstance().getFlashlight();
        // pageIndex and step both start at 1 rather than 0.
        this.pageIndex = 1;
        this.step = 1;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final int getSavedPosition() {
        return savedPosition;
    }

    public final int getFlashlight() {
        return flashlight;
    }

    public final int getStep() {
        return step;
    }

    public final long getLastSyncTime() {
        return lastSyncTime;
    }

    public final boolean isFirstRun() {
        return firstRun;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setSavedPosition(int savedPosition) {
        this.savedPosition = savedPosition;
    }

    public final void setFlashlight(int flashlight) {
        this.flashlight = flashlight;
    }

    public final void setStep(int step) {
        this.step = step;
    }

    public final void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }

    public final void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
