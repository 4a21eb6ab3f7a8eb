/*
 * Holds the suspended state of ListViewModel.fetchPageItems: a saved view model, an int, the last
 * result and a label.
 */
package app.common;

import com.telvidor.main.buildlab.ui.screens.list.ListViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadListContinuation extends ContinuationImpl {
    public ListViewModel savedViewModel;
    public int savedInt;
    public Object result;

    public final ListViewModel viewModel;
    public int label;

    public LoadListContinuation(ListViewModel listViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = listViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the other bits, then re-enters fetchPageItems with
        // zeros and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchPageItems(0, 0, this);
    }
}
