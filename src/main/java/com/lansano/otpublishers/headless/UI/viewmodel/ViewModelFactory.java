package com.lansano.otpublishers.headless.UI.viewmodel;

import support.ApplicationHolder;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds one of two view models from the same application context, chosen by factoryType.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final int factoryType;

    public ViewModelFactory(Application application, int factoryType) {
        this.factoryType = factoryType;
        this.application = application;
    }

    /**
     * modelClass is ignored, so the caller must request the class that matches factoryType.
     */
    @Override
    public final ViewModel create(Class modelClass) {
        // Type 0 builds the preference center view model, any other type the second one
        switch (factoryType) {
            case 0:
                // Both branches build an ApplicationHolder with the same arguments, so the view
                // models differ only in their class.
                ApplicationHolder preferences = new ApplicationHolder(application, 19);
                return new PreferenceCenterViewModel(
                    application,
                    preferences
                );
            default:
                ApplicationHolder pcPrefs = new ApplicationHolder(application, 19);
                return new PcViewModelB(
                    application,
                    pcPrefs
                );
        }
    }
}
