package com.lansano.otpublishers.headless.UI.viewmodel;

import dispatch.ConsentRepository;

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
        // Type 0 builds the SDK list's view model, any other type the vendor list's
        switch (factoryType) {
            case 0:
                // Both branches build the same consent repository, so the view models differ only
                // in their class.
                ConsentRepository preferences = new ConsentRepository(application);
                return new SdkListViewModel(
                    application,
                    preferences
                );
            default:
                ConsentRepository pcPrefs = new ConsentRepository(application);
                return new VendorListViewModel(
                    application,
                    pcPrefs
                );
        }
    }
}
