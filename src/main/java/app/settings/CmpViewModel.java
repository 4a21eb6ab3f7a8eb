/*
 * A ViewModel holding a component and an adapter. Its f override looks up CmpEntryPoint through
 * am.b_2.E with the component, gets the value held in c, and calls a on it.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import app.viewmodel.h_2;

public final class CmpViewModel extends ViewModel {
    public final rp.c_2 component;
    public final com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e_2 adapter;

    public CmpViewModel(rp.c_2 component, com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e_2 adapter) {
        this.component = component;
        this.adapter = adapter;
    }

    @Override
    public final void f() {
        ((h_2) ((rp.c_2) (CmpEntryPoint) am.b_2.E(CmpEntryPoint.class, component)).c.get()).a();
    }
}
